/*
 * Keeps one process-wide NFC adapter and routes tag-discovered intents to an activity while that
 * activity is in the foreground. getInstance creates the single instance lazily. enableForeground
 * and disableForeground are meant to be called as a pair around the activity's visible period.
 * Every method skips the adapter when the device has none, so callers can check isAvailable or
 * isNfcEnabled first but need not.
 */
package com.lanvolia.core.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

public class NfcForegroundManager {
    private static NfcForegroundManager instance;
    private Context appContext;
    private NfcAdapter adapter;

    private NfcForegroundManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.adapter = NfcAdapter.getDefaultAdapter(context);
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static NfcForegroundManager getInstance(Context context) {
        if(instance == null) {
            instance = new NfcForegroundManager(context);
        }
        return instance;
    }

    public void enableForeground(Activity activity) {
        if(this.isAvailable()) {
            // SINGLE_TOP makes a scanned tag reach the running activity through onNewIntent
            // instead of starting a second copy of it.
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            tag.addCategory(Intent.CATEGORY_DEFAULT);

            adapter.enableForegroundDispatch(
                    activity,
                    pendingIntent,
                    new IntentFilter[]{tag}, null);
        }
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public void disableForeground(Activity activity) {
        if(this.isAvailable()) {
            this.adapter.disableForegroundDispatch(activity);
        }
    }

    public boolean isNfcEnabled() {
        return isAvailable() && this.adapter.isEnabled();
    }
}

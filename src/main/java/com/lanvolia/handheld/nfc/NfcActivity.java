/*
 * Reads one NFC tag while in the foreground and hands it back to the caller. onDataReady checks
 * the manager for NFC hardware and an enabled radio, then shows the directive fragment with the
 * chosen image. onResume turns on foreground dispatch, and onNewIntent stores the delivered Tag in
 * the activity's own intent. The next onResume sees that tag, returns it under "key_nfc_tag" with
 * RESULT_OK and finishes.
 */
package com.lanvolia.handheld.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.lanvolia.core.nfc.NfcForegroundManager;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseDrawerActivity;

public class NfcActivity extends BaseDrawerActivity {

    private NfcForegroundManager nfcHelper;

    public static Intent createIntent(Context context) {
        return createIntent(context, R.drawable.img_borda_tag);
    }

    public static Intent createIntent(Context context, int tagImage) {
        Intent intent = new Intent(context, NfcActivity.class);
        intent.putExtra("key_tag_image", tagImage);

        return intent;
    }

    /**
     * Keeping the tag as an extra of getIntent() lets onResume test for it through getReadTag.
     */
    private void setReadTag(Tag tag) {
        getIntent().putExtra("key_read_tag", tag);
    }

    private Tag getReadTag() {
        return getIntent().getParcelableExtra("key_read_tag");
    }

    private int getTagImage() {
        return getIntent().getIntExtra("key_tag_image", R.drawable.img_borda_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc;
    }

    @Override
    protected void onDataReady() {
        nfcHelper = NfcForegroundManager.getInstance(this);

        if (!nfcHelper.isAvailable()) {
            showFatalError(getString(R.string.nfc_not_supported));
        } else if (!nfcHelper.isNfcEnabled()) {
            showFatalError(getString(R.string.nfc_not_enabled));
        } else {
            // Only reached when NFC is both present and switched on.
            showFragment(NfcReadDirectiveFragment.newInstance(getTagImage()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Android pauses the activity before onNewIntent and calls onResume after it, so the
        // stored tag is picked up right away.
        setReadTag((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }

    @Override
    protected void onPause() {
        nfcHelper.disableForeground(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getReadTag() == null) {
            nfcHelper.enableForeground(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_nfc_tag", getReadTag());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

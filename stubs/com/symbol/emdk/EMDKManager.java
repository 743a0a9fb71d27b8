// Stand-in for the Zebra EMDK (com.symbol:emdk; no registry here serves it): the barcode API the app
// calls, with one simulated scanner that a run feeds through Scanner.deliver(String).
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {

    public enum FEATURE_TYPE {
        BARCODE
    }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;

    private EMDKManager() {
    }

    /**
     * Opens the EMDK: the request succeeds at once, and listener.onOpened follows on the main
     * looper.
     */
    public static EMDKResults getEMDKManager(Context context, final EMDKListener listener) {
        final EMDKManager manager = new EMDKManager();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(manager);
            }
        });
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    /** The feature manager; BARCODE gives a BarcodeManager. */
    public Object getInstance(FEATURE_TYPE type) {
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager();
        }
        return barcodeManager;
    }

    /** Releases the feature managers. */
    public void release() {
        barcodeManager = null;
    }
}

// Stand-in for Fabric (io.fabric.sdk.android; no registry here serves Fabric). Analytics is not
// rebuilt: this only logs what it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final String TAG = "Fabric";

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i(TAG, "with " + context.getPackageName() + ": " + kit.getClass().getName());
        }
    }
}

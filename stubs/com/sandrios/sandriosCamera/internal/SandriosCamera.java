// Stand-in for SandriosCamera (com.sandrios.android:sandriosCamera; no registry here serves it). It
// takes no picture: launchCamera() hands back, as the camera would, an image file the run names.
package com.sandrios.sandriosCamera.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class SandriosCamera {

    /** The result extra holding the path of the file taken. */
    public static final String RESULT_FILE_PATH = "com.sandrios.sandriosCamera.camera_video_file_path";

    private static volatile String resultFile;

    private final Activity activity;
    private final int requestCode;
    private boolean showPicker;
    private int mediaAction;

    public SandriosCamera(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Test-facing: the image file the next launches return. When unset, the system property
     * "sandriosCamera.file" is used; with neither, the camera comes back cancelled.
     */
    public static void setResultFile(String path) {
        resultFile = path;
    }

    public SandriosCamera setShowPicker(boolean showPicker) {
        this.showPicker = showPicker;
        return this;
    }

    public SandriosCamera setMediaAction(int mediaAction) {
        this.mediaAction = mediaAction;
        return this;
    }

    /**
     * Returns to the activity, on the main looper, onActivityResult(requestCode, RESULT_OK, data
     * with the file path under RESULT_FILE_PATH), or RESULT_CANCELED without data.
     */
    public void launchCamera() {
        String path = resultFile != null ? resultFile : System.getProperty("sandriosCamera.file");
        final int resultCode = path != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent data = path != null ? new Intent().putExtra(RESULT_FILE_PATH, path) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot return the camera result", e);
                }
            }
        });
    }
}

/*
 * Opens a camera screen as soon as data is ready and turns its outcome into this activity's
 * result, then finishes. Success gives a file path under "key_file" with RESULT_OK, and anything
 * else gives -100.
 */
package com.lanvolia.handheld.photo;

import android.content.Context;
import android.content.Intent;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.sandrios.sandriosCamera.internal.SandriosCamera;

public class PhotoActivity extends BaseDrawerActivity {

    /**
     * Ties the camera's result back to this activity in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 368;

    public static Intent createIntent(Context context) {
        return new Intent(context, PhotoActivity.class);
    }

    private void startCamera() {
        new SandriosCamera(this, CAMERA_REQUEST_CODE)
                .setShowPicker(true)
                .setMediaAction(101)
                .launchCamera();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void onDataReady() {
        startCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == CAMERA_REQUEST_CODE) {
            // A missing data intent counts as failure even when the camera reports RESULT_OK.
            if (resultCode == RESULT_OK && data != null) {
                Intent intent = new Intent();
                intent.putExtra("key_file", data.getStringExtra(SandriosCamera.RESULT_FILE_PATH));
                setResult(RESULT_OK, intent);
            } else {
                setResult(-100);
            }

            finish();
        } else {
            // Other request codes go to the base class and do not finish the activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        startActivityInternal(intent, false);    }
}

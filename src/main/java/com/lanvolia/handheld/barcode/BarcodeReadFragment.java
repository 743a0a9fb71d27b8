/*
 * Shows one barcode prompt with a title and an image, and reads a code either from the hardware
 * scanner or, when BarcodeScanner is not ready, from a camera view. Both sources lead to
 * finishWithCode, which hands the code to the controller either at once or after a hide-and-reveal
 * animation, depending on the animate argument. onResume starts scanning and onPause stops it. On
 * the hardware path this adds and removes scanListener, and on the camera path it resumes and
 * pauses the view. The image, title and animate flag come only from the arguments bundle built by
 * newInstance.
 */
package com.lanvolia.handheld.barcode;

import android.Manifest;
import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanvolia.core.codec.ArrayUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.RevealAnimator;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class BarcodeReadFragment extends BordaFragment<BarcodeReadListener> implements BarcodeCallback {

    private static final String KEY_BARCODE_IMAGE = "key_barcode_image";
    private static final String KEY_TITLE_TEXT = "key_title_text";
    private static final String KEY_ANIMATE = "key_animate";

    @BindView(R.id.fragment_barcode_read_container_layout)
    protected RelativeLayout layoutContainer;

    @BindView(R.id.fragment_barcode_read_done_layout)
    protected RelativeLayout layoutDone;

    @BindView(R.id.fragment_barcode_read_title_text)
    protected BordaTextView textViewTitle;

    @BindView(R.id.fragment_barcode_read_barcode_helper_image)
    protected ImageView imageBarcodeHelper;

    @BindView(R.id.fragment_barcode_read_barcode_image)
    protected ImageView imageBarcode;

    @BindView(R.id.fragment_barcode_read_barcode_view)
    protected DecoratedBarcodeView barcodeView;

    /**
     * Held in a field so that the same instance added in onResume can be removed in onPause.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onBarcodeScanned(String code) {
            finishWithCode(code);
        }
    };

    public static BarcodeReadFragment newInstance(int image, int title, boolean animate) {
        Bundle bundle = new Bundle();
        BarcodeReadFragment fragment = new BarcodeReadFragment();
        bundle.putInt(KEY_BARCODE_IMAGE, image);
        bundle.putInt(KEY_TITLE_TEXT, title);
        bundle.putBoolean(KEY_ANIMATE, animate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_barcode_read;
    }

    @Override
    public String[] getRequiredPermissions() {
        // The camera permission is added only when the hardware scanner is not ready, because the
        // camera view is then the scan source.
        String[] permissions = super.getRequiredPermissions();
        if (!BarcodeScanner.isReady()) {
            permissions = ArrayUtils.concat(permissions, new String[]{Manifest.permission.CAMERA});
        }
        return permissions;
    }

    private boolean usesHardwareScanner() {
        return BarcodeScanner.isReady();
    }

    private int getImageResId() {
        // getArguments must not be null, which holds when the fragment was created through
        // newInstance.
        return getArguments().getInt(KEY_BARCODE_IMAGE);
    }

    private int getTitleResId() {
        return getArguments().getInt(KEY_TITLE_TEXT);
    }

    private boolean shouldAnimate() {
        return getArguments().getBoolean(KEY_ANIMATE);
    }

    private void finishWithCode(final String code) {
        // Without animation the controller receives the code straight away.
        if (!shouldAnimate()) {
            getController().onCodeScanned(code);
        } else {
            // Sequence: hide the container over 500 ms, reveal the done layout over 250 ms, then
            // wait 250 ms before reporting, about one second in all.
            RevealAnimator.hideCircular(layoutContainer, 500, new RevealAnimator.SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the fragment paused during the hide animation, the views are left
                    // unchanged and the code is never reported.
                    if (!isPausedState()) {
                        layoutContainer.setVisibility(View.INVISIBLE);
                        layoutDone.setVisibility(View.VISIBLE);
                        RevealAnimator.showCircular(layoutDone, 250, new RevealAnimator.SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the fragment may pause during the
                                        // final delay, in which case the code is dropped.
                                        if (!isPausedState()) {
                                            getController().onCodeScanned(code);
                                        }
                                    }
                                }, 250);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String code = result.getText();
        // Empty decoded text is ignored and does not reach finishWithCode.
        if (!StringUtils.isEmpty(code)) {
            finishWithCode(code);
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    protected void setupViews() {
        int imageId = getImageResId();
        Drawable imageDrawable = getResources().getDrawable(imageId);
        textViewTitle.setText(getTitleResId());
        // The same drawable is set on both image views.
        imageBarcodeHelper.setImageDrawable(imageDrawable);
        imageBarcode.setImageDrawable(imageDrawable);
        // Without a hardware scanner the camera view is used
        if (!usesHardwareScanner()) {
            // The helper image and the camera view are made visible only on this path.
            // decodeSingle registers this fragment to receive a single decode result.
            imageBarcodeHelper.setVisibility(View.VISIBLE);
            barcodeView.setVisibility(View.VISIBLE);
            barcodeView.setStatusText("");
            barcodeView.decodeSingle(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!usesHardwareScanner()) {
            // The camera preview runs only between resume and pause.
            barcodeView.resume();
        } else {
            // The listener is added before scanning starts, and onPause stops scanning before
            // removing it.
            BarcodeScanner.getInstance().addListener(scanListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }

    @Override
    public void onPause() {
        if (!usesHardwareScanner()) {
            barcodeView.pause();
        } else {
            BarcodeScanner.getInstance().stopScanning();
            BarcodeScanner.getInstance().removeListener(scanListener);
        }
        super.onPause();
    }
}

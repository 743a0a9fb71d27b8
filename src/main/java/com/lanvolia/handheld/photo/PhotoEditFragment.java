/*
 * Lets the user draw on a bitmap passed in its arguments. The draw button shows the color bar.
 * Picking one of five colors sets the drawing color, enables drawing and hides the bar again, and
 * undo removes the last stroke from the drawing view. Its view binder connects the views and click
 * handlers.
 */
package com.lanvolia.handheld.photo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaDrawingView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.core.BordaFragment;

public class PhotoEditFragment extends BordaFragment<AppView> {

    @BindView(R.id.fragment_photo_edit_drawing_view)
    protected BordaDrawingView drawingView;

    @BindView(R.id.fragment_photo_edit_draw_color_layout)
    protected LinearLayout layoutDrawColor;

    private Bitmap getBackgroundBitmap() {
        // getParcelable returns null when the key is missing.
        return getArguments().getParcelable("key_image");
    }

    private void setDrawColor(int color) {
        // The argument is a color resource id, passed through getColorCompat before it reaches the
        // view.
        drawingView.setDrawingColor(getColorCompat(color));
        drawingView.setDrawingEnabled(true);
        // Because the bar is hidden after a pick, the draw button must be pressed again to change
        // color.
        layoutDrawColor.setVisibility(View.GONE);
    }

    @Override
    protected void setupViews() {
        // The background bitmap comes from the Bundle key "key_image" read through getArguments.
        drawingView.setBackgroundImage(getBackgroundBitmap());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_edit;
    }

    @OnClick
    protected void onDrawBlackButtonClick() {
        setDrawColor(R.color.colorBlack);
    }

    @OnClick
    protected void onDrawBlueButtonClick() {
        setDrawColor(R.color.colorBlue);
    }

    @OnClick
    protected void onDrawButtonClick() {
        layoutDrawColor.setVisibility(View.VISIBLE);
    }

    @OnClick
    protected void onDrawGreenButtonClick() {
        setDrawColor(R.color.colorGreen);
    }

    @OnClick
    protected void onDrawRedButtonClick() {
        setDrawColor(R.color.colorRed);
    }

    @OnClick
    protected void onDrawWhiteButtonClick() {
        setDrawColor(R.color.colorWhite);
    }

    @OnClick
    protected void onUndoButtonClick() {
        drawingView.undoLastStroke();
    }
}

/*
 * A progress dialog that cannot be cancelled and shows a frame animation from a custom layout over
 * a transparent window. The animation drawable is taken in onCreate, started on each show and
 * stopped on dismiss. Subclasses can change the layout and the image id.
 */
package com.lanvolia.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class LoadingDialog extends ProgressDialog {
    private AnimationDrawable animation;

    protected int getLayoutId() {
        return R.layout.layout_borda_progress_dialog;
    }

    protected int getAnimationImageId() {
        return R.id.layout_borda_progress_dialog_animation_image;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // animation is still null if dismiss runs before onCreate.
        if (animation != null) {
            animation.stop();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close it, so only dismiss does.
        setCancelable(false);
        setContentView(getLayoutId());
        // A ColorDrawable with color 0 is fully transparent, which replaces the default window
        // background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView imageView = (ImageView) findViewById(getAnimationImageId());
        imageView.setBackgroundResource(R.drawable.animation_process);
        // The cast requires the animation_process drawable to be an animation list.
        animation = (AnimationDrawable) imageView.getBackground();
    }

    @Override
    public void show() {
        super.show();
        // The first super.show creates the dialog, which runs onCreate and sets animation, so this
        // call must come after it.
        animation.start();
    }
}

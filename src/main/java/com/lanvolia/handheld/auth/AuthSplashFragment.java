/*
 * Plays an entrance animation on the icon and logo each time the fragment resumes, then asks the
 * SplashListener to open sign-in with both views. setupViews loads the two animations that
 * onResume starts. showLoading is called by AuthActivity.showProgress while this splash is
 * current.
 */
package com.lanvolia.handheld.auth;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvolia.core.ui.BordaCircleImageView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Displays the application icon and the firm logo. After that, the sign-in screen is displayed.
 */
public class AuthSplashFragment extends BordaFragment<SplashListener> {
    @BindView(R.id.fragment_auth_splash_icon_image)
    protected BordaCircleImageView imageViewIcon;
    @BindView(R.id.fragment_auth_splash_logo_image)
    protected ImageView imageViewLogo;
    @BindView(R.id.fragment_auth_splash_loading_spin_kit_view)
    protected SpinKitView spinKitViewLoading;
    private Animation iconAnimation;
    private Animation logoAnimation;

    public static AuthSplashFragment newInstance() {
        return new AuthSplashFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_splash;
    }

    @Override
    protected void setupViews() {
        // The same resource is loaded twice so each view gets its own Animation object, with its
        // own start offset and listener.
        iconAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_in_slide_in_up);
        logoAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_in_slide_in_up);
    }

    public void showLoading() {
        spinKitViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The logo starts 150 ms after the icon (250 minus 100).
        iconAnimation.setStartOffset(100);
        logoAnimation.setStartOffset(250);
        logoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sign-in opens 750 ms after the logo animation ends, so the whole entrance takes
                // about 250 ms plus the animation length plus 750 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was paused during the delay, nothing opens; the next
                        // onResume replays the animations and schedules the step again.
                        if (!isPausedState()) {
                            getController().openSignIn(imageViewIcon, imageViewLogo);
                        }
                    }
                }, 750);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imageViewIcon.startAnimation(iconAnimation);
        imageViewLogo.startAnimation(logoAnimation);
        super.onResume();
    }
}

/*
 * Shows a single image in the tag image view bound from its layout, with the drawable id taken
 * from its arguments.
 */
package com.lanvolia.handheld.nfc;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.core.BordaFragment;

public class NfcReadDirectiveFragment extends BordaFragment<AppView> {

    @BindView(R.id.fragment_nfc_read_directive_tag_image)
    protected ImageView imageViewTag;

    private int getTagImage() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // passes resource id 0 to setImageResource.
        return getArguments().getInt("key_tag_image");
    }

    /**
     * The drawable id is stored under "key_tag_image" in the Bundle passed to setArguments. getTagImage reads
     * the same key through getArguments.
     */
    public static NfcReadDirectiveFragment newInstance(int tagImage) {
        NfcReadDirectiveFragment screen = new NfcReadDirectiveFragment();
        Bundle args = new Bundle();
        args.putInt("key_tag_image", tagImage);
        screen.setArguments(args);

        return screen;
    }

    @Override
    protected void setupViews() {
        imageViewTag.setImageResource(getTagImage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nfc_read_directive;
    }
}

/*
 * Subclass of the hdodenhof CircleImageView that only forwards the three standard view
 * constructors, giving that widget a type in this package.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

public class BordaCircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public BordaCircleImageView(Context context) {
        super(context);
    }
    public BordaCircleImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public BordaCircleImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
}

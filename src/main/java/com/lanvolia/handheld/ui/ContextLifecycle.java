/*
 * Paired hooks for attaching to and detaching from an Android Context.
 */
package com.lanvolia.handheld.ui;

import android.content.Context;

public interface ContextLifecycle {

    void attach(Context context);

    void detach(Context context);
}

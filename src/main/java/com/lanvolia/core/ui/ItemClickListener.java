/*
 * Receives row clicks by adapter position; the long-click return value tells whether the click was
 * consumed.
 */
package com.lanvolia.core.ui;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}

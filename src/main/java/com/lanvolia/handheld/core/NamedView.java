/*
 * Pairs a name string with a View; both are set only in the constructor and read through getters.
 */
package com.lanvolia.handheld.core;

import android.view.View;

public class NamedView {
    private String name;
    private View view;

    public NamedView(String name, View view) {
        this.name = name;
        this.view = view;
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }
}

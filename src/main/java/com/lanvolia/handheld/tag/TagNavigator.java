/*
 * Marks a view type that extends AppView and adds no methods of its own.
 */
package com.lanvolia.handheld.tag;

import com.lanvolia.handheld.core.AppView;

public interface TagNavigator extends AppView {
}

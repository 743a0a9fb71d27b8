/*
 * Adds no calls beyond EntityView; it names the category selection controller type.
 */
package com.lanvolia.handheld.assetSetup;

import com.lanvolia.handheld.core.EntityView;

public interface CategorySelectionPresenter extends EntityView {


}

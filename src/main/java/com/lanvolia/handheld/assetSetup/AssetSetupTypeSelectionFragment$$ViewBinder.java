/*
 * Wires the two setup-type cards in the type selection layout to the fragment's click handlers.
 * bind creates the holder, finds each required card, keeps it in the holder and sets a debounced
 * listener that calls onSetupByPlanCardClicked or onSetupByAssetCardClicked. unbind removes both
 * listeners and drops the references.
 */
package com.lanvolia.handheld.assetSetup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class AssetSetupTypeSelectionFragment$$ViewBinder<T extends AssetSetupTypeSelectionFragment> implements ViewBinder<T> {

    protected static class Holder<T extends AssetSetupTypeSelectionFragment> implements Unbinder {

        View planCard;

        View assetCard;

        private T target;

        protected Holder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws instead of touching released
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            planCard.setOnClickListener(null);
            planCard = null;

            assetCard.setOnClickListener(null);
            assetCard = null;

            this.target = null;
        }
    }

    /**
     * bind obtains its holder here, so a subclass can override this to supply a different holder.
     */
    protected Holder<T> createHolder(T target) {
        return new Holder(target);
    }

    /**
     * target is final so the anonymous click listeners below can call it.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Holder<T> unbinder = createHolder(target);

        unbinder.planCard = finder.findRequiredView(source, R.id.fragment_asset_setup_type_selection_plan_card,
                "method 'onSetupByPlanCardClicked'");
        unbinder.planCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetupByPlanCardClicked();
            }
        });

        unbinder.assetCard = finder.findRequiredView(source, R.id.fragment_asset_setup_type_selection_asset_card,
                "method 'onSetupByAssetCardClicked'");
        unbinder.assetCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetupByAssetCardClicked();
            }
        });

        return unbinder;
    }
}

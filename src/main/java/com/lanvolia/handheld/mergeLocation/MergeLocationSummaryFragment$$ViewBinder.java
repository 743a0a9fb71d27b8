/*
 * Binds and unbinds the three text views of MergeLocationSummaryFragment. bind looks each view up
 * by id in the source through the Finder, casts it to BordaTextView and assigns it to the matching
 * field. It then returns a ViewUnbinder that holds the fragment. unbind nulls the same three
 * fields and drops its target, so a second call throws IllegalStateException.
 */
package com.lanvolia.handheld.mergeLocation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class MergeLocationSummaryFragment$$ViewBinder<T extends MergeLocationSummaryFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails for an absent id, so the layout must contain all three ids; the
        // quoted field name only labels that error.
        target.textViewMergedAssetCount = (BordaTextView) finder.castView(finder
            .findRequiredView(source, R.id.fragment_merge_location_summary_asset_list_asset_count_text, "field 'textViewMergedAssetCount'"),
                R.id.fragment_merge_location_summary_asset_list_asset_count_text, "field 'textViewMergedAssetCount'");
        target.textViewLocationName = (BordaTextView) finder.castView(finder
            .findRequiredView(source, R.id.fragment_merge_location_summary_location_name_text, "field 'textViewLocationName'"),
                R.id.fragment_merge_location_summary_location_name_text, "field 'textViewLocationName'");
        target.textViewLocationCode = (BordaTextView) finder.castView(finder
            .findRequiredView(source, R.id.fragment_merge_location_summary_location_code_text, "field 'textViewLocationCode'"),
                R.id.fragment_merge_location_summary_location_code_text, "field 'textViewLocationCode'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return its own unbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends MergeLocationSummaryFragment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.textViewMergedAssetCount = null;
            target.textViewLocationName = null;
            target.textViewLocationCode = null;

            this.target = null;
        }
    }
}

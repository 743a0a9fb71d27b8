/*
 * Binds LocationDetailFragment's five annotated views with ButterKnife and clears them again on
 * unbind. bind looks up each required view in the source by its id, casts it and assigns it to the
 * target's field. The returned unbinder holds the target until unbind nulls those fields.
 */
package com.lanvolia.handheld.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class LocationDetailFragment$$ViewBinder<T extends LocationDetailFragment> implements ViewBinder<T> {

    protected static class LocationDetailUnbinder<T extends LocationDetailFragment> implements Unbinder {

        /**
         * Set to null after the first unbind; that null is how a second call is detected.
         */
        private T target;

        protected LocationDetailUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind is rejected rather than silently ignored.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The same five fields assigned in bind are cleared here, so the fragment keeps no
            // references to destroyed views.
            target.textViewLocationName = null;
            target.textViewLocationCode = null;
            target.textViewLocationRfid = null;
            target.cardViewMerge = null;
            target.textViewMergeRfid = null;

            this.target = null;
        }
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {

        // The unbinder is created before the lookups and returned once all five fields are
        // assigned.
        LocationDetailUnbinder<T> unbinder = createUnbinder(target);

        // The id and field description are passed to each lookup and cast, so a missing or
        // mistyped view can be reported by field name.
        target.textViewLocationName = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_location_detail_location_name, "field 'textViewLocationName'"), R.id.fragment_location_detail_location_name, "field 'textViewLocationName'");
        target.textViewLocationCode = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_location_detail_location_code, "field 'textViewLocationCode'"), R.id.fragment_location_detail_location_code, "field 'textViewLocationCode'");
        target.textViewLocationRfid = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_location_detail_location_rfid, "field 'textViewLocationRfid'"), R.id.fragment_location_detail_location_rfid, "field 'textViewLocationRfid'");
        target.cardViewMerge = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_location_detail_merge_card, "field 'cardViewMerge'"), R.id.fragment_location_detail_merge_card, "field 'cardViewMerge'");
        target.textViewMergeRfid = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_location_detail_location_merge_rfid, "field 'textViewMergeRfid'"), R.id.fragment_location_detail_location_merge_rfid, "field 'textViewMergeRfid'");

        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own unbinder type.
     */
    protected LocationDetailUnbinder<T> createUnbinder(T target) {
        return new LocationDetailUnbinder<T>(target);
    }
}

/*
 * Binds the six view fields of BarcodeReadFragment to their views by resource id and returns an
 * unbinder that clears them again. bind looks up each required view in the source, casts it to the
 * field's type and assigns it to the target. A missing view or a wrong type fails, with the field
 * name given as the description string. The unbinder holds the target until unbind is called once.
 */
package com.lanvolia.handheld.barcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class BarcodeReadFragment$$ViewBinder<T extends BarcodeReadFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that it can be returned holding the same target that
        // the fields are assigned on.
        FragmentUnbinder<T> unbinder = createHolder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_container_layout, "field 'layoutContainer'");
        target.layoutContainer = finder.castView(view, R.id.fragment_barcode_read_container_layout, "field 'layoutContainer'");
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_done_layout, "field 'layoutDone'");
        target.layoutDone = finder.castView(view, R.id.fragment_barcode_read_done_layout, "field 'layoutDone'");
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_title_text, "field 'textViewTitle'");
        target.textViewTitle = finder.castView(view, R.id.fragment_barcode_read_title_text, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_barcode_helper_image, "field 'imageBarcodeHelper'");
        target.imageBarcodeHelper = finder.castView(view, R.id.fragment_barcode_read_barcode_helper_image, "field 'imageBarcodeHelper'");
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_barcode_image, "field 'imageBarcode'");
        target.imageBarcode = finder.castView(view, R.id.fragment_barcode_read_barcode_image, "field 'imageBarcode'");
        view = finder.findRequiredView(source, R.id.fragment_barcode_read_barcode_view, "field 'barcodeView'");
        target.barcodeView = finder.castView(view, R.id.fragment_barcode_read_barcode_view, "field 'barcodeView'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own unbinder for the same target.
     */
    protected FragmentUnbinder<T> createHolder(T target) {
        return new FragmentUnbinder<T>(target);
    }

    protected static class FragmentUnbinder<T extends BarcodeReadFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind call throws, because the first one nulls the target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.layoutContainer = null;
            target.layoutDone = null;
            target.textViewTitle = null;
            target.imageBarcodeHelper = null;
            target.imageBarcode = null;
            target.barcodeView = null;

            // Clearing the reference marks the bindings as released, which the check above relies
            // on.
            this.target = null;
        }
    }
}

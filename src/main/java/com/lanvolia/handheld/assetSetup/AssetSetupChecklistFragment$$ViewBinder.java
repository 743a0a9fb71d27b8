/*
 * Connects the checklist fragment's annotated fields and its save action to views in the inflated
 * layout, on top of what the base recycler binder binds. bind first lets the base class bind and
 * return the holder, then looks up nine display views and stores them on the fragment. It then
 * finds the save button, keeps it in the holder and wires a debounced click to onSaveButtonClick.
 * unbind reverses this: base bindings first, then the button listener and every field set here,
 * and finally the holder's target, so bind must run before unbind.
 */
package com.lanvolia.handheld.assetSetup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class AssetSetupChecklistFragment$$ViewBinder<T extends AssetSetupChecklistFragment>
        extends BaseRecyclerFragment$$ViewBinder<T> {


    /**
     * Keeps the save button and the fragment so unbind can detach the listener and null the
     * fragment's view fields after the view goes away.
     */
    protected static class Holder<T extends AssetSetupChecklistFragment>
            extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {

        View saveButton;

        private T target;

        protected Holder(T target) {
            super(target);
            this.target = target;
        }

        /**
         * Base bindings are released first. The click listener is then removed before the button
         * reference is dropped, and the fragment's fields are nulled so it holds no views from a
         * destroyed layout.
         */
        @Override
        public void unbind() {
            super.unbind();
            saveButton.setOnClickListener(null);
            saveButton = null;
            target.textViewAssetQr = null;
            target.textViewAssetRfid = null;
            target.textViewAssetName = null;
            target.textViewAssetBrandModel = null;
            target.textViewAssetSerial = null;
            target.textViewAssetLhSerial = null;
            target.spinnerSetupLocation = null;
            target.textViewAssetCode = null;
            target.textViewAssetMacId = null;
            this.target = null;
        }
    }

    /**
     * Returns this file's Holder type; bind casts the result of super.bind to that type, so the
     * base bind must produce its holder through this factory.
     */
    @Override
    protected Holder<T> createHolder(T target) {
        return new Holder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        final Holder<T> unbinder = (Holder<T>)super.bind(finder,target,source);
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, and castView converts the view to the field's declared type; the same pattern
        // repeats for each field below.
        target.textViewAssetQr = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_qr,
                        "field 'textViewAssetQr'"), R.id.fragment_asset_setup_checklist_asset_qr,
                "field 'textViewAssetQr'");

        target.textViewAssetRfid = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_rfid,
                        "field 'textViewAssetRfid'"), R.id.fragment_asset_setup_checklist_asset_rfid,
                "field 'textViewAssetRfid'");

        target.textViewAssetName = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_name,
                        "field 'textViewAssetName'"), R.id.fragment_asset_setup_checklist_asset_name,
                "field 'textViewAssetName'");

        target.textViewAssetBrandModel = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_brand_model,
                        "field 'textViewAssetBrandModel'"), R.id.fragment_asset_setup_checklist_asset_brand_model,
                "field 'textViewAssetBrandModel'");

        target.textViewAssetSerial = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_serial,
                        "field 'textViewAssetSerial'"), R.id.fragment_asset_setup_checklist_asset_serial,
                "field 'textViewAssetSerial'");

        target.textViewAssetLhSerial = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_lh_serial,
                        "field 'textViewAssetLhSerial'"), R.id.fragment_asset_setup_checklist_asset_lh_serial,
                "field 'textViewAssetLhSerial'");

        target.spinnerSetupLocation = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_setup_location_spinner,
                        "field 'spinnerSetupLocation'"), R.id.fragment_asset_setup_checklist_setup_location_spinner,
                "field 'spinnerSetupLocation'");

        target.textViewAssetCode = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_code,
                        "field 'textViewAssetCode'"), R.id.fragment_asset_setup_checklist_asset_code,
                "field 'textViewAssetCode'");

        target.textViewAssetMacId = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_asset_mac_id,
                        "field 'textViewAssetMacId'"), R.id.fragment_asset_setup_checklist_asset_mac_id,
                "field 'textViewAssetMacId'");

        // The button is not a fragment field; it lives only in the holder so that unbind can clear
        // its listener.
        unbinder.saveButton = finder.findRequiredView(source, R.id.fragment_asset_setup_checklist_save_button, "method 'onSaveButtonClick'");

        // DebouncingOnClickListener drops taps that arrive while a previous tap is still being
        // handled, so a fast double tap gives one save call.
        unbinder.saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveButtonClick();
            }
        });

        return unbinder;
    }
}

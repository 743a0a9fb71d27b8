/*
 * Copies the view references of AssetAddOrUpdateFragment's inflated layout into its fields and
 * wires the form's buttons to its click methods, using Butter Knife's Finder to look each id up in
 * the given source. bind fills the target's fields and also records, in a ViewBindingHolder, every
 * view that got a click listener. That holder is returned as the Unbinder. Its unbind call
 * reverses the work: it nulls the target's fields, detaches the listeners and drops its own view
 * references. bind must run before any bound field is read, and unbind may run only once per bind.
 */
package com.lanvolia.handheld.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

// Generated code from Butter Knife. Do not modify!
public class AssetAddOrUpdateFragment$$ViewBinder<T extends com.lanvolia.handheld.asset.AssetAddOrUpdateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each click-bound view can be stored in it as soon
    // as it is found; unbind later dereferences all nine of those stored views, so every one must
    // be set here.
    ViewBindingHolder<T> viewBinding = createHolder(target);

    View view;
    // Butter Knife's findRequiredView fails when the id is missing from the source, and castView
    // fails when the view is not of the field's declared type; the quoted description names the
    // field so the failure points to it.
    view = finder.findRequiredView(source, R.id.fragment_add_asset_category_spinner, "field 'spinnerCategory'");
    target.spinnerCategory = finder.castView(view, R.id.fragment_add_asset_category_spinner, "field 'spinnerCategory'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_code_text, "field 'textCode'");
    target.textCode = finder.castView(view, R.id.fragment_add_asset_code_text, "field 'textCode'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_name_text, "field 'textName'");
    target.textName = finder.castView(view, R.id.fragment_add_asset_name_text, "field 'textName'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_serial_text, "field 'textSerial'");
    target.textSerial = finder.castView(view, R.id.fragment_add_asset_serial_text, "field 'textSerial'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_lh_serial_text, "field 'textLhSerial'");
    target.textLhSerial = finder.castView(view, R.id.fragment_add_asset_lh_serial_text, "field 'textLhSerial'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_mac_id, "field 'textMacId'");
    target.textMacId = finder.castView(view, R.id.fragment_add_asset_mac_id, "field 'textMacId'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_brand_spinner, "field 'spinnerBrand'");
    target.spinnerBrand = finder.castView(view, R.id.fragment_add_asset_brand_spinner, "field 'spinnerBrand'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_model_spinner, "field 'spinnerModel'");
    target.spinnerModel = finder.castView(view, R.id.fragment_add_asset_model_spinner, "field 'spinnerModel'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_default_location_spinner, "field 'spinnerLocation'");
    target.spinnerLocation = finder.castView(view, R.id.fragment_add_asset_default_location_spinner, "field 'spinnerLocation'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_personnel_spinner, "field 'spinnerPersonnel'");
    target.spinnerPersonnel = finder.castView(view, R.id.fragment_add_asset_personnel_spinner, "field 'spinnerPersonnel'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_tag_passive_layout, "field 'layoutPassiveTag'");
    target.layoutPassiveTag = finder.castView(view, R.id.fragment_add_asset_tag_passive_layout, "field 'layoutPassiveTag'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_tag_active_layout, "field 'layoutActiveTag'");
    target.layoutActiveTag = finder.castView(view, R.id.fragment_add_asset_tag_active_layout, "field 'layoutActiveTag'");
    // For a button that is both a field and a click target, the description names the field and
    // the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.fragment_add_asset_passive_tag_button, "field 'buttonPassiveTag' and method 'onPassiveTagButtonClick'");
    target.buttonPassiveTag = finder.castView(view, R.id.fragment_add_asset_passive_tag_button, "field 'buttonPassiveTag'");
    // The view is also kept in the holder because unbind must reach it to remove the listener,
    // even after the target's field has been nulled.
    viewBinding.passiveTagView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap runs onPassiveTagButtonClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassiveTagButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_active_tag_button, "field 'buttonActiveTag' and method 'onActiveTagButtonClick'");
    target.buttonActiveTag = finder.castView(view, R.id.fragment_add_asset_active_tag_button, "field 'buttonActiveTag'");
    viewBinding.activeTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveTagButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_qr, "field 'textQr'");
    target.textQr = finder.castView(view, R.id.fragment_add_asset_qr, "field 'textQr'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_rfid, "field 'textRfid'");
    target.textRfid = finder.castView(view, R.id.fragment_add_asset_rfid, "field 'textRfid'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_nfc_id, "field 'textDeviceId'");
    target.textDeviceId = finder.castView(view, R.id.fragment_add_asset_nfc_id, "field 'textDeviceId'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_read_nfc_button, "field 'buttonReadDeviceId' and method 'onReadDeviceIdButtonClick'");
    target.buttonReadDeviceId = finder.castView(view, R.id.fragment_add_asset_read_nfc_button, "field 'buttonReadDeviceId'");
    viewBinding.readDeviceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadDeviceIdButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_remove_nfc_button, "field 'buttonRemoveDeviceId' and method 'onRemoveDeviceIdButtonClick'");
    target.buttonRemoveDeviceId = finder.castView(view, R.id.fragment_add_asset_remove_nfc_button, "field 'buttonRemoveDeviceId'");
    viewBinding.removeDeviceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveDeviceIdButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_read_location_button, "field 'buttonReadLocation' and method 'onReadLocationButtonClick'");
    target.buttonReadLocation = finder.castView(view, R.id.fragment_add_asset_read_location_button, "field 'buttonReadLocation'");
    viewBinding.readLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadLocationButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_custom_fields_card, "field 'cardViewCustomFields'");
    target.cardViewCustomFields = finder.castView(view, R.id.fragment_add_asset_custom_fields_card, "field 'cardViewCustomFields'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_custom_fields_recycler, "field 'recyclerViewCustomFields'");
    target.recyclerViewCustomFields = finder.castView(view, R.id.fragment_add_asset_custom_fields_recycler, "field 'recyclerViewCustomFields'");
    view = finder.findRequiredView(source, R.id.fragment_add_asset_save_button, "field 'buttonSave' and method 'onSaveButtonClick'");
    target.buttonSave = finder.castView(view, R.id.fragment_add_asset_save_button, "field 'buttonSave'");
    viewBinding.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    // The read-serial, read-LH-serial and read-tag buttons have only click methods and no target
    // field, so the holder is the only place that keeps a reference to them.
    view = finder.findRequiredView(source, R.id.fragment_add_asset_read_serial_button, "method 'onReadSerialButtonClick'");
    viewBinding.readSerialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadSerialButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_read_lh_serial_button, "method 'onReadLhSerialButtonClick'");
    viewBinding.readLhSerialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadLhSerialButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_add_asset_read_tag_button, "method 'onReadTagQrButtonClick'");
    viewBinding.readTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadTagQrButtonClick();
      }
    });
    // The holder goes back to the caller as the Unbinder; the fragment has to keep it and call
    // unbind once, when its views are torn down.
    return viewBinding;
  }

  /**
   * Protected factory hook, so a binder subclass can return its own holder subclass while bind
   * stays unchanged.
   */
  protected ViewBindingHolder<T> createHolder(T target) {
    return new ViewBindingHolder<T>(target);
  }

  /**
   * Keeps the target and the nine click-bound views. This lets unbind undo exactly what bind set
   * up.
   */
  protected static class ViewBindingHolder<T extends com.lanvolia.handheld.asset.AssetAddOrUpdateFragment> implements Unbinder {
    /**
     * Non-null from construction until the end of unbind; the null check in unbind depends on
     * this.
     */
    private T target;

    View passiveTagView;

    View activeTagView;

    View readDeviceIdView;

    View removeDeviceIdView;

    View readLocationView;

    View saveView;

    View readSerialView;

    View readLhSerialView;

    View readTagView;

    protected ViewBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws here before touching any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field that bind filled is nulled, so the fragment no longer holds the old view
      // hierarchy after its views are destroyed.
      target.spinnerCategory = null;
      target.textCode = null;
      target.textName = null;
      target.textSerial = null;
      target.textLhSerial = null;
      target.textMacId = null;
      target.spinnerBrand = null;
      target.spinnerModel = null;
      target.spinnerLocation = null;
      target.spinnerPersonnel = null;
      target.layoutPassiveTag = null;
      target.layoutActiveTag = null;
      target.buttonPassiveTag = null;
      target.buttonActiveTag = null;
      target.textQr = null;
      target.textRfid = null;
      target.textDeviceId = null;
      target.buttonReadDeviceId = null;
      target.buttonRemoveDeviceId = null;
      target.buttonReadLocation = null;
      target.cardViewCustomFields = null;
      target.recyclerViewCustomFields = null;
      target.buttonSave = null;

      // Each listener is removed before its view reference is dropped: every listener captures
      // target, so a listener left in place would keep the fragment reachable from the view.
      passiveTagView.setOnClickListener(null);
      passiveTagView = null;

      activeTagView.setOnClickListener(null);
      activeTagView = null;

      readDeviceIdView.setOnClickListener(null);
      readDeviceIdView = null;

      removeDeviceIdView.setOnClickListener(null);
      removeDeviceIdView = null;

      readLocationView.setOnClickListener(null);
      readLocationView = null;

      saveView.setOnClickListener(null);
      saveView = null;

      readSerialView.setOnClickListener(null);
      readSerialView = null;

      readLhSerialView.setOnClickListener(null);
      readLhSerialView = null;

      readTagView.setOnClickListener(null);
      readTagView = null;

      // Clearing target last is what makes any later unbind call throw at the guard above.
      this.target = null;
    }
  }
}

/*
 * Wires the asset search fragment's layout to its fields and click handlers by resource id. bind
 * looks up each required view, stores nineteen of them in the fragment's fields, and attaches nine
 * debounced click listeners that forward to the fragment's handler methods. Three views are both a
 * field and a click target; six are click targets only. The returned unbinder keeps each clickable
 * view so that unbind can null the fields, detach every listener and drop its own target
 * reference. unbind may run only once per bind.
 */
package com.lanvolia.handheld.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class AssetSearchFragment$$ViewBinder<T extends AssetSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as soon as its listener
    // is attached.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted description if the id is absent from the inflated layout,
    // so the layout and the fragment's fields must stay in step.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_tag_passive_layout, "field 'layoutPassiveTag'");
    target.layoutPassiveTag = finder.castView(view, R.id.fragment_asset_search_tag_passive_layout, "field 'layoutPassiveTag'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_tag_active_layout, "field 'layoutActiveTag'");
    target.layoutActiveTag = finder.castView(view, R.id.fragment_asset_search_tag_active_layout, "field 'layoutActiveTag'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_barcode_text, "field 'editTextBarcode'");
    target.editTextBarcode = finder.castView(view, R.id.fragment_asset_search_barcode_text, "field 'editTextBarcode'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_active_tag_id_text, "field 'editTextActiveTag'");
    target.editTextActiveTag = finder.castView(view, R.id.fragment_asset_search_active_tag_id_text, "field 'editTextActiveTag'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_asset_tag_code_text, "field 'editTextAssetTagCode'");
    target.editTextAssetTagCode = finder.castView(view, R.id.fragment_asset_search_asset_tag_code_text, "field 'editTextAssetTagCode'");
    // The description names both the field and the handler because this one view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_tag_code_send_button, "field 'buttonSearchTagCode' and method 'onSearchByTagCodeButtonClick'");
    target.buttonSearchTagCode = finder.castView(view, R.id.fragment_asset_search_tag_code_send_button, "field 'buttonSearchTagCode'");
    // Kept as a plain View so unbind can still detach the listener after the fragment's typed
    // field has been nulled.
    unbinder.searchByTagCodeButton = view;
    // Butterknife's debouncing listener ignores clicks that arrive before its re-enable, which is
    // posted to the main thread, has run; the enabled flag is shared by all such listeners, so a
    // quick tap on any other debounced button is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener captures the final target parameter, so it keeps the fragment reachable
        // until unbind removes it.
        target.onSearchByTagCodeButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_search_keyword_serial_text, "field 'editTextSerial'");
    target.editTextSerial = finder.castView(view, R.id.fragment_asset_search_keyword_serial_text, "field 'editTextSerial'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_keyword_lh_serial_text, "field 'editTextLhSerial'");
    target.editTextLhSerial = finder.castView(view, R.id.fragment_asset_search_keyword_lh_serial_text, "field 'editTextLhSerial'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_keyword_code_text, "field 'editTextCode'");
    target.editTextCode = finder.castView(view, R.id.fragment_asset_search_keyword_code_text, "field 'editTextCode'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_keyword_name_text, "field 'editTextName'");
    target.editTextName = finder.castView(view, R.id.fragment_asset_search_keyword_name_text, "field 'editTextName'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_category_spinner, "field 'spinnerCategory'");
    target.spinnerCategory = finder.castView(view, R.id.fragment_asset_search_category_spinner, "field 'spinnerCategory'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_brand_spinner, "field 'spinnerBrand'");
    target.spinnerBrand = finder.castView(view, R.id.fragment_asset_search_brand_spinner, "field 'spinnerBrand'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_model_spinner, "field 'spinnerModel'");
    target.spinnerModel = finder.castView(view, R.id.fragment_asset_search_model_spinner, "field 'spinnerModel'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_location_spinner, "field 'spinnerLocation'");
    target.spinnerLocation = finder.castView(view, R.id.fragment_asset_search_location_spinner, "field 'spinnerLocation'");
    // The read-location button is also bound as a field, because the fragment toggles its
    // visibility when a location is selected or cleared.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_read_location_button, "field 'buttonReadLocation' and method 'onReadLocationButtonClick'");
    target.buttonReadLocation = finder.castView(view, R.id.fragment_asset_search_read_location_button, "field 'buttonReadLocation'");
    unbinder.readLocationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadLocationButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_search_include_child_locations_check, "field 'checkBoxIncludeChildLocations'");
    target.checkBoxIncludeChildLocations = finder.castView(view, R.id.fragment_asset_search_include_child_locations_check, "field 'checkBoxIncludeChildLocations'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_only_assets_without_tag_check, "field 'checkBoxAssetsWithoutTag'");
    target.checkBoxAssetsWithoutTag = finder.castView(view, R.id.fragment_asset_search_only_assets_without_tag_check, "field 'checkBoxAssetsWithoutTag'");
    view = finder.findRequiredView(source, R.id.fragment_asset_search_only_assets_without_location_merge_check, "field 'checkBoxAssetsWithoutLocationMerge'");
    target.checkBoxAssetsWithoutLocationMerge = finder.castView(view, R.id.fragment_asset_search_only_assets_without_location_merge_check, "field 'checkBoxAssetsWithoutLocationMerge'");
    // The main search button is also a field so the fragment can hand it to its button enabler.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_send_button, "field 'buttonSearch' and method 'onSearchButtonClick'");
    target.buttonSearch = finder.castView(view, R.id.fragment_asset_search_send_button, "field 'buttonSearch'");
    unbinder.searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchButtonClick();
      }
    });
    // From here on the views are click targets only; the fragment has no field for them, so the
    // unbinder's reference is the only handle kept.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_read_barcode_button, "method 'onReadBarcodeButtonClick'");
    unbinder.readBarcodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadBarcodeButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_search_read_active_tag_button, "method 'onReadActiveTagButtonClick'");
    unbinder.readActiveTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadActiveTagButtonClick();
      }
    });
    // The active and passive tag buttons switch which of the two tag layouts the fragment shows.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_tag_active_button, "method 'onActiveTagButtonClick'");
    unbinder.activeTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActiveTagButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_search_tag_passive_button, "method 'onPassiveTagButtonClick'");
    unbinder.passiveTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPassiveTagButtonClick();
      }
    });
    // The serial and LH serial read buttons forward to the fragment, which passes them on to the
    // controller.
    view = finder.findRequiredView(source, R.id.fragment_asset_search_read_serial_button, "method 'onReadSerialButtonClick'");
    unbinder.readSerialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadSerialButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_search_read_lh_serial_button, "method 'onReadLhSerialButtonClick'");
    unbinder.readLhSerialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadLhSerialButtonClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Generic over subclasses of the fragment so the same unbinder serves them.
   */
  protected static class ViewUnbinder<T extends AssetSearchFragment> implements Unbinder {
    private T target;

    /**
     * Views set during bind that carry a click listener, which unbind must detach.
     */
    View searchByTagCodeButton;

    View readLocationButton;

    View searchButton;

    View readBarcodeButton;

    View readActiveTagButton;

    View activeTagButton;

    View passiveTagButton;

    View readSerialButton;

    View readLhSerialButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Calling unbind twice throws here instead of failing later on listener views that are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // A local copy lets the fields be cleared through it before the member itself is nulled at
      // the end.
      T target = this.target;
      target.layoutPassiveTag = null;
      target.layoutActiveTag = null;
      target.editTextBarcode = null;
      target.editTextActiveTag = null;
      target.editTextAssetTagCode = null;
      target.buttonSearchTagCode = null;
      target.editTextSerial = null;
      target.editTextLhSerial = null;
      target.editTextCode = null;
      target.editTextName = null;
      target.spinnerCategory = null;
      target.spinnerBrand = null;
      target.spinnerModel = null;
      target.spinnerLocation = null;
      target.buttonReadLocation = null;
      target.checkBoxIncludeChildLocations = null;
      target.checkBoxAssetsWithoutTag = null;
      target.checkBoxAssetsWithoutLocationMerge = null;
      target.buttonSearch = null;

      // Removing each listener breaks the link from the view back to the fragment captured inside
      // it; then the view reference itself is dropped.
      searchByTagCodeButton.setOnClickListener(null);
      searchByTagCodeButton = null;

      readLocationButton.setOnClickListener(null);
      readLocationButton = null;

      searchButton.setOnClickListener(null);
      searchButton = null;

      readBarcodeButton.setOnClickListener(null);
      readBarcodeButton = null;

      readActiveTagButton.setOnClickListener(null);
      readActiveTagButton = null;

      activeTagButton.setOnClickListener(null);
      activeTagButton = null;

      passiveTagButton.setOnClickListener(null);
      passiveTagButton = null;

      readSerialButton.setOnClickListener(null);
      readSerialButton = null;

      readLhSerialButton.setOnClickListener(null);
      readLhSerialButton = null;

      // Cleared last; this null is what the guard at the top checks.
      this.target = null;
    }
  }
}

/*
 * Wires AssetVoucherTransferAssetFragment's layout to its fields with Butter Knife. bind looks up
 * each required view by id and casts it into the matching field. On the four buttons it also
 * installs debouncing click listeners that call the fragment's handlers. The returned holder keeps
 * its own references to those four buttons, because unbind first nulls every fragment field and
 * still needs the views afterwards to strip their listeners. Binding must happen before the
 * fragment touches any field, and unbind may run only once per bind.
 */
package com.lanvolia.handheld.assetVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;

public class AssetVoucherTransferAssetFragment$$ViewBinder<T extends AssetVoucherTransferAssetFragment> implements ViewBinder<T> {
  /**
   * Protected so a subclass binder can return a holder that tracks more views; bind only relies on
   * getting this holder type back.
   */
  protected AssetVoucherTransferAssetViewHolder<T> createHolder(T target) {
    return new AssetVoucherTransferAssetViewHolder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AssetVoucherTransferAssetViewHolder<T> viewHolder = createHolder(target);
    View view;
    // findRequiredView throws with the quoted field description if the id is absent from the
    // inflated layout, and castView throws if the view is not the field's type. A layout change
    // therefore fails here at bind time rather than later on first use.
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_category_edit_text, "field 'editTextCategory'");
    target.editTextCategory = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_category_edit_text, "field 'editTextCategory'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_name_edit_text, "field 'editTextName'");
    target.editTextName = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_name_edit_text, "field 'editTextName'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_serial_edit_text, "field 'editTextSerialNo'");
    target.editTextSerialNo = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_serial_edit_text, "field 'editTextSerialNo'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_serial_read_button, "field 'buttonReadSerialNo' and method 'onReadSerialButtonClick'");
    target.buttonReadSerialNo = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_serial_read_button, "field 'buttonReadSerialNo'");
    // The same view becomes the typed field and is also kept untyped in the holder, so its
    // listener can be removed after the field is nulled.
    viewHolder.readSerialButtonView = view;
    // The debouncing listener filters out clicks that arrive in immediate succession, so a burst
    // of taps does not start several reads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadSerialButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_lh_serial_edit_text, "field 'editTextLhSerialNo'");
    target.editTextLhSerialNo = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_lh_serial_edit_text, "field 'editTextLhSerialNo'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button, "field 'buttonReadLhSerialNo' and method 'onReadLhSerialButtonClick'");
    target.buttonReadLhSerialNo = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button, "field 'buttonReadLhSerialNo'");
    viewHolder.readLhSerialButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadLhSerialButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_brand_edit_text, "field 'editTextBrand'");
    target.editTextBrand = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_brand_edit_text, "field 'editTextBrand'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_model_edit_text, "field 'editTextModel'");
    target.editTextModel = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_model_edit_text, "field 'editTextModel'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_location_edit_text, "field 'editTextLocation'");
    target.editTextLocation = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_location_edit_text, "field 'editTextLocation'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_tag_qr_edit_text, "field 'editTextTagQr'");
    target.editTextTagQr = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_tag_qr_edit_text, "field 'editTextTagQr'");
    // One button drives the tag read, and its handler asks the controller for an RFID or QR read.
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_tag_qr_read_button, "field 'buttonReadTagQr' and method 'onReadRfidQrCodeButtonClick'");
    target.buttonReadTagQr = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_tag_qr_read_button, "field 'buttonReadTagQr'");
    viewHolder.readTagQrButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadRfidQrCodeButtonClick();
      }
    });
    // The RFID text field has no button of its own; the fragment's setTagRfid fills it together
    // with the QR field.
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_tag_rfid_edit_text, "field 'editTextTagRfid'");
    target.editTextTagRfid = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_tag_rfid_edit_text, "field 'editTextTagRfid'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_asset_save_button, "field 'buttonSave' and method 'onSaveButtonClick'");
    target.buttonSave = finder.castView(view, R.id.fragment_asset_voucher_transfer_asset_save_button, "field 'buttonSave'");
    viewHolder.saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveButtonClick();
      }
    });
    // The holder is the only handle for undoing this bind, so the caller must keep it to call
    // unbind later.
    return viewHolder;
  }

  /**
   * Tracks the bound fragment plus the four clickable views; a non-null target also marks that the
   * bindings are still live.
   */
  protected static class AssetVoucherTransferAssetViewHolder<T extends AssetVoucherTransferAssetFragment> implements Unbinder {
    private T target;

    View readSerialButtonView;

    View readLhSerialButtonView;

    View readTagQrButtonView;

    View saveButtonView;

    protected AssetVoucherTransferAssetViewHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.editTextCategory = null;
      target.editTextName = null;
      target.editTextSerialNo = null;
      target.buttonReadSerialNo = null;
      target.editTextLhSerialNo = null;
      target.buttonReadLhSerialNo = null;
      target.editTextBrand = null;
      target.editTextModel = null;
      target.editTextLocation = null;
      target.editTextTagQr = null;
      target.buttonReadTagQr = null;
      target.editTextTagRfid = null;
      target.buttonSave = null;

      // Listeners are removed through the holder's own references, since the fragment's button
      // fields were nulled just above. This also drops each listener's captured reference to the
      // fragment.
      readSerialButtonView.setOnClickListener(null);
      readSerialButtonView = null;

      readLhSerialButtonView.setOnClickListener(null);
      readLhSerialButtonView = null;

      readTagQrButtonView.setOnClickListener(null);
      readTagQrButtonView = null;

      saveButtonView.setOnClickListener(null);
      saveButtonView = null;

      // Clearing target last releases the fragment and arms the check at the top of this method.
      this.target = null;
    }
  }
}

/*
 * Lists the assets merged into the current location and turns user input into controller calls.
 * Barcode scans, repeated RFID reads, row taps, the long-press menu and the floating buttons all
 * forward to the MergeLocationView controller, which does the lookups and saves. The asset list
 * travels in the fragment arguments and feeds the adapter. Scanner and reader listeners are
 * attached in onResume and detached in onPause, so input is handled only while the fragment is
 * resumed.
 */
package com.lanvolia.handheld.mergeLocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;
import com.lanvolia.handheld.ui.entity.FixedAssetHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MergeLocationAssetListFragment extends BaseRecyclerFragment<FixedAsset, MergeLocationView> {

  private BordaFloatingActionButton readerSelectionButton;

  /**
   * Every barcode goes straight to the controller, which resolves and validates the tag.
   */
  private ScanListener scanListener = new ScanListener() {
    @Override
    public void onBarcodeScanned(String tagId) {
      getController().onAssetTagScanned(tagId);
    }
  };

  /**
   * Debounces RFID reads: a tag must be reported five times while the session is running before a
   * lookup starts.
   */
  private DeviceListener readerListener = new DeviceSessionListener() {
    private final HashMap<String, Integer> counts = new HashMap<>();

    @Override
    public void onTagFound(String tagId) {
      // Locks the count map so an increment and the clear on trigger never interleave.
      synchronized (counts) {
        // Reports that arrive while not running are ignored and not counted.
        if (isRunning()) {
          // The first sighting stores 1. Reads 2 to 4 store 2, 3 and 4, and the fifth read reaches
          // 5, which stops the session, clears the counts of all tags and looks this tag up.
          if (!counts.containsKey(tagId)) {
            counts.put(tagId, 1);
          } else {
            int count = counts.get(tagId);

            if (++count < 5) {
              counts.put(tagId, count);
            } else {
              this.stop();
              counts.clear();
              getController().lookupAssetByTag(tagId);
            }
          }
        }
      }
    }
  };

  /**
   * At runtime the list must be Serializable; the adapter gets the object read back from the
   * arguments.
   */
  public static MergeLocationAssetListFragment newInstance(List<FixedAsset> fixedAssets) {
    MergeLocationAssetListFragment fragment = new MergeLocationAssetListFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("key_fixed_asset_list", (Serializable) fixedAssets);

    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  protected boolean shouldUseController() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_merge_location_asset_list;
  }

  @Override
  protected int getEmptyTextResId() {
    return R.string.merge_location_no_asset_merged;
  }

  @Override
  protected BaseListAdapter<FixedAsset> createAdapter() {
    // Adapter over the argument list: a tap opens the asset detail, and a long press shows a
    // two-entry menu.
    return new BaseListAdapter(getFixedAssetList()) {
      @Override
      protected int getItemLayoutId() {
        return R.layout.layout_entity_fixed_asset;
      }

      @Override
      protected ItemViewHolder<FixedAsset> createViewHolder(View itemView, int viewType) {
        return new FixedAssetHolder(itemView);
      }

      @Override
      protected void onItemClicked(Object data, View view, int index) {
        openAsset((FixedAsset) data, view, index);
      }

      protected void openAsset(final FixedAsset fixedAsset, View view, int position) {
        getController().openAssetDetail(fixedAsset);
      }

      @Override
      protected boolean handleLongClick(Object data, View view, int index) {
        return showAssetMenu((FixedAsset) data, view, index);
      }

      protected boolean showAssetMenu(final FixedAsset fixedAsset, View view, int position) {
        ArrayList<Object> labels = new ArrayList<>();
        BordaInputSelectorDialog dialog = new BordaInputSelectorDialog(MergeLocationAssetListFragment.this.getActivity());
        labels.add(getString(R.string.merge_location_display_asset_detail));
        labels.add(getString(R.string.merge_location_remove_asset_merge));
        dialog.setItems(labels);
        dialog.setOnItemSelectedListener(new BordaInputSelectorDialog.OnItemSelectedListener() {
          @Override
          public void onItemSelected(Object item, int which) {
            // Menu order matters: index 0 opens the detail, and any other index removes the merge.
            if (which == 0) {
              getController().openAssetDetail(fixedAsset);
            } else {
              getController().mergeAsset(fixedAsset);
              // The row is removed locally right after the controller is asked to remove the
              // merge, without waiting for the response.
              removeItem(fixedAsset);
            }
          }
        });
        dialog.show();

        // Returning true reports the long click as handled.
        return true;
      }
    };
  }

  @Override
  protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
    // Buttons are added in this order: upload, search, change location, reader selection.
    List<BordaFloatingActionButton> buttons = new ArrayList<>();

    buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green, R.drawable.ic_done_white_24dp,
        R.string.merge_location_upload_merge, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getController().uploadMerge();
          }
        }));

    buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_yellow, R.drawable.ic_search_white_24dp,
        R.string.merge_location_search_merge_asset, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getController().searchAsset();
          }
        }));

    buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_blue, R.drawable.ic_navigation_white_24dp,
        R.string.merge_location_change_location, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getController().changeLocation();
          }
        }));

    // Kept in a field so onResume() can hide it while a reader is connected.
    buttons.add(readerSelectionButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_turquoise, R.drawable.ic_settings_remote_white_24dp,
        R.string.merge_location_reader_selection, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getController().openReaderSettings();
          }
        }));

    return buttons;
  }

  private List<FixedAsset> getFixedAssetList() {
    return (List<FixedAsset>) getArguments().getSerializable("key_fixed_asset_list");
  }

  public void addAsset(FixedAsset fixedAsset) {
    // Called after a successful save; moving the asset to the top and then scrolling keeps the
    // newest merge visible.
    getAdapter().moveToTop(fixedAsset);
    scrollToTop();
  }

  public int updateEmptyState() {
    // Returns the adapter's item count, which the activity shows as the merged asset count; an
    // empty list gives 0.
    return getAdapter().getItemCount();
  }

  // Registers the scanner and reader listeners while the fragment is active
  @Override
  public void onResume() {
    super.onResume();

    // Without a ready scanner no listener is added, and onPause checks readiness the same way
    // before removing it.
    if (BarcodeScanner.isReady()) {
      BarcodeScanner.getInstance().addListener(scanListener);
      BarcodeScanner.getInstance().startScanning();
    }

    // The reader-selection button shows only when no reader is connected, and this is re-checked
    // on each resume.
    if (DeviceManager.getInstance().isConnected()) {
      readerSelectionButton.setVisibility(View.GONE);
    } else {
      readerSelectionButton.setVisibility(View.VISIBLE);
    }

    // The reader listener is added whether or not a reader is currently connected.
    DeviceManager.getInstance().addListener(readerListener);
  }

  // Unregisters the scanner and reader listeners
  @Override
  public void onPause() {
    // Scanning stops before the listener is removed, and both happen before super.onPause().
    if (BarcodeScanner.isReady()) {
      BarcodeScanner.getInstance().stopScanning();
      BarcodeScanner.getInstance().removeListener(scanListener);
    }

    // Removed unconditionally, to match the unconditional add in onResume.
    DeviceManager.getInstance().removeListener(readerListener);

    super.onPause();
  }
}

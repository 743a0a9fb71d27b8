/*
 * Runs an inventory count over three tabs: assets, irrelevant and extra. Assets arrive two ways:
 * RFID tags from a device session are looked up asynchronously and return through onLoaded, and
 * scanned barcodes are resolved to an alternate ID and looked up synchronously, but only while no
 * session is running. Both paths end in handleCountResult, which routes the asset to a tab by its
 * state code and records the count with the controller. The device and scanner listeners are added
 * in onResume and removed in onPause.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseTabFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;
import com.lanvolia.handheld.emdk.inventory.ItemManager;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.lanvolia.handheld.emdk.scanner.ScanListener;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InventoryCountTabFragment extends BaseTabFragment<InventoryCountView> implements ItemManager.LoadCallback<FixedAsset>
{
    @BindView(R.id.fragment_inventory_count_tab_still_counting_card)
    protected CardView cardViewStillCounting;

    /**
     * Set by createTabFragments; handleCountResult uses all three, so results must not be handled
     * before the tabs exist.
     */
    private AssetListFragment assetsFragment;

    private AssetListFragment irrelevantFragment;

    private ItemEntryListFragment extraFragment;

    /**
     * The session's start and stop hooks bracket a run of tag lookups with onLookupStarted and
     * savePendingCounts on the controller.
     */
    private DeviceSessionListener sessionListener = new DeviceSessionListener()
    {
        @Override
        public void onTagFound(String rfid)
        {
            lookupAsset(rfid, true);
        }

        @Override
        protected void onStart()
        {
            showLoading();
        }

        @Override
        protected void onStop()
        {
            hideLoading();
        }
    };

    private ScanListener barcodeListener = new ScanListener()
    {
        @Override
        public void onBarcodeScanned(String barcode)
        {
            // resolve barcode
            String resolved = ResourceResolver.resolveAlternate(barcode, ContextRegistry.getInstance().getUserContext().getCustomerType());

            // An empty resolution drops the barcode without any lookup.
            if (!StringUtils.isEmpty(resolved))
            {
                // Barcodes are ignored while an RFID session is running.
                if (sessionListener != null && !sessionListener.isRunning())
                {
                    lookupAsset(resolved, false);
                }
            }
        }
    };

    /**
     * A null holder does nothing; a holder with a null item is still recorded with the controller
     * but goes to no tab.
     */
    private void handleCountResult(ItemHolder<FixedAsset> result)
    {
        if (result != null)
        {
            FixedAsset asset = result.getItem();

            if (asset != null)
            {
                final int finalState = asset.getState().getStatus();

                // state 4 goes to the extra tab, state 6 to the irrelevant tab
                if (finalState == 4)
                {
                    // The extra tab takes the whole holder, while the two asset lists take only
                    // the asset; any code other than 4 or 6, such as 1, goes to the assets tab.
                    extraFragment.onItemScanned(result);
                }
                else if (finalState == 6)
                {
                    irrelevantFragment.onAssetSelected(asset);
                }
                else
                {
                    assetsFragment.onAssetSelected(asset);
                }
            }

            // Recording comes after routing, so the tab is updated before the controller sees the
            // count.
            getController().recordCount(result);
        }
    }

    /**
     * With async, the repository calls back through onLoaded. Without it, the lookup runs here and
     * is wrapped in the same onLookupStarted and savePendingCounts pair that showLoading and hideLoading
     * use.
     */
    private void lookupAsset(final String id, boolean async)
    {
        if(async)
        {
            getCountRepository().loadAsync(id, this);
        }
        else
        {
            getController().onLookupStarted();

            // fetch count result and handle locally
            ItemHolder<FixedAsset> result = getCountRepository().acquire(id);
            // This path gets its result straight from acquire and never passes through onLoaded,
            // so the still-counting card is not touched.
            handleCountResult(result);

            // Saving follows each barcode lookup, since no session stop comes after it to do the
            // same.
            getController().savePendingCounts();
        }
    }

    public static InventoryCountTabFragment newInstance()
    {
        Bundle args = new Bundle();
        InventoryCountTabFragment fragment = new InventoryCountTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetched from the registry on every call rather than cached, so it follows the current
     * counting context.
     */
    private ItemManager getCountRepository()
    {
        return ContextRegistry.getInstance().getCountingContext().getFilter();
    }

    private void showLoading()
    {
        getController().onLookupStarted();
    }

    private void hideLoading()
    {
        getController().savePendingCounts();
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater)
    {
        // Always three buttons, in order: finish counting, change location and asset search.
        List<BordaFloatingActionButton> buttons = new ArrayList<>();

        buttons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp,
                R.string.inventory_finish_counting,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        getController().confirmFinishCount();
                    }
                }));

        buttons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_blue,
                R.drawable.ic_navigation_white_24dp,
                R.string.inventory_change_location,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        getController().showLocationSelection();
                    }
                }));

        buttons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_yellow,
                R.drawable.ic_search_white_24dp,
                R.string.inventory_asset_search,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        getController().showAssetSearch();
                    }
                }));

        return buttons;
    }

    @Override
    public void onLoaded(ItemHolder<FixedAsset> holder, int numLeft)
    {
        // Results that arrive while paused are dropped: they are neither routed to a tab nor
        // recorded.
        if (!isPausedState())
        {
            // handle count result
            handleCountResult(holder);

            // The card appears only when more than 5 remain and no session is running. With 1 to 5
            // left, it stays as it was. A running session, or 0 left, hides it, and 0 also calls
            // savePendingCounts.
            if (numLeft > 0 && !sessionListener.isRunning())
            {
                if (numLeft > 5)
                {
                    cardViewStillCounting.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if (numLeft == 0)
                {
                    getController().savePendingCounts();
                }

                cardViewStillCounting.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected LinkedHashMap<String, Fragment> createTabFragments()
    {
        // Insertion order fixes the tab order; the keys are localized titles, so two equal titles
        // would leave one entry.
        LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

        assetsFragment = AssetListFragment.newInstance(new ArrayList(), false);
        fragments.put(getString(R.string.inventory_assets), assetsFragment);

        irrelevantFragment = AssetListFragment.newInstance(new ArrayList(), false);
        fragments.put(getString(R.string.inventory_assets_irrelevant), irrelevantFragment);

        extraFragment = ItemEntryListFragment.newInstance(new ArrayList<ItemHolder>());
        fragments.put(getString(R.string.inventory_assets_extra), extraFragment);

        return fragments;
    }

    public void refreshCounts()
    {
        // Tag lookups then flow through onTagFound; while the session runs, barcodes are ignored
        // and onLoaded hides the still-counting card.
        sessionListener.start();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_inventory_count_tab;
    }

    @Override
    protected boolean shouldUseController()
    {
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        DeviceManager.getInstance().addListener(sessionListener);
        // Stopping right after registering means each resume starts with no session running until
        // refreshCounts is called, so barcodes are accepted at once.
        sessionListener.stop();

        // The scanner is used only when ready, and onPause checks readiness again before undoing
        // this.
        if (BarcodeScanner.isReady())
        {
            BarcodeScanner.getInstance().addListener(barcodeListener);
            BarcodeScanner.getInstance().startScanning();
        }
    }

    @Override
    public void onPause()
    {
        if (BarcodeScanner.isReady())
        {
            BarcodeScanner.getInstance().stopScanning();
            BarcodeScanner.getInstance().removeListener(barcodeListener);
        }

        // Stopping the session here means no new tag lookup begins while the fragment is paused.
        sessionListener.stop();
        DeviceManager.getInstance().removeListener(sessionListener);
        super.onPause();
    }
}

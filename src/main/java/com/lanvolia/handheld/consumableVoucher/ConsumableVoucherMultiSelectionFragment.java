/*
 * Shows a recycler list of asset cards, lets the user toggle any number of them, then hands the
 * chosen cards to the controller. Both the full list and the selection live in the fragment's
 * argument bundle under two keys, so every read and write goes through getArguments. Clicks in the
 * adapter toggle a card through isSelected, selectAssetCard and deselectAssetCard. They then
 * rebind that row so bindHolder attaches or detaches its holder, and they enable the next button
 * only while at least one card is selected.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.ui.ContextLifecycle;
import com.lanvolia.handheld.ui.entity.AssetCardHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link BaseRecyclerFragment fragment} listing asset cards that can be multiselected.
 * <p> The selected asset cards are passed to the {@link ConsumableVoucherListView view}
 * using {@link ConsumableVoucherListView#showAssetList(List)}
 */
public class ConsumableVoucherMultiSelectionFragment
        extends BaseRecyclerFragment<AssetCardType, ConsumableVoucherListView>
{
    public static ConsumableVoucherMultiSelectionFragment newInstance(List<AssetCardType> assetCardTypeList)
    {
        final Bundle argument = new Bundle();
        // The cast requires the given list to be Serializable, such as an ArrayList; any other
        // list throws ClassCastException here.
        argument.putSerializable("key_asset_card_list", (Serializable) assetCardTypeList);
        // Seeding an empty selection lets isSelected and setupViews use the list without a null
        // check.
        argument.putSerializable("key_selected_asset_card_list", new ArrayList<>());

        ConsumableVoucherMultiSelectionFragment fragment = new ConsumableVoucherMultiSelectionFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @BindView(R.id.fragment_consumable_voucher_multi_selection_next_button)
    protected BordaButton buttonNext;


    /**
     * Duplicates are not checked here. The toggle in onItemClicked only calls this for cards that are
     * not yet selected. The list is written back so the bundle holds it even when it was newly
     * created.
     */
    void selectAssetCard(AssetCardType assetCardType)
    {
        List<AssetCardType> selectedCards =
                (List<AssetCardType>) getArguments().getSerializable("key_selected_asset_card_list");

        if (selectedCards == null)
            selectedCards = new LinkedList<>();

        selectedCards.add(assetCardType);
        getArguments().putSerializable("key_selected_asset_card_list", (Serializable) selectedCards);
    }

    /**
     * The adapter and the position lookups in bindHolder and onItemClicked all read this list,
     * so their positions line up with it.
     */
    List<AssetCardType> getAssetCards()
    {
        return (List<AssetCardType>) getArguments().getSerializable("key_asset_card_list");
    }

    List<AssetCardType> getSelectedAssetCards()
    {
        return (List<AssetCardType>) getArguments().getSerializable("key_selected_asset_card_list");
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        // Restores the button state from the bundle; on first display the selection starts empty,
        // so the button starts disabled.
        buttonNext.setEnabled(getSelectedAssetCards().size() != 0);
    }

    void deselectAssetCard(AssetCardType assetCardType)
    {
        final List<AssetCardType> selectedCards =
                (List<AssetCardType>) getArguments().getSerializable("key_selected_asset_card_list");

        // Removal goes by equals, so AssetCardType's equality decides which entry goes, and only
        // the first match is removed.
        if (selectedCards != null)
            selectedCards.remove(assetCardType);

        getArguments().putSerializable("key_selected_asset_card_list", (Serializable) selectedCards);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_consumable_voucher_multi_selection;
    }

    boolean isSelected(AssetCardType assetCardType)
    {
        List<AssetCardType> selectedCards =
                (List<AssetCardType>) getArguments().getSerializable("key_selected_asset_card_list");

        // contains also compares by equals; the selection list must exist here, and newInstance
        // creates it from the start.
        return selectedCards.contains(assetCardType);
    }

    @Override
    protected BaseListAdapter<AssetCardType> createAdapter()
    {
        return new BaseListAdapter<AssetCardType>(getAssetCards())
        {
            @Override
            protected int getItemLayoutId()
            {
                return R.layout.layout_entity_asset_card;
            }

            @Override
            protected ItemViewHolder<AssetCardType> createViewHolder(View view, int viewType)
            {
                return new AssetCardHolder(view);
            }

            @Override
            public void bindHolder(ItemViewHolder holder, int position)
            {
                super.bindHolder(holder, position);

                // The card is looked up by position in getAssetCards, and the holder is attached
                // when that card is selected and detached otherwise. The cast requires every
                // holder from createViewHolder to implement ContextLifecycle.
                if (isSelected(getAssetCards().get(position)))
                {
                    ((ContextLifecycle) holder).attach(getContext());
                } else
                {
                    ((ContextLifecycle) holder).detach(getContext());
                }
            }

            // A click toggles the selection, then refreshes that row and re-evaluates the
            // next button.
            @Override
            protected void onItemClicked(AssetCardType assetCardType, View view, int position)
            {
                if (isSelected(assetCardType))
                {
                    deselectAssetCard(assetCardType);
                } else
                {
                    selectAssetCard(assetCardType);
                }

                // Only the clicked card's row is refreshed, so bindHolder re-reads its selection
                // state without rebinding the rest of the list.
                getAdapter().notifyItemChangedFor(getAssetCards().get(position));
                // Both > 0 here and != 0 in setupViews mean the same thing: the selection is not
                // empty.
                buttonNext.setEnabled(getSelectedAssetCards().size() > 0);
            }
        };
    }

    @OnClick(R.id.fragment_consumable_voucher_multi_selection_next_button)
    protected void onMultiSelectionNextButtonClick()
    {
        // The selection keeps click order because cards are appended, so tapping cards A, C and
        // then B passes [A, C, B].
        getController().showAssetList(getSelectedAssetCards());
    }
}

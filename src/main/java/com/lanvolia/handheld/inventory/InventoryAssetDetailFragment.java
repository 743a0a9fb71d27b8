/*
 * Shows one fixed asset's inventory status and offers actions on it. newInstance puts the count
 * entry and count summary into the argument bundle and hands the asset and its details to the base
 * class through setters. setupViews later reads the bundle back, shows the summary label as a note
 * and styles the status card from the asset's state code. createFloatingButtons builds action
 * buttons whose clicks pass the same asset to the controller, and codes 0 and 5 both count as
 * missing for the red status and the add-note button.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseAssetDetailFragment;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.CountEntry;
import com.lanvolia.handheld.model.CountSummary;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.ArrayList;
import java.util.List;

public class InventoryAssetDetailFragment extends BaseAssetDetailFragment<AssetStatusListener>
{
    /**
     * The companion binder assigns these fields directly once the layout is inflated, so they stay
     * null until then and their IDs must match its lookups.
     */
    @BindView(R.id.fragment_inventory_asset_detail_status_card)
    protected CardView cardViewAssetStatus;

    @BindView(R.id.fragment_inventory_asset_detail_asset_note)
    protected TextView textViewNote;

    @BindView(R.id.fragment_inventory_asset_detail_asset_status_image)
    protected ImageView imageViewAssetStatusIcon;

    @BindView(R.id.fragment_inventory_asset_detail_asset_status_text)
    protected TextView textViewAssetStatusText;

    public static InventoryAssetDetailFragment newInstance(FixedAsset asset, AssetDetails detail, CountEntry countEntry, CountSummary countSummary)
    {
        Bundle args = new Bundle();
        InventoryAssetDetailFragment fragment = new InventoryAssetDetailFragment();
        // These two keys are read back in setupViews; renaming only one side leaves that read
        // returning null.
        args.putSerializable("key_fixed_asset_count", countEntry);
        args.putSerializable("key_count_detail_state", countSummary);
        fragment.setArguments(args);
        fragment.setFixedAsset(asset);
        fragment.setFixedAssetDetail(detail);
        return fragment;
    }

    @Override
    protected boolean shouldUseController()
    {
        return true;
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater)
    {
        final FixedAsset fixedAsset = getFixedAsset();
        // Needs a non-null asset with a non-null state; the code read here decides which optional
        // buttons appear.
        final int finalState = fixedAsset.getState().getStatus();

        // Edit and update-condition are always added, with add-note between them when it is shown
        // and locate last. For example, state 1 with an empty RFID gives two buttons, while state
        // 5 with an RFID gives four.
        List<BordaFloatingActionButton> buttons = new ArrayList<>();

        buttons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_purple,
                R.drawable.ic_create_white_24dp,
                R.string.inventory_asset_edit,

                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Each listener captures the asset reference read when the buttons were
                        // built, not a later value of getFixedAsset.
                        getController().onEditAsset(fixedAsset);
                    }
                }));

        // notes can only be added to missing assets
        if (finalState == 0 || finalState == 5)
        {
            buttons.add(BordaFloatingActionButton.inflate(getContext(),
                    inflater,
                    R.layout.layout_borda_floating_action_button_blue,
                    R.drawable.ic_note_add_white_24dp,
                    R.string.inventory_asset_add_note,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            getController().onAddNote(fixedAsset);
                        }
                    }));
        }

        buttons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_turquoise,
                R.drawable.ic_more_white_24dp,
                R.string.inventory_asset_update_physical_condition,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        getController().onUpdatePhysicalCondition(fixedAsset);
                    }
                }));

        // Locate is offered only when the asset carries an RFID value to search for.
        if (!StringUtils.isEmpty(fixedAsset.rfid))
        {
            buttons.add(BordaFloatingActionButton.inflate(getContext(),
                    inflater,
                    R.layout.layout_borda_floating_action_button_green,
                    R.drawable.ic_navigation_white_24dp,
                    R.string.inventory_asset_locate,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            getController().onLocateAsset(fixedAsset);
                        }
                    }));
        }

        return buttons;
    }

    @Override
    protected void setupViews()
    {
        final FixedAsset fixedAsset = getFixedAsset();
        // Both reads depend on the arguments set in newInstance; a fragment built without them
        // fails here on getArguments.
        final CountEntry entry = (CountEntry) getArguments().getSerializable("key_fixed_asset_count");
        final CountSummary countSummary = (CountSummary) getArguments().getSerializable("key_count_detail_state");
        final int finalState = fixedAsset.getState().getStatus();

        super.setupViews();

        // A null summary or an empty label hides the note rather than leaving it in its layout
        // state.
        if (countSummary != null && !StringUtils.isEmpty(countSummary.label))
        {
            showNote(countSummary.label);
        }
        else
        {
            textViewNote.setVisibility(View.GONE);
        }

        // Code 1 shows as correct in green, 3 as in base in dark green, 2 as wrong in yellow, and
        // 0 or 5 as missing in red.
        if (finalState == 1)
        {
            imageViewAssetStatusIcon.setImageResource(R.drawable.ic_done_green_48dp);
            textViewAssetStatusText.setText(getString(R.string.inventory_asset_status_correct));
            textViewAssetStatusText.setTextColor(getColorCompat(R.color.colorGreen));
        }
        else if (finalState == 3)
        {
            imageViewAssetStatusIcon.setImageResource(R.drawable.ic_near_me_green_dark_48dp);
            textViewAssetStatusText.setText(getString(R.string.inventory_asset_status_in_base));
            textViewAssetStatusText.setTextColor(getColorCompat(R.color.colorGreenDark));
        }
        else if (finalState == 2)
        {
            imageViewAssetStatusIcon.setImageResource(R.drawable.ic_call_missed_outgoing_yellow_48dp);
            textViewAssetStatusText.setText(getString(R.string.inventory_asset_status_wrong));
            textViewAssetStatusText.setTextColor(getColorCompat(R.color.colorYellow));
        }
        else if (finalState == 0 || finalState == 5)
        {
            imageViewAssetStatusIcon.setImageResource(R.drawable.ic_error_outline_red_48dp);
            textViewAssetStatusText.setText(getString(R.string.inventory_asset_status_missing));
            textViewAssetStatusText.setTextColor(getColorCompat(R.color.colorRed));
        }
        else
        {
            // Any other code, such as 4, hides the whole status card instead of showing a blank
            // icon and text.
            cardViewAssetStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_inventory_asset_detail;
    }

    public void showNote(String note)
    {
        // Visibility is set first, so a call after setupViews can show a note even when setup had
        // hidden the view.
        textViewNote.setVisibility(View.VISIBLE);
        // The note is substituted into a localized format string; a template without a placeholder
        // shows the template alone.
        String template = getString(R.string.inventory_asset_note_format);
        textViewNote.setText(String.format(template, note));
    }
}

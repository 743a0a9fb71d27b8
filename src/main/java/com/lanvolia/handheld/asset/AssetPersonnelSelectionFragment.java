/*
 * Shows a personnel list that starts from the list passed to newInstance, with a keyword search
 * sent to the controller. Search results replace the adapter's items through addPersonnel, and
 * tapping a row reports that person as selected.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Personnel;
import com.lanvolia.handheld.ui.entity.PersonnelViewHolder;

import java.io.Serializable;
import java.util.List;

public class AssetPersonnelSelectionFragment extends BaseRecyclerFragment<Personnel, AssetSearchView> {

    @BindView(R.id.fragment_asset_personnel_recycler_search_keyword_edit_text)
    protected BordaFloatEditText editTextSearchKeyword;

    @BindView(R.id.fragment_asset_personnel_recycler_search_button)
    protected BordaButton buttonSearch;

    /**
     * The cast requires the caller's list to be Serializable at runtime.
     */
    public static AssetPersonnelSelectionFragment newInstance(List<Personnel> personnelList) {
        AssetPersonnelSelectionFragment assetPersonnelSelectionFragment = new AssetPersonnelSelectionFragment();

        Bundle args = new Bundle();
        args.putSerializable("key_personnel_list", (Serializable) personnelList);
        assetPersonnelSelectionFragment.setArguments(args);
        return assetPersonnelSelectionFragment;
    }

    @SuppressWarnings("unchecked")
    private List<Personnel> getPersonnelList() {
        return (List<Personnel>) getArguments().getSerializable("key_personnel_list");
    }

    /**
     * The search button is registered with the enabler alongside the keyword field, so the enabler
     * governs the button from that field.
     */
    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler) {
        buttonEnabler.register(editTextSearchKeyword);
        buttonEnabler.registerButton(buttonSearch, true);
    }

    @OnClick
    public void onSearchButtonClick() {
        // Sends the field's current text to the controller; results come back through
        // addPersonnel.
        getController().searchPersonnel(editTextSearchKeyword.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_personnel_selection;
    }

    /**
     * Returns false, so this screen is not kept on pause.
     */
    @Override
    public boolean isKeptOnPause() {
        return false;
    }

    @Override
    protected BaseListAdapter<Personnel> createAdapter() {
        // The first rows come from the Bundle list stored by newInstance.
        return new BaseListAdapter(getPersonnelList()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_personnel;
            }

            @Override
            protected ItemViewHolder<Personnel> createViewHolder(View itemView, int viewType) {
                return new PersonnelViewHolder(itemView);
            }

            @Override
            protected void onItemClicked(Object itemClicked, View view, int position) {
                handleLongClick((Personnel) itemClicked, view, position);
            }

            // Despite the name, an ordinary click reaches this and reports the person to the
            // controller.
            protected void handleLongClick(Personnel personnel, View view, int position) {
                getController().onPersonnelSelected(personnel);
            }
        };
    }

    /**
     * Replaces the adapter's items rather than appending. The Bundle list is left unchanged.
     */
    public void addPersonnel(List<Personnel> personnelList) {
        getAdapter().setItems(personnelList);
        hideKeyboard();
    }
}

/*
 * Lets the user look up locations by keyword or by scanning a QR code, and passes each request to
 * its LocationSearchPresenter controller. LocationSearchFragment$$ViewBinder binds the two text
 * fields and the search button, and routes both @OnClick methods. setupViews disables the QR
 * field, and registerEnabler hands the keyword field and search button to a ButtonEnabler. A
 * floating button requests the database.
 */
package com.lanvolia.handheld.location;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchFragment extends BordaFragment<LocationSearchPresenter> {
    @BindView(R.id.fragment_location_search_qr_edit_text)
    protected BordaFloatEditText editTextQr;

    @BindView(R.id.fragment_location_search_keyword_text)
    protected BordaFloatEditText editTextKeyword;

    @BindView(R.id.fragment_location_search_button)
    protected BordaButton buttonSearch;

    /**
     * Unlike the list and write screens, this one sets no arguments bundle.
     */
    public static LocationSearchFragment newInstance() {
        LocationSearchFragment fragment = new LocationSearchFragment();
        return fragment;
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location_search;
    }

    @OnClick
    protected void onReadQrButtonClick() {
        getController().readQrCode();
    }

    @Override
    protected void setupViews() {
        // Disabled so it cannot be typed into. Only the keyword field's text goes into a search.
        editTextQr.setEnabled(false);
    }

    @OnClick
    protected void onSearchButtonClick() {
        // Passes the keyword text unchanged; the QR field plays no part in this search.
        getController().searchLocations(editTextKeyword.getText());
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> floatingButtons = new ArrayList<>();

        floatingButtons.add(BordaFloatingActionButton.inflate(getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp,
                R.string.location_upload_merge,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        getController().onDatabaseRequested();
                    }
                }));

        return floatingButtons;

    }

    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler)
    {
        buttonEnabler.register(editTextKeyword);
        // Registers the keyword field and the search button, the button with true. The QR field is
        // not registered.
        buttonEnabler.registerButton(buttonSearch, true);
    }
}

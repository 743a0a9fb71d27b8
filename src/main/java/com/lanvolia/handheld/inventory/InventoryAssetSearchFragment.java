/*
 * Lets the user type or scan a keyword and passes it to the controller as a search query. While
 * the fragment is resumed, a device session listener writes the first tag it finds into the
 * keyword field and then stops itself; onPause removes and stops that listener.
 */
package com.lanvolia.handheld.inventory;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;

public class InventoryAssetSearchFragment extends BordaFragment<InventorySearchView>
{
    @BindView(R.id.fragment_inventory_asset_search_keyword_text)
    protected BordaFloatEditText textViewKeyword;

    @BindView(R.id.fragment_inventory_asset_search_button)
    protected BordaButton buttonSearch;

    private DeviceSessionListener sessionListener;

    public static InventoryAssetSearchFragment newInstance()
    {
        return new InventoryAssetSearchFragment();
    }

    @Override
    protected void registerEnabler(ButtonEnabler enabler)
    {
        super.registerEnabler(enabler);
        enabler.register(textViewKeyword);
        enabler.registerButton(buttonSearch, true);
    }

    @Override
    protected void setupViews()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_inventory_asset_search;
    }

    @OnClick(R.id.fragment_inventory_asset_search_button)
    protected void onSearchButtonClick()
    {
        // Sends whatever the field holds at click time, including a value filled in from a tag.
        getController().onSearchQuery(textViewKeyword.getText());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A fresh listener is made on each resume; onPause uses this field, so it relies on
        // onResume having run first.
        this.sessionListener = new DeviceSessionListener()
        {
            @Override
            public void onTagFound(String keyword)
            {
                textViewKeyword.setText(keyword);
                // Stopping after the first tag keeps later reads from overwriting the keyword.
                this.stop();
            }
        };
        DeviceManager.getInstance().addListener(sessionListener);
    }

    @Override
    public void onPause()
    {
        DeviceManager.getInstance().removeListener(sessionListener);
        sessionListener.stop();
        super.onPause();
    }
}

/*
 * Shows a list of Location items passed in through the fragment arguments and forwards user
 * actions to its LocationListPresenter controller. newInstance stores the list under
 * key_location_list. createAdapter reads it back and wraps it in an anonymous BaseListAdapter that
 * inflates layout_entity_location rows with LocationHolder. Tapping a row reports that location to
 * the controller, and the single green floating button requests the database.
 */
package com.lanvolia.handheld.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.ui.entity.LocationHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationListFragment extends BaseRecyclerFragment<Location, LocationListPresenter>
{
    public static LocationListFragment newInstance(List<Location> list)
    {
        LocationListFragment fragment = new LocationListFragment();
        Bundle bundle = new Bundle();

        // The cast needs a List implementation that is Serializable, such as ArrayList; any other
        // list makes this line throw ClassCastException.
        bundle.putSerializable("key_location_list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_location_list;
    }

    @Override
    protected BaseListAdapter<Location> createAdapter()
    {
        // Relies on the bundle that newInstance sets. A fragment built another way has no
        // arguments, so getArguments() returns null here. The cast is unchecked, so the element
        // type is not verified.
        List<Location> locations = (List<Location>) getArguments().getSerializable("key_location_list");

        // The adapter is a raw BaseListAdapter, which is why onItemClicked receives Object and
        // casts it to Location.
        return new BaseListAdapter(locations)
        {
            @Override
            protected int getItemLayoutId()
            {
                return R.layout.layout_entity_location;
            }

            @Override
            protected ItemViewHolder<Location> createViewHolder(View view, int viewType)
            {
                return new LocationHolder(view);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position)
            {
                // A plain item click goes through handleLongClick, whose only effect is to report
                // the location to the controller.
                handleLongClick((Location)item, view, position);
            }

            protected void handleLongClick(Location item, View v, int position)
            {
                getController().onLocationSelected(item);
            }
        };
    }

    @Override
    protected boolean shouldUseController()
    {
        return true;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.location_select_location;
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> floatingButtons = new ArrayList<>();

        // Only one button is created, and a click on it calls onDatabaseRequested on the
        // controller.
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
}

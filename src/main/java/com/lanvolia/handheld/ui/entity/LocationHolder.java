/*
 * Flat list row for a location. onBindItem casts the item to Location, and showLocation sets the
 * name and the code wrapped in a localized format string.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Location;

public class LocationHolder extends ItemViewHolder {

    private TextView nameText;
    private TextView codeText;

    public LocationHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.layout_entity_location_name);
        codeText = (TextView) itemView.findViewById(R.id.layout_entity_location_code);

    }

    public void showLocation(Location location){

        nameText.setText(location.name);
        // Unlike the expandable location row, which shows the code bare, this one passes the code
        // through location_code_format.
        codeText.setText(String.format(getString(R.string.location_code_format), location.code));
    }

    @Override
    public void onBindItem(Object item){

        Location location = (Location) item;
        showLocation(location);
    }
}

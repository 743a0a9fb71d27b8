/*
 * Shows a location's name, code and RFID, plus an optional card for the tag merged with it, and
 * offers floating buttons to read or write a tag and to test either tag. The location and merge
 * tag live in the fragment arguments. showMergeLocation writes a new merge tag back there, so the
 * merge-test button later tests the latest tag. Button clicks go to the controller; the activity
 * answers them and calls showMergeLocation when a merge finishes.
 */
package com.lanvolia.handheld.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.RfidTag;

import java.util.ArrayList;
import java.util.List;

public class LocationDetailFragment extends BordaFragment<LocationTagActionPresenter> {

    private static final String KEY_LOCATION = "key_location";
    private static final String KEY_LOCATION_MERGE = "key_location_merge";

    @BindView(value = R.id.fragment_location_detail_location_name)
    protected BordaTextView textViewLocationName;

    @BindView(value = R.id.fragment_location_detail_location_code)
    protected BordaTextView textViewLocationCode;

    @BindView(value = R.id.fragment_location_detail_location_rfid)
    protected BordaTextView textViewLocationRfid;

    @BindView(value = R.id.fragment_location_detail_merge_card)
    protected CardView cardViewMerge;

    @BindView(value = R.id.fragment_location_detail_location_merge_rfid)
    protected BordaTextView textViewMergeRfid;

    /**
     * Kept as fields so that setupViews and showMergeLocation can hide or show the two test
     * buttons after they are created.
     */
    protected BordaFloatingActionButton testTagButton;
    protected BordaFloatingActionButton mergeTestTagButton;

    /**
     * merge may be null when the location has no merged tag; setupViews then hides the merge-test
     * button.
     */
    public static LocationDetailFragment newInstance(Location l, RfidTag merge) {
        LocationDetailFragment fragment = new LocationDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LOCATION, l);
        args.putSerializable(KEY_LOCATION_MERGE, merge);
        fragment.setArguments(args);
        return fragment;
    }

    private Location getLocation() {
        return (Location) getArguments().getSerializable(KEY_LOCATION);
    }

    private RfidTag getMergeLocation() {
        return (RfidTag) getArguments().getSerializable(KEY_LOCATION_MERGE);
    }

    /**
     * Four buttons, in order: read to merge, write and merge, test location tag, test merge tag.
     */
    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {

        List<BordaFloatingActionButton> buttons = new ArrayList<>();

        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_yellow,
                R.drawable.ic_nfc_white_24dp,
                R.string.location_tag_merge,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getController().onReadTagRequested();
                    }
                }));

        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_create_white_24dp,
                R.string.location_tag_write_merge,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getController().onWriteTagRequested();
                    }
                }));

        buttons.add(testTagButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_blue,
                R.drawable.ic_speaker_phone_white_24dp,
                R.string.location_tag_test,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tests the location's own rfid as stored in the arguments.
                        getController().onTestTag(getLocation().rfid);
                    }
                }));

        buttons.add(mergeTestTagButton = BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_turquoise,
                R.drawable.ic_speaker_phone_white_24dp,
                R.string.location_merge_tag_test,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the merge tag from the arguments when clicked, so it picks up a
                        // tag stored later by showMergeLocation.
                        getController().onTestTag(getMergeLocation().rfid);
                    }
                }));

        return buttons;
    }

    /**
     * With null, only the merge-test button is hidden and the card is left as the layout set it.
     * Otherwise the tag is saved in the arguments, the card shows its rfid, and the button is
     * shown.
     */
    public void showMergeLocation(RfidTag item) {
        if (item == null) {
            mergeTestTagButton.setVisibility(View.GONE);
        } else {
            getArguments().putSerializable(KEY_LOCATION_MERGE, item);
            cardViewMerge.setVisibility(View.VISIBLE);
            textViewMergeRfid.setText(item.rfid);
            mergeTestTagButton.show(false);
        }
    }

    @Override
    protected void setupViews() {

        Location l = getLocation();
        // showMergeLocation uses mergeTestTagButton, so the floating buttons must already exist
        // when this runs.
        showMergeLocation(getMergeLocation());

        textViewLocationName.setText(l.name);
        textViewLocationCode.setText(String.format(getString(R.string.location_code_format), l.code));

        // Without a location rfid the test button is hidden and the rfid text is left unset.
        if (StringUtils.isEmpty(l.rfid)) {
            testTagButton.setVisibility(View.GONE);
        } else {
            textViewLocationRfid.setText(l.rfid);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location_detail;
    }

    @Override
    protected boolean shouldUseController() {
        // Enabled because every button click is sent through getController().
        return true;
    }
}

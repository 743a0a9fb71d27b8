/*
 * Waits for a location RFID tag while the screen is visible. onResume registers a
 * DeviceSessionListener with the shared DeviceManager and lowers antenna power, and onPause undoes
 * both. The listener counts sightings per RFID. When one tag reaches the threshold, it calls
 * stop() and hands that RFID to the LocationReadPresenter controller.
 */
package com.lanvolia.handheld.location;

import android.os.Bundle;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;

import java.util.HashMap;

public class LocationReadTagFragment extends BordaFragment<LocationReadPresenter>
{
    private DeviceSessionListener sessionListener = new DeviceSessionListener()
    {
        // Sighting counts keyed by RFID. They last as long as this fragment instance and are not
        // cleared in onPause.
        private final HashMap<String, Integer> counts = new HashMap<>();

        // A tag counts as read once it has been seen five times
        @Override
        public void onTagFound(String rfid)
        {
            // The lock serializes concurrent onTagFound calls, so the read, increment and store
            // for one RFID cannot interleave.
            synchronized (counts)
            {
                if (!counts.containsKey(rfid))
                {
                    counts.put(rfid, 1);
                }
                else
                {
                    // Trace: sightings one to four store 1, 2, 3 and 4. The fifth computes 5,
                    // which is not stored, and triggers the report below.
                    int count = counts.get(rfid) + 1;

                    if (count < 5)
                    {
                        counts.put(rfid, count);
                    }
                    else
                    {
                        // stop() runs before the controller is told, and both happen while the
                        // lock on counts is still held.
                        stop();
                        getController().onLocationTagRead(rfid);
                    }
                }
            }
        }
    };

    public static LocationReadTagFragment newInstance()
    {
        Bundle bundle = new Bundle();
        LocationReadTagFragment fragment = new LocationReadTagFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void setupViews()
    {
        // nothing to do
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_location_read_tag;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Adding the listener here and removing it in onPause means tags are counted only while
        // the fragment is resumed.
        DeviceManager.getInstance().addListener(sessionListener);
        // Antenna power is 120 while this screen is active; onPause() sends 300 back.
        DeviceManager.getInstance().sendCommand(new SetAntennaPowerCommand((short)120));
    }

    @Override
    public void onPause()
    {
        DeviceManager.getInstance().removeListener(sessionListener);
        DeviceManager.getInstance().sendCommand(SetAntennaPowerCommand.DEFAULT);
        super.onPause();
    }
}

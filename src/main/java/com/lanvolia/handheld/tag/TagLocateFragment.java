package com.lanvolia.handheld.tag;

import android.os.Bundle;
import android.widget.SeekBar;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;

import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device.command.AbortCommand;
import com.lanvolia.handheld.device.command.LocateCommand;
import com.lanvolia.handheld.device.command.GetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetSoundCommand;
import com.lanvolia.handheld.device.command.GetBeeperVolumeCommand;

public class TagLocateFragment extends BordaFragment<TagNavigator> implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.fragment_tag_locate_tag_rfid)
    protected BordaTextView textViewTagRfid;

    @BindView(R.id.fragment_tag_locate_tag_qr)
    protected BordaTextView textViewTagQr;

    @BindView(R.id.fragment_tag_locate_beeper_seek_bar)
    protected SeekBar seekBarBeeperLevel;

    @BindView(R.id.fragment_tag_locate_progress)
    protected CircleProgressView progressViewProximityPercentage;

    /**
     * The level is stored as a Serializable Integer, so a missing value is distinguishable from a
     * level of 0.
     */
    private boolean hasRestoreLevel() {
        return getArguments().getSerializable("key_beeper_restore_level") != null;
    }

    private int getRestoreLevel() {
        // Precondition: hasRestoreLevel() is true. Unboxing a missing value throws.
        return (Integer) getArguments().getSerializable("key_beeper_restore_level");
    }

    private boolean wasDynamicPowerEnabled() {
        // Precondition: onDynamicPowerChanged has stored a value. Unboxing a missing value throws.
        return (Boolean) getArguments().getSerializable("key_dynamic_power_was_enable");
    }

    private String getRfid() {
        return getArguments().getString("key_rfid");
    }

    public static TagLocateFragment newInstance(String rfid) {
        TagLocateFragment screen = new TagLocateFragment();
        Bundle args = new Bundle();
        args.putString("key_rfid", rfid);
        screen.setArguments(args);

        return screen;
    }

    private void setDynamicPowerWasEnabled(boolean enabled) {
        getArguments().putSerializable("key_dynamic_power_was_enable", enabled);
    }

    private void setRestoreLevel(int level) {
        getArguments().putSerializable("key_beeper_restore_level", level);
    }

    private void stopLocating() {
        DeviceManager.getInstance().sendCommand(new AbortCommand());
    }

    private void startLocating() {
        // Sends the current seek bar level, then dynamic power off, then a locate request for the
        // RFID, in that order.
        DeviceManager.getInstance().sendCommand(new SetSoundCommand(seekBarBeeperLevel.getProgress()));
        DeviceManager.getInstance().sendCommand(new SetDynamicPowerCommand(false));
        DeviceManager.getInstance().sendCommand(new LocateCommand(getRfid()));
    }

    @Override
    protected void setupViews() {
        seekBarBeeperLevel.setOnSeekBarChangeListener(this);
        textViewTagRfid.setText(getRfid());
        textViewTagQr.setText(ResourceResolver.resolve(getRfid(), ContextRegistry.getInstance().getUserContext().getCustomerType()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_locate;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar sends only an AbortCommand. The chosen level is sent later,
        // when startLocating runs.
        stopLocating();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume. It is removed only in onRefresh's paused branch.
        DeviceManager.getInstance().addListener(proximityListener);

        // Without a saved beeper level the reader settings are requested first
        if (!hasRestoreLevel()) {
            DeviceManager.getInstance().sendCommand(new GetBeeperVolumeCommand());
        } else {
            // With a saved level, the beeper volume request is skipped and the startLocating
            // commands are sent directly.
            startLocating();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocating();
    }

    /**
     * Stores the level from onBeeperLevel and the flag from onDynamicPowerChanged. onRefresh sends both
     * back when paused, so both must be stored before then.
     */
    private DeviceListener proximityListener = new DeviceListener() {
        @Override
        public void onBeeperLevel(int level) {
            setRestoreLevel(level);
            seekBarBeeperLevel.setProgress(level);
            DeviceManager.getInstance().sendCommand(new GetDynamicPowerCommand());
        }

        @Override
        public void onProximity(int proximityPercent) {
            // The value goes to the progress view unscaled.
            progressViewProximityPercentage.setValue(proximityPercent);
        }

        @Override
        public void onDynamicPowerChanged(boolean dynamicPowerEnabled) {
            setDynamicPowerWasEnabled(dynamicPowerEnabled);
            startLocating();
        }

        @Override
        public void onRefresh() {
            if (isPausedState()) {
                // Restores the saved sound level and dynamic power flag, then detaches so no further
                // callbacks reach this fragment.
                DeviceManager.getInstance().sendCommand(new SetSoundCommand(getRestoreLevel()));
                DeviceManager.getInstance().sendCommand(new SetDynamicPowerCommand(wasDynamicPowerEnabled()));
                DeviceManager.getInstance().removeListener(this);
            } else {
                startLocating();
            }
        }
    };
}

/*
 * Wires DeviceStatusFragment's view fields and disconnect click to an inflated layout, then undoes
 * it. bind looks up each view by its resource id, failing if any is missing, assigns it directly
 * into the fragment's protected fields, and attaches a debouncing click listener that calls
 * onDisconnectButtonClick. The returned unbinder holds the fragment and the button so that unbind
 * can clear every field and the listener; a second unbind throws IllegalStateException. The
 * fragment's bound fields must stay non-private for these direct assignments to compile.
 */
package com.lanvolia.handheld.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class DeviceStatusFragment$$ViewBinder<T extends DeviceStatusFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        DeviceStatusFragment$$ViewBinder.DeviceStatusUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field in the error raised if the view is missing or has
        // the wrong type.
        target.textViewDeviceName = finder.castView(finder.findRequiredView(source, R.id.fragment_device_status_device_name, "field 'textViewDeviceName'"),
                R.id.fragment_device_status_device_name, "field 'textViewDeviceName'");

        target.batteryBar = finder.castView(finder.findRequiredView(source, R.id.fragment_device_status_battery_bar, "field 'batteryBar'"),
                R.id.fragment_device_status_battery_bar, "field 'batteryBar'");

        target.seekBarPower = finder.castView(finder.findRequiredView(source, R.id.fragment_device_status_beeper_power_seeker, "field 'seekBarPower'"),
                R.id.fragment_device_status_beeper_power_seeker, "field 'seekBarPower'");

        target.seekBarBeeperLevel = finder.castView(finder.findRequiredView(source, R.id.fragment_device_status_beeper_volume_seeker, "field 'seekBarBeeperLevel'"),
                R.id.fragment_device_status_beeper_volume_seeker, "field 'seekBarBeeperLevel'");

        target.switchDynamicPower = finder.castView(finder.findRequiredView(source, R.id.fragment_device_status_dynamic_power_switch, "field 'switchDynamicPower'"),
                R.id.fragment_device_status_dynamic_power_switch, "field 'switchDynamicPower'");

        unbinder.disconnectButton = finder.findRequiredView(source, R.id.fragment_device_status_disconnect_button, "method 'onDisconnectButtonClick'");
        unbinder.disconnectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDisconnectButtonClick();
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply its own unbinder.
     */
    protected DeviceStatusFragment$$ViewBinder.DeviceStatusUnbinder<T> createUnbinder(T target) {
        return new DeviceStatusFragment$$ViewBinder.DeviceStatusUnbinder<>(target);
    }

    protected static class DeviceStatusUnbinder<T extends DeviceStatusFragment> implements Unbinder {
        private T target;
        View disconnectButton;

        protected DeviceStatusUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A cleared target marks an unbinder that was already used, so a second call fails
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.textViewDeviceName = null;
            target.batteryBar = null;
            target.seekBarPower = null;
            target.seekBarBeeperLevel = null;
            target.switchDynamicPower = null;

            // Dropping the listener releases the anonymous listener's hold on the fragment it
            // captured.
            disconnectButton.setOnClickListener(null);
            disconnectButton = null;

            this.target = null;
        }
    }
}

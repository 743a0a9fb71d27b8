/*
 * List row for a Bluetooth device. onBindItem casts the bound item to BluetoothDevice, and
 * bindDevice shows its name and hardware address.
 */
package com.lanvolia.handheld.ui.entity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;

public class BluetoothDeviceHolder extends ItemViewHolder {

    private TextView deviceName;

    private TextView deviceMac;

    public BluetoothDeviceHolder(View itemView) {
        super(itemView);

        this.deviceName = itemView.findViewById(R.id.layout_entity_bluetooth_device_name);
        this.deviceMac = itemView.findViewById(R.id.layout_entity_bluetooth_device_mac);
    }

    @Override
    public void onBindItem(Object item) {

        bindDevice((BluetoothDevice) item);
    }

    public void bindDevice(BluetoothDevice device) {

        // getName returns null when the remote name is not known, and setText(null) then leaves
        // the name view blank while the address still shows.
        deviceName.setText(device.getName());
        deviceMac.setText(device.getAddress());
    }

}

/*
 * Builds a device-info request that includes battery data; DeviceManager sends it every minute
 * while connected.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.DeviceInfoRequest;
import com.rfid.protocol.Request;

public class PingCommand extends MemoryBankCommand {

    @Override
    protected Request buildMessage() {
        DeviceInfoRequest param = new DeviceInfoRequest();
        param.setIncludeBattery(true);
        return param;
    }
}

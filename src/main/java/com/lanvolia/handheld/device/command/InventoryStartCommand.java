/*
 * Builds the inventory-start request that DeviceSessionListener.start sends when a session begins.
 */
package com.lanvolia.handheld.device.command;

import com.rfid.protocol.InventoryStartRequest;
import com.rfid.protocol.Request;

public class InventoryStartCommand extends MemoryBankCommand {

    @Override
    protected Request buildMessage() {
        return new InventoryStartRequest();
    }
}

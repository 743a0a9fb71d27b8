/*
 * Base for anything that can be serialised into a reader command string.
 */
package com.lanvolia.handheld.device.command;

public abstract class DeviceCommand {

    public abstract String toCommandString();
}

/*
 * Holds a region code, an enabled state and a frequency list, and builds a RegionRequest from
 * them. DEFAULT is enabled with region code TUR and four frequencies.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.core.codec.StringUtils;
import com.rfid.protocol.RegionRequest;
import com.rfid.protocol.Request;

@SuppressWarnings({"unused", "WeakerAccess"})
public class RegionCommand extends MemoryBankCommand {

    public static final RegionCommand DEFAULT = new RegionCommand(
            true,
            "TUR",
            "865700", "866300", "866900", "867500"
    );

    private boolean enabled;

    private String regionCode;

    private String[] frequencies;

    public RegionCommand(boolean enabled, String regionCode, String... frequencies) {
        this.enabled = enabled;
        this.regionCode = regionCode;
        this.frequencies = frequencies;
    }

    @Override
    protected Request buildMessage() {
        RegionRequest message = new RegionRequest();
        message.setEnabled(enabled);
        // The enabled state is also sent as its complement.
        message.setDisabled(!enabled);
        message.setRegionCode(regionCode);
        // The frequencies are joined with commas into one string, so the default list becomes
        // 865700,866300,866900,867500.
        message.setFrequencies(StringUtils.join(",", frequencies));
        return message;
    }
}

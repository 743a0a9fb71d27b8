/*
 * Reset causes keyed by contiguous codes 0x00–0x10, with Unknown at 0xFF.
 */
package com.lanvolia.core.device;

public enum ResetCause {
    None(0x00),
    Brownout(0x01),
    ResetPin(0x02),
    SoftwareBor(0x03),
    WakeupLpmX_5(0x04),
    SecurityViolation(0x05),
    Svsl(0x06),
    Svsh(0x07),
    SvmlOvp(0x08),
    SvmhOvp(0x09),
    SoftwarePor(0x0A),
    WdtTimeout(0x0B),
    WdtPasswordViolation(0x0C),
    FlashPasswordViolation(0x0D),
    Reserved(0x0E),
    PeripheralAreaFetch(0x0F),
    PmmPasswordViolation(0x10),
    Unknown(0xFF),
    ;

    /**
     * None is a real match for code 0, not a fallback; fromCode(0x0B) returns WdtTimeout, and
     * unlisted codes such as 0x11 return Unknown.
     */
    public static ResetCause fromCode(final int code) {
        final ResetCause types[] = ResetCause.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    ResetCause(int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}

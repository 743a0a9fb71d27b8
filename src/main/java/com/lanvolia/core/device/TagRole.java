/*
 * Tag roles coded 0–9. fromCode falls back to None, which is also the match for code 0, so 0 and
 * an unlisted code such as 10 give the same result.
 */
package com.lanvolia.core.device;

public enum TagRole {
    None(0),
    ActiveReader(1),
    LF_IR(2),
    MotherTag(3),
    TemperatureTag(4),
    InfantTag(5),
    mInfant(6),
    uInfant(7),
    AssetTag(8),
    BadgeTag(9),
    ;

    public static TagRole fromCode(final int code) {
        for (TagRole role : TagRole.values()) {
            if (role.matches(code)) {
                return role;
            }
        }

        return None;
    }

    private int code;

    TagRole(final int number) {
        code = number;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}

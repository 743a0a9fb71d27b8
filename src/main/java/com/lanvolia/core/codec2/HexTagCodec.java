package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.HexUtils;
import com.lanvolia.core.codec.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between hexadecimal tags and their numeric identifiers.
 *
 * LOC: BDBD [2 digits] 32 [16 hex serial]
 * ASS: BDBD [2 digits] 34 [16 hex serial]
 *
 * Encode: 12345 -> BDBD0134 + serial as 16 hex digits
 */
public class HexTagCodec implements TagCodec {

    /**
     * Tag layout: BDBD, a two-digit field, type code 32 or 34, then 16 hex digits; 24 characters
     * in all.
     */
    private static final Pattern HEX_TAG_PATTERN = Pattern.compile("^BDBD([0-9]{2})(32|34)([0-9a-fA-F]{16})$");
    private static final Pattern DOTTED_TAG_PATTERN = Pattern.compile("^BDBD[:\\.]([0-9]{2})[:\\.](32|34)[:\\.]([0-9]+)$");
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[0-9]{1,6}$");

    private boolean isDigitsOnly(String tagUrn) {
        return NUMERIC_PATTERN.matcher(tagUrn).matches();
    }

    public String normalize(String urnStr) {
        // Some tags are prefixed with 'BD.BD' instead of 'BDBD'
        if(urnStr.startsWith("BD.BD")) {
            return urnStr.replaceAll("BD.BD", "BDBD");
        }

        return urnStr;
    }

    /**
     * Decodes a tag into its display identifier.
     */
    @Override
    public String toDisplayId(String tagUrn, int type) {
        String displayId = "";

        // Assumes a tag matching HEX_TAG_PATTERN; shorter input throws. E.g.
        // BDBD01340000000000003039: type 34, serial 3039 hex = 12345, giving F-12345.
        String typeCode = tagUrn.substring(6, 8);
        String serial = tagUrn.substring(8);
        serial = StringUtils.trimLeading(serial, '0');
        serial = HexUtils.hexToDecimal(serial);

        if (typeCode.equals("34")) {
            displayId = String.format("F-%s", serial);
        } else if (typeCode.equals("32")) {
            displayId = String.format("L-%s", serial);
        }

        return displayId;
    }

    /**
     * Encodes a numeric or dotted identifier into a hex tag.
     */
    @Override
    public String toTag(String displayId, int type) {
        String urn = "";

        // One to six digits always encode as an asset tag with field 01; the dotted form keeps its
        // own field and type.
        if (isDigitsOnly(displayId)) {
            urn = toRawTag(displayId, type);
        } else {
            String normal = normalize(displayId);
            Matcher matcher = DOTTED_TAG_PATTERN.matcher(normal);

            // E.g. BD.BD:01:34.12345 normalizes to BDBD:01:34.12345 and encodes as
            // BDBD01340000000000003039.
            if (matcher.matches()) {
                String companyId = matcher.group(1);
                String schemeId = matcher.group(2);
                String serial = matcher.group(3);

                serial = HexUtils.decimalToHex(serial);
                serial = StringUtils.padLeft(serial, 16, "0");

                urn = "BDBD" + companyId + schemeId + serial;
            }
        }

        return urn;
    }

    /**
     * Encodes a numeric identifier into an asset hex tag.
     */
    @Override
    public String toRawTag(String displayId, int type) {
        String partitionCode = "BDBD0134";

        String hexId = HexUtils.decimalToHex(displayId);
        hexId = StringUtils.padLeft(hexId, 16, "0");

        return partitionCode + hexId;
    }

    /**
     * Returns true if the tag is a valid hex tag.
     */
    @Override
    public boolean isDecodable(String tagUrn, int type) {
        return HEX_TAG_PATTERN.matcher(tagUrn).matches();
    }

    @Override
    public boolean isEncodable(String displayId, int type) {
        String normal = normalize(displayId);

        // Normalizes before matching, so dotted input with a BD.BD prefix is accepted just as
        // toTag accepts it.
        return DOTTED_TAG_PATTERN.matcher(normal).matches()
                || NUMERIC_PATTERN.matcher(normal).matches();
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        ResourceResolver.ResourceType tagKind = ResourceResolver.ResourceType.UNKNOWN;

        // Only field 01 is classified; a tag with another two-digit field is UNKNOWN even though
        // it decodes.
        if (tagUrn.startsWith("BDBD0134")) {
            tagKind = ResourceResolver.ResourceType.ASSET;
        } else if (tagUrn.startsWith("BDBD0132")) {
            tagKind = ResourceResolver.ResourceType.LOCATION;
        }

        return tagKind;
    }
}

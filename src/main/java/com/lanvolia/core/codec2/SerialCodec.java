package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.StringUtils;

import java.util.regex.Pattern;

/**
 * Converts between UHF tags and their six digit identifiers.
 *
 * 000456 -> BDBD01FF110103 0000000456
 */
public class SerialCodec implements TagCodec {

    /**
     * 24 characters: a fixed 14-character prefix, five zeros, then five digits.
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("^BDBD01FF110103[0]{5}[0-9]{5}$");
    /**
     * The leading zero keeps padded output inside TAG_PATTERN's run of five zeros, so encoded tags
     * decode again.
     */
    private static final Pattern SIX_DIGIT_PATTERN = Pattern.compile("^[0][0-9]{5}$");

    /**
     * Decodes a tag into its six digit identifier.
     */
    @Override
    public String toDisplayId(String tagUrn, int type) {
        // Takes the last six characters, the final padding zero plus five digits: ...0000000456
        // gives 000456.
        return tagUrn.substring(18, 24);
    }

    /**
     * Converts a numeric displayId into an EPC tag.
     */
    @Override
    public String toTag(String displayId, int type) {
        String partitionCode = "BDBD01FF110103";
        displayId = StringUtils.padLeft(displayId, 10, "0");

        return partitionCode + displayId;
    }

    /**
     * Converts a numeric displayId into an EPC tag.
     */
    @Override
    public String toRawTag(String displayId, int type) {
        String partitionCode = "BDBD01FF110103";
        displayId = StringUtils.padLeft(displayId, 10, "0");

        return partitionCode + displayId;
    }

    /**
     * Returns true if the tag is a valid UHF serial tag.
     */
    @Override
    public boolean isDecodable(String tagUrn, int type) {
        return TAG_PATTERN.matcher(tagUrn).matches();
    }

    /**
     * A tag can only be encoded if it is six digits long with a leading zero.
     */
    @Override
    public boolean isEncodable(String tag, int type) {
        return SIX_DIGIT_PATTERN.matcher(tag).matches();
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        // Every serial tag classifies as an asset, whatever its content.
        return ResourceResolver.ResourceType.ASSET;
    }

}

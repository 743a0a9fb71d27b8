package com.lanvolia.core.codec2;

import java.util.regex.Pattern;

/**
 * UHF Gen2 tags starting with E200, passed through unchanged.
 */
public class Gen2Codec implements TagCodec {

    /**
     * 24 characters: E200 followed by 20 hex digits, in either case, returned unchanged.
     */
    private static final Pattern GEN2_PATTERN = Pattern.compile("^E200([0-9a-fA-F]{20})$");

    /**
     * Returns the tag itself if it is decodable, otherwise an empty string.
     */
    @Override
    public String toDisplayId(String tagUrn, int type) {
        if (!isDecodable(tagUrn, type)) {
            return "";
        }

        return tagUrn;
    }

    /**
     * Returns the identifier itself if it is encodable, otherwise an empty string.
     */
    @Override
    public String toTag(String displayId, int type) {
        if (!isEncodable(displayId, type)) {
            return "";
        }

        return displayId;
    }

    @Override
    public String toRawTag(String tag, int type) {
        // Unlike toTag this does no check, so FullCodecChain.encodeAll includes any non-empty
        // input as is.
        return tag;
    }

    @Override
    public boolean isDecodable(String tagUrn, int type) {
        return GEN2_PATTERN.matcher(tagUrn).matches();
    }

    @Override
    public boolean isEncodable(String displayId, int type) {
        // Encoding and decoding accept the same strings, since tags pass through unchanged.
        return isDecodable(displayId, type);
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        return ResourceResolver.ResourceType.ASSET;
    }

}

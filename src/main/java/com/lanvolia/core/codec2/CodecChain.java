package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CodecChain implements TagCodec {

    private List<TagCodec> codecs;

    /**
     * createCodecs() runs inside this constructor, before subclass fields are set, so it must not
     * depend on them.
     */
    public CodecChain() {
        codecs = createCodecs();
    }

    /**
     * List order is priority: the first codec whose isDecodable or isEncodable answers true
     * handles the call.
     */
    protected abstract List<TagCodec> createCodecs();

    /**
     * Decodes a tag into its human readable representation using the first codec that can decode it.
     */
    @Override
    public String toDisplayId(String tag, int length) {
        String displayId = "";

        TagCodec decoder = findDecoder(tag, length);
        if (decoder != null) {
            displayId = decoder.toDisplayId(tag, length);
        }

        // Empty when no codec in the chain can decode the tag.
        return displayId;
    }

    /**
     * Encodes a display identifier into a tag using the first codec that can encode it.
     */
    @Override
    public String toTag(String displayId, int length) {
        // Empty when no codec accepts the identifier.
        String tag = "";

        TagCodec encoder = findEncoder(displayId, length);
        if (encoder != null) {
            tag = encoder.toTag(displayId, length);
        }

        return tag;
    }

    /**
     * Not supported by a chain; use encodeAll() instead.
     */
    @Override
    public String toRawTag(String tag, int length) {
        throw new UnsupportedOperationException();
    }

    /**
     * Tests if this action can decode the UHF or numeric tag string.
     */
    @Override
    public boolean isDecodable(String tag, int length) {
        boolean isDecodable = false;

        TagCodec codec = findDecoder(tag, length);
        if (codec != null) {
            // Equals findDecoder(...) != null, since the found codec already answered true.
            isDecodable = codec.isDecodable(tag, length);
        }

        return isDecodable;
    }

    /**
     * Tests if this action can encode the UHF or numeric tag string.
     */
    @Override
    public boolean isEncodable(String tag, int length) {
        boolean isEncodable = false;

        TagCodec encoder = findEncoder(tag, length);
        if (encoder != null) {
            isEncodable = encoder.isEncodable(tag, length);
        }

        return isEncodable;
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int length) {
        ResourceResolver.ResourceType tagKind = ResourceResolver.ResourceType.UNKNOWN;

        TagCodec decoder = findDecoder(tagUrn, length);
        if (decoder != null) {
            tagKind = decoder.classify(tagUrn, length);
        }

        return tagKind;
    }

    protected TagCodec findDecoder(String tagUrn, int length) {
        for (TagCodec codec : codecs) {
            if (codec.isDecodable(tagUrn, length)) {
                return codec;
            }
        }

        return null;
    }

    protected TagCodec findEncoder(String displayId, int length) {
        for (TagCodec codec : codecs) {
            if (codec.isEncodable(displayId, length)) {
                return codec;
            }
        }

        return null;
    }

    /**
     * Collects the non-empty raw tags produced by every codec in the chain.
     */
    public List<String> encodeAll(String tag, int length) {
        List<String> rawTags = new ArrayList<String>();
        // Every codec is asked, whether or not it can encode the input. E.g. BasicCodecChain with
        // "12345" yields BDBD01FF1101030000012345 then BDBD01340000000000003039.
        for (TagCodec codec : codecs) {
            String rawTag = codec.toRawTag(tag, length);
            if (!StringUtils.isEmpty(rawTag)) {
                rawTags.add(rawTag);
            }
        }
        return rawTags;
    }


}

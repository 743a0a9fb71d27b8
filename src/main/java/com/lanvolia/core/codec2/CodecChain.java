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
    public String toDisplayId(String tag, int type) {
        String displayId = "";

        TagCodec decoder = findDecoder(tag, type);
        if (decoder != null) {
            displayId = decoder.toDisplayId(tag, type);
        }

        // Empty when no codec in the chain can decode the tag.
        return displayId;
    }

    /**
     * Encodes a display identifier into a tag using the first codec that can encode it.
     */
    @Override
    public String toTag(String displayId, int type) {
        // Empty when no codec accepts the identifier.
        String tag = "";

        TagCodec encoder = findEncoder(displayId, type);
        if (encoder != null) {
            tag = encoder.toTag(displayId, type);
        }

        return tag;
    }

    /**
     * Not supported by a chain; use encodeAll() instead.
     */
    @Override
    public String toRawTag(String tag, int type) {
        throw new UnsupportedOperationException();
    }

    /**
     * Tests if this action can decode the UHF or numeric tag string.
     */
    @Override
    public boolean isDecodable(String tag, int type) {
        boolean isDecodable = false;

        TagCodec codec = findDecoder(tag, type);
        if (codec != null) {
            // Equals findDecoder(...) != null, since the found codec already answered true.
            isDecodable = codec.isDecodable(tag, type);
        }

        return isDecodable;
    }

    /**
     * Tests if this action can encode the UHF or numeric tag string.
     */
    @Override
    public boolean isEncodable(String tag, int type) {
        boolean isEncodable = false;

        TagCodec encoder = findEncoder(tag, type);
        if (encoder != null) {
            isEncodable = encoder.isEncodable(tag, type);
        }

        return isEncodable;
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        ResourceResolver.ResourceType tagKind = ResourceResolver.ResourceType.UNKNOWN;

        TagCodec decoder = findDecoder(tagUrn, type);
        if (decoder != null) {
            tagKind = decoder.classify(tagUrn, type);
        }

        return tagKind;
    }

    protected TagCodec findDecoder(String tagUrn, int type) {
        for (TagCodec codec : codecs) {
            if (codec.isDecodable(tagUrn, type)) {
                return codec;
            }
        }

        return null;
    }

    protected TagCodec findEncoder(String displayId, int type) {
        for (TagCodec codec : codecs) {
            if (codec.isEncodable(displayId, type)) {
                return codec;
            }
        }

        return null;
    }

    /**
     * Collects the non-empty raw tags produced by every codec in the chain.
     */
    public List<String> encodeAll(String tag, int type) {
        List<String> rawTags = new ArrayList<String>();
        // Every codec is asked, whether or not it can encode the input. E.g. BasicCodecChain with
        // "12345" yields BDBD01FF1101030000012345 then BDBD01340000000000003039.
        for (TagCodec codec : codecs) {
            String rawTag = codec.toRawTag(tag, type);
            if (!StringUtils.isEmpty(rawTag)) {
                rawTags.add(rawTag);
            }
        }
        return rawTags;
    }


}

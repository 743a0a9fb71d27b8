package com.lanvolia.core.codec2;

/**
 * RFID Tag Service
 * <p/>
 * Provides encoding and decoding functions for RFID tags.
 */
public interface TagCodec {

    /**
     * GiaiCodec uses length to pick its scheme; SerialCodec, HexTagCodec, PartitionCodec and
     * Gen2Codec ignore it.
     */
    public String toDisplayId(String tagUrn, int length);

    public String toTag(String displayId, int length);

    public String toRawTag(String tagUrn, int length);

    public boolean isDecodable(String tagUrn, int length);

    public boolean isEncodable(String displayId, int length);

    public ResourceResolver.ResourceType classify(String tagUrn, int length);

}

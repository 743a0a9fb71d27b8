package com.lanvolia.core.codec2;

/**
 * RFID Tag Service
 * <p/>
 * Provides encoding and decoding functions for RFID tags.
 */
public interface TagCodec {

    /**
     * GiaiCodec uses type to pick its scheme; SerialCodec, HexTagCodec, PartitionCodec and
     * Gen2Codec ignore it.
     */
    public String toDisplayId(String tagUrn, int type);

    public String toTag(String displayId, int type);

    public String toRawTag(String tagUrn, int type);

    public boolean isDecodable(String tagUrn, int type);

    public boolean isEncodable(String displayId, int type);

    public ResourceResolver.ResourceType classify(String tagUrn, int type);

}

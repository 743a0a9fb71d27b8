/*
 * Supplies a three-codec chain; lookups try SerialCodec, then HexTagCodec, then PartitionCodec and
 * use the first that accepts the input.
 */
package com.lanvolia.core.codec2;

import java.util.ArrayList;
import java.util.List;

public class ExtendedCodecChain extends CodecChain {

    @Override
    protected List<TagCodec> createCodecs() {
        List<TagCodec> codecs = new ArrayList<TagCodec>();

        codecs.add(new SerialCodec());
        codecs.add(new HexTagCodec());
        codecs.add(new PartitionCodec());

        return codecs;
    }
}

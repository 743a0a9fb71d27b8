/*
 * Supplies a four-codec chain that ends with Gen2Codec; lookups use the first codec, in this list
 * order, that accepts the input.
 */
package com.lanvolia.core.codec2;

import java.util.ArrayList;
import java.util.List;

public class FullCodecChain extends CodecChain {

    @Override
    protected List<TagCodec> createCodecs() {
        List<TagCodec> codecs = new ArrayList<TagCodec>();

        codecs.add(new SerialCodec());
        codecs.add(new HexTagCodec());
        codecs.add(new PartitionCodec());
        codecs.add(new Gen2Codec());

        return codecs;
    }

}

/*
 * Supplies a two-codec chain in which lookups try SerialCodec before HexTagCodec, so the earlier
 * matching codec wins.
 */
package com.lanvolia.core.codec2;

import java.util.ArrayList;
import java.util.List;

public class BasicCodecChain extends CodecChain {

    @Override
    protected List<TagCodec> createCodecs() {
        List<TagCodec> codecs = new ArrayList<TagCodec>();

        codecs.add(new SerialCodec());
        codecs.add(new HexTagCodec());

        return codecs;
    }

}

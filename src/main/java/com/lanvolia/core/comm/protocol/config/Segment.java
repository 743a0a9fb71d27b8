/*
 * Holds one segment's flags and level; SegmentTable creates one for each set mask bit, keyed by
 * its fixed index.
 */
package com.lanvolia.core.comm.protocol.config;

import com.lanvolia.core.protocol.Packet;

public class Segment extends Packet {

    public boolean sampled;
    public boolean inverted;
    public boolean pulsed;
    public boolean latched;
    public short level;

    public final int index;

    public Segment(int index) {
        this.index = index;
    }
}

/*
 * Channel modes that Channel and Sample decode from byte codes 0, 1 and 2.
 */
package com.lanvolia.core.comm.protocol.model;

public enum ChannelMode {
    NONE,
    NEC,
    BORDA
}

package com.lanvolia.core.crc;

/**
 * A table-free, bitwise CRC of 1 to 64 bits. Every parameter is masked to the width.
 */
public class Crc {
    public enum CrcType {
        CRC_CCITT,
        CRC_16,
        CRC_32,
    }

    public long poly;      ///< polynomial
    public long init;      ///< crc initial value
    public long check;     ///< expected checksum of a valid message
    public long xorOut;    ///< final xor mask
    public boolean reflectIn;///< reflect input
    public boolean reflectOut;///< reflect output
    public int steps;
    public long mask;      ///< cached from size
    public int width;      ///< size in bits
    private long topBit;    ///< for xor decision

    public Crc(final int bits, final long polynomial, final long initial, final long expectedCheck, final long xorMask, final boolean reflectInput, final boolean reflectOutput) throws Exception {
        if (bits > 64 || bits < 1) {
            throw new Exception("Size must be between 1-64");
        }

        long bitmask = 0;

        // generate bitmasks
        for (int i = 0; i < bits; ++i) {
            // For bits = 16 this builds 0xFFFF; for 64 every bit is set.
            bitmask |= (1L << i);
        }

        poly = polynomial & bitmask;

        init = initial & bitmask;
        check = expectedCheck & bitmask;
        xorOut = xorMask & bitmask;
        reflectIn = reflectInput;
        reflectOut = reflectOutput;

        steps = 1;
        // Counts 8 and 64 up to the width: 16 bits gives steps 2, 64 bits gives 3.
        for (int i = 8; i <= 64 && i <= bits; i *= 8) {
            steps++;
        }

        mask = bitmask;
        width = bits;

        // For a width of 16 this is 0x8000, the bit tested before each shift.
        topBit = (1L << (width - 1));
    }

    private long reverseBits(long i) {
        long ret = 0;

        // loop trough bits
        for (int j = 0; j < width; j++) {
            // test if lowest bit is set
            if ((i & 1) != 0) {
                // set mirrored bit
                ret |= 1L << (width-1-j);
            }

            // shift right one
            i >>= 1;
        }

        return ret;
    }

    public static Crc forType(final CrcType type) throws Exception {
        // check is the checksum of a message followed by its CRC (reflected CRCs low byte first).
        switch (type) {
            case CRC_CCITT:
                return new Crc(16, 0x1021, 0xFFFF, 0x0, 0x0, false, false);
            case CRC_16:
                return new Crc(16, 0x8005, 0x0000, 0x0, 0x0, true, true);
            case CRC_32:
                return new Crc(32, 0x04C11DB7, 0xFFFFFFFF, 0x2144DF1C, 0xFFFFFFFF, true, true);
        }

        throw new Exception("Unknown CRC Type!");
    }

    /**
     * Stops at the end of data even if start + length runs past it. Empty input returns (init ^
     * xorOut) & mask, which is 0xFFFF for CCITT, so verify fails.
     */
    public long checksum(final byte[] data, final int start, final int length) {
        long crc;

        // init with inititial value
        crc = init;

        // loop trough all bytes
        for (int i = start; i < data.length && i < (start+length); i++) {
            // A negative byte sign-extends here, but the extra high bits only move upward and are
            // masked off at the end. A reflected byte is mirrored within its own 8 bits.
            crc ^= (reflectIn ? reverseBits(data[i] & 0xFF) >> (width - 8) : data[i]) << (width - 8);

            // shift 8 bits here
            for (int j = 0; j < 8; j++)
            {
                if ((topBit & crc) != 0) {
                    crc = (crc << 1) ^ poly;
                } else {
                    crc = crc << 1;
                }
            }
        }

        // reflect bits
        if (reflectOut) {
            crc = reverseBits(crc);
        }

        return ((crc ^ xorOut) & mask);
    }

    /**
     * Compares against check over the whole array, so data must already include its CRC bytes.
     */
    public boolean verify(final byte[] data) {
        return verifyRange(data, 0, data.length);
    }

    public boolean verifyRange(final byte[] data, final int start, final int length) {
        final long sum = checksum(data, start, length);

        return check == (sum & mask);
    }
}

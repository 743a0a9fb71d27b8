/*
 * Builds and parses frames of the link protocol. Each frame is a 4-byte header (flags, sequence,
 * function, payload length), then the payload and, if the CRC flag is set, a 2-byte CRC-CCITT
 * checksum, high byte first. encode turns a Command into one frame, or into a run of chained
 * frames when the payload exceeds 127 bytes, and uses buildHeader for every header. parse checks
 * bounds and hands the slice to Frame, which reads the flags through Header and ResponseStatus.
 */
package com.lanvolia.core.nfc.protocol;

import com.lanvolia.core.crc.Crc;

import java.util.ArrayList;
import java.util.List;

public final class FrameCodec {

    /**
     * Fixed header size that encode, parse and Frame use to size and offset every header.
     */
    public static int headerLength() {
        return 4;
    }

    /**
     * Returns null instead of throwing for a null array, an empty or too-short slice, a negative
     * offset, or a slice that runs past the array end. Comparing offset with response.length -
     * length avoids computing offset + length.
     */
    public static Frame parse(byte[] response, int offset, int length) {
        if (response == null)
            return null;

        if (length == 0)
            return null;

        if (offset < 0)
            return null;

        if (length < headerLength() || offset > response.length - length)
            return null;

        // When the CRC bit of the flag byte is set, the slice must also hold the 2 checksum bytes,
        // so at least 6 bytes; with fewer, Frame would compute a negative payload size.
        if ((response[offset] & 1) != 0 && length < headerLength() + 2)
            return null;

        return new Frame(response, offset, length);
    }

    /**
     * The flag byte carries the CRC flag in bit 0 and the chained flag in bit 1; the version and
     * status bits stay 0. payloadLength is a signed byte, and encode only passes values from 0 to
     * 127.
     */
    static byte[] buildHeader(byte function, byte payloadLength, byte sequence, boolean hasCrc, boolean chained) {
        byte[] buffer = new byte[FrameCodec.headerLength()];

        buffer[0] = (byte) 0x00;
        buffer[1] = sequence;
        buffer[2] = function;
        buffer[3] = payloadLength;

        if (hasCrc)
            buffer[0] = (byte) (buffer[0] | 1);
        if (chained)
            buffer[0] = (byte) (buffer[0] | 2);

        buffer[0] = (byte) (buffer[0] | 0);

        return buffer;
    }

    /**
     * Frames a command for sending. A payload of up to 127 bytes gives a single unchained frame,
     * and null data gives a bare header with length 0. A longer payload is split into consecutive
     * frames that share the same sequence number. With hasCrc, each frame gets its own checksum
     * over its header and payload.
     */
    public static byte[] encode(Command command, byte sequence, boolean hasCrc) throws Exception {
        byte[] frameNoCrc = null;

        if (command.data != null) {
            int length = command.data.length;
            // For 300 bytes the loop emits blocks of 127, 127 and 46 bytes, and the first two are
            // chained. With CRC the result is 3 × (4 + 2) + 300 = 318 bytes.
            if (length > 127) {
                List<Byte> block = new ArrayList<>();
                List<Byte> output = new ArrayList<>();
                int index = 0;
                int blockLength = 0;
                int maxLength = 127;
                byte[] data = new byte[length];
                byte[] payloadPack;
                System.arraycopy(command.data, 0, data, 0, length);

                // split the payload into blocks of at most 127 bytes, each with its own header;
                // every block but the last is marked chained
                while (length > 0) {
                    if (length > maxLength) {
                        blockLength = maxLength;
                        for (byte b : buildHeader(command.function, (byte) blockLength, sequence, hasCrc, true)) {
                            block.add(b);
                        }
                        payloadPack = new byte[blockLength];
                        System.arraycopy(data, index, payloadPack, 0, blockLength);
                        for (byte b : payloadPack) {
                            block.add(b);
                        }
                        index += blockLength;
                    } else {
                        blockLength = length;
                        for (byte b : buildHeader(command.function, (byte) blockLength, sequence, hasCrc, false)) {
                            block.add(b);
                        }
                        payloadPack = new byte[blockLength];
                        System.arraycopy(data, index, payloadPack, 0, payloadPack.length);
                        for (byte b : payloadPack) {
                            block.add(b);
                        }
                        index += blockLength;
                    }
                    length -= blockLength;

                    // The checksum covers only the current block, so each chained frame can be
                    // checked on its own. The block is cleared afterwards so the next header
                    // starts a fresh buffer.
                    if (hasCrc) {
                        Crc crc = Crc.forType(Crc.CrcType.CRC_CCITT);
                        byte[] pack = new byte[block.size()];
                        for (int i = 0; i < block.size(); i++) {
                            pack[i] = block.get(i);
                        }

                        long checksum = crc.checksum(pack, 0, block.size());
                        output.addAll(output.size(), block);

                        // Only the low 16 bits of the checksum are written, high byte first.
                        output.add((byte) (checksum >> 8));
                        output.add((byte) checksum);
                        block.clear();
                    } else {
                        output.addAll(output.size(), block);
                        block.clear();
                    }
                }
                byte[] pack = new byte[output.size()];
                for (int i = 0; i < output.size(); i++) {
                    pack[i] = output.get(i);
                }
                // Long payloads return here and skip the single-frame CRC step below, because each
                // block already carries its own checksum.
                return pack;
            } else {
                frameNoCrc = buildHeader(command.function, (byte) length, sequence, hasCrc, false);
                byte[] payload = new byte[length];
                System.arraycopy(command.data, 0, payload, 0, length);

                byte[] frame = new byte[frameNoCrc.length + payload.length];
                System.arraycopy(frameNoCrc, 0, frame, 0, frameNoCrc.length);
                System.arraycopy(payload, 0, frame, frameNoCrc.length, payload.length);
                frameNoCrc = frame;
            }
        } else {
            frameNoCrc = buildHeader(command.function, (byte) 0, sequence, hasCrc, false);
        }

        // Single-frame path: the checksum is computed over header plus payload and appended
        // big-endian, giving a total length of 4 + n + 2.
        if (hasCrc) {
            byte[] frame = new byte[frameNoCrc.length + 2];
            System.arraycopy(frameNoCrc, 0, frame, 0, frameNoCrc.length);
            Crc crc = Crc.forType(Crc.CrcType.CRC_CCITT);

            long checksum = crc.checksum(frame, 0, frameNoCrc.length);
            frame[frameNoCrc.length] = (byte) (checksum >> 8);
            frame[frameNoCrc.length + 1] = (byte) checksum;

            return frame;
        } else {
            return frameNoCrc;
        }
    }

    public static byte protocolVersion() {
        return 0;
    }

    /**
     * Response status codes carried in the high nibble of a received frame's flag byte; None is
     * the result for any code without an entry.
     */
    public enum ResponseStatus {
        SUCCESS(0),
        NOT_ENOUGH_LENGTH(1),
        VERSION_MISMATCH(2),
        INVALID_FUNCTION_ID(3),
        INSUFFICIENT_MEMORY(4),
        SIZE_NOT_EXPECTED(5),
        CRC_MISMATCH(6),
        UNEXPECTED_RETURN(7),
        FUNCTION_IS_NOT_VALID(8),
        RETURN_SIZE_TOO_BIG(9),

        None(0xff);

        private int code;

        ResponseStatus(int code) {
            this.code = code;
        }

        /**
         * Searches the constants in order. Frame passes a 4-bit value from 0 to 15, so codes 10–15
         * resolve to None rather than throwing.
         */
        public static ResponseStatus fromCode(int code) {
            ResponseStatus[] enumVals = ResponseStatus.values();
            for (int i = 0; i < enumVals.length; i++) {
                if (enumVals[i].matchesCode(code))
                    return enumVals[i];
            }
            return None;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * Raw view of the 4 header bytes in wire order: flags at index 0, then sequence, function and
     * payload length, the same layout buildHeader writes.
     */
    static class Header {
        public byte sequence;
        public byte payloadLength;
        public byte function;
        public byte flags;

        public Header(byte[] source) {
            this.flags = source[0];
            this.sequence = source[1];
            this.function = source[2];
            this.payloadLength = source[3];
        }
    }
}

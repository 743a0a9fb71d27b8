package com.lanvolia.core.nfc.protocol;

import com.lanvolia.core.crc.Crc;

import java.util.ArrayList;
import java.util.List;

public final class FrameCodec {

    public static int headerLength() {
        return 4;
    }

    public static Frame parse(byte[] response, int offset, int length) {
        if (response == null)
            return null;

        if (length == 0)
            return null;

        if (offset < 0)
            return null;

        if (length < headerLength() || offset > response.length - length)
            return null;

        if ((response[offset] & 1) != 0 && length < headerLength() + 2)
            return null;

        return new Frame(response, offset, length);
    }

    static byte[] buildHeader(byte payloadLength, byte param1, byte code, boolean hasCrc, boolean chained) {
        byte[] buffer = new byte[FrameCodec.headerLength()];

        buffer[0] = (byte) 0x00;
        buffer[1] = code;
        buffer[2] = payloadLength;
        buffer[3] = param1;

        if (hasCrc)
            buffer[0] = (byte) (buffer[0] | 1);
        if (chained)
            buffer[0] = (byte) (buffer[0] | 2);

        buffer[0] = (byte) (buffer[0] | 0);

        return buffer;
    }

    public static byte[] encode(Command command, byte sequence, boolean hasCrc) throws Exception {
        byte[] payloadLength = null;

        if (command.data != null) {
            int length = command.data.length;
            if (length > 127) {
                List<Byte> lst = new ArrayList<>();
                List<Byte> lst2 = new ArrayList<>();
                int index = 0;
                int pLength = 0;
                int maxLength = 127;
                byte[] data = new byte[length];
                byte[] payloadPack;
                System.arraycopy(command.data, 0, data, 0, length);

                // split the payload into blocks of at most 127 bytes, each with its own header;
                // every block but the last is marked chained
                while (length > 0) {
                    if (length > maxLength) {
                        pLength = maxLength;
                        for (byte b : buildHeader(command.code, (byte) pLength, sequence, true, true)) {
                            lst.add(b);
                        }
                        payloadPack = new byte[pLength];
                        System.arraycopy(data, index, payloadPack, 0, pLength);
                        for (byte b : payloadPack) {
                            lst.add(b);
                        }
                        index += pLength;
                    } else {
                        pLength = length;
                        for (byte b : buildHeader(command.code, (byte) pLength, sequence, true, false)) {
                            lst.add(b);
                        }
                        payloadPack = new byte[pLength];
                        System.arraycopy(data, index, payloadPack, 0, payloadPack.length);
                        for (byte b : payloadPack) {
                            lst.add(b);
                        }
                        index += pLength;
                    }
                    length -= pLength;

                    if (hasCrc) {
                        Crc crc = Crc.forType(Crc.CrcType.CRC_CCITT);
                        byte[] pack = new byte[lst.size()];
                        for (int i = 0; i < lst.size(); i++) {
                            pack[i] = lst.get(i);
                        }

                        long checksum = crc.checksum(pack, 0, lst.size());
                        lst2.addAll(lst2.size(), lst);

                        lst2.add((byte) (checksum >> 8));
                        lst2.add((byte) checksum);
                        lst.clear();
                    }
                }
                byte[] pack = new byte[lst2.size()];
                for (int i = 0; i < lst2.size(); i++) {
                    pack[i] = lst2.get(i);
                }
                return pack;
            } else {
                payloadLength = buildHeader(command.code, (byte) length, sequence, hasCrc, false);
                byte[] payload = new byte[length];
                System.arraycopy(command.data, 0, payload, 0, length);

                byte[] frame = new byte[payloadLength.length + payload.length];
                System.arraycopy(payloadLength, 0, frame, 0, payloadLength.length);
                System.arraycopy(payload, 0, frame, payloadLength.length, payload.length);
                payloadLength = frame;
            }
        } else {
            payloadLength = buildHeader(command.code, (byte) 0, sequence, hasCrc, false);
        }

        if (hasCrc) {
            byte[] frame = new byte[payloadLength.length + 2];
            System.arraycopy(payloadLength, 0, frame, 0, payloadLength.length);
            Crc crc = Crc.forType(Crc.CrcType.CRC_CCITT);

            long checksum = crc.checksum(frame, 0, payloadLength.length);
            frame[payloadLength.length] = (byte) (checksum >> 8);
            frame[payloadLength.length + 1] = (byte) checksum;

            return frame;
        } else {
            return payloadLength;
        }
    }

    public static byte defaultCode() {
        byte initCode = 0;
        return initCode;
    }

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

    static class Header {
        public byte code;
        public byte param2;
        public byte param1;
        public byte flags;

        public Header(byte[] source) {
            this.flags = source[0];
            this.code = source[1];
            this.param1 = source[2];
            this.param2 = source[3];
        }
    }
}

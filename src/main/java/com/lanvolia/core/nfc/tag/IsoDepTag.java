/*
 * Drives an ISO-DEP tag as a byte channel for DeviceAgent. prepare connects and runs one
 * status-checked exchange. sendBytesWithAck opens a session, writes the message with a 2-byte
 * big-endian length prefix at address 0 in 24-byte UPDATE BINARY commands, then closes the
 * session. sendBytes then waits 50 ms and reads the reply back: a 2-byte length at address 0,
 * followed by the data from address 2. Every exchange passes through checkResponse, which turns a
 * status word other than 0x9000 into an IOException, and every callback here is posted through
 * runOnMain.
 */
package com.lanvolia.core.nfc.tag;

import android.content.Context;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.lanvolia.core.agent.ActionCallback;
import com.lanvolia.core.agent.ConnectionState;
import com.lanvolia.core.util.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class IsoDepTag extends NfcTag {
    /**
     * Null when the tag lacks ISO-DEP support, as IsoDep.get returns; prepare checks for this
     * before any exchange.
     */
    private IsoDep isoDep;

    public IsoDepTag(Context context, Tag tag) {
        super(context, tag);
        this.isoDep = IsoDep.get(tag);
    }

    /**
     * Writes full 24-byte pieces at consecutive addresses, then the remainder; e.g. 50 bytes go
     * out as 24 at 0, 24 at 24 and 2 at 48. An empty array sends no block.
     */
    private void writeChunks(int addr, byte[] data) throws IOException {
        byte[] chunk;
        int pieceLen = 24;
        int remainLen = data.length;

        // the address also serves as the source offset into data
        while (remainLen > pieceLen) {
            chunk = new byte[pieceLen];
            System.arraycopy(data, addr, chunk, 0, chunk.length);
            writeBlock(addr, chunk);

            addr += pieceLen;
            remainLen -= pieceLen;
        }

        if (remainLen > 0) {
            chunk = new byte[remainLen];
            System.arraycopy(data, addr, chunk, 0, chunk.length);
            writeBlock(addr, chunk);
        }
    }

    private void checkResponse(byte[] response) throws IOException {
        // the first two bytes must hold the 0x9000 success status word
        if (response == null || response.length < 2) {
            throw new IOException("NFC Response: " + (response == null ? "null" : ByteUtils.toHex(response)));
        }
        // Byte 0 is the high byte: 0x90 0x00 passes, while any other pair, e.g. 0x6A 0x82, throws
        // with the hex dump of the response.
        if (((ByteUtils.unsignedShiftLeft(response[0], 8)) | (ByteUtils.unsignedShiftLeft(response[1], 0))) != 0x9000) {
            throw new IOException("NFC Response: " + ByteUtils.toHex(response));
        }
    }

    /**
     * Reads with the same 24-byte split as writeChunks and joins the pieces in address order; e.g.
     * length 50 reads 24 at 0, 24 at 24 and 2 at 48. A length of 0 issues no read and returns an
     * empty array.
     */
    private byte[] readChunks(int addr, byte length) throws Exception {
        int pieceLen = 24;
        int remainLen = length;
        byte[] pieceData;
        List<Byte> list = new ArrayList<>();
        while (remainLen > pieceLen) {
            pieceData = readBlock(addr, (byte) pieceLen);

            for (byte b : pieceData) {
                list.add(b);
            }

            addr += pieceLen;
            remainLen -= pieceLen;
        }

        if (remainLen > 0) {
            pieceData = readBlock(addr, (byte) remainLen);
            for (byte b : pieceData) {
                list.add(b);
            }
        }

        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bytes[i] = list.get(i);
        }

        return bytes;
    }

    /**
     * Builds an ISO 7816-4 UPDATE BINARY APDU: class 0x00, instruction 0xD6, the address split
     * into P1 (high byte) and P2 (low byte), then Lc and the data. Lc is one byte, so data must
     * stay under 256 bytes, which the 24-byte pieces meet.
     */
    private void writeBlock(int addr, byte[] data) throws IOException {
        byte[] command = new byte[data.length + 5];
        command[0] = (byte) 0x00;
        command[1] = (byte) 0xD6;
        command[2] = (byte) (addr >> 8);
        command[3] = (byte) (addr & 0xff);
        command[4] = (byte) data.length;
        System.arraycopy(data, 0, command, 5, data.length);
        byte[] response = isoDep.transceive(command);
        checkResponse(response);
    }

    /**
     * Expects at least Le data bytes followed by the 2 status bytes, and throws for a negative Le.
     * The status is taken from offset Le, and the result drops the last 2 bytes, so a reply of
     * exactly Le + 2 bytes yields the Le data bytes.
     */
    private byte[] readBlock(int addr, byte Le) throws IOException {
        byte[] command = {};
        byte[] response = isoDep.transceive(command);

        if (response == null || Le < 0 || response.length < Le + 2) {
            throw new IOException("NFC Response: " + (response == null ? "null" : ByteUtils.toHex(response)));
        }

        byte[] buffer = new byte[2];
        System.arraycopy(response, Le, buffer, 0, buffer.length);

        checkResponse(buffer);

        byte[] responseWithoutState = new byte[response.length - buffer.length];
        System.arraycopy(response, 0, responseWithoutState, 0, responseWithoutState.length);
        return responseWithoutState;
    }

    private void nextSequence() throws IOException {
        byte selectCmd[] = {};
        byte[] response = isoDep.transceive(selectCmd);

        checkResponse(response);
    }

    private void selectApplication() throws IOException {
        byte selectCmd[] = {};

        byte[] response = isoDep.transceive(selectCmd);
        checkResponse(response);
    }

    private void beginSession() throws IOException {
        byte selectCmd[] = {};
        byte[] response = isoDep.transceive(selectCmd);
        checkResponse(response);
    }

    private void endSession() throws IOException {
        byte selectCmd[] = {};

        byte[] response = isoDep.transceive(selectCmd);
        checkResponse(response);
    }

    /**
     * Reply layout: a 2-byte big-endian length at address 0, then the data from address 2; e.g.
     * header bytes 0x00 0x10 lead to a 16-byte read at address 2.
     */
    private byte[] readSessionData() throws Exception {
        beginSession();
        byte[] headerBytes = readChunks(0x00, (byte) 0x02);
        int dataLength = (((ByteUtils.unsignedShiftLeft(headerBytes[0], 8)) | (ByteUtils.unsignedShiftLeft(headerBytes[1], 0))));
        return readChunks(0x02, (byte) dataLength);
    }

    /**
     * Same layout as readSessionData, but preceded by selectApplication instead of beginSession.
     */
    private byte[] readRawData() throws Exception {
        selectApplication();
        byte[] headerBytes = readChunks(0x00, (byte) 0x02);
        int dataLength = (((ByteUtils.unsignedShiftLeft(headerBytes[0], 8)) | (ByteUtils.unsignedShiftLeft(headerBytes[1], 0))));
        return readChunks(0x02, (byte) dataLength);
    }

    private void closeSession() throws IOException {
        endSession();
        byte[] data = {};
        writeChunks(0x00, data);
    }

    /**
     * Reads the stored data once and hands either the bytes or any thrown exception to the
     * callback through runOnMain.
     */
    @Override
    protected void transmit(final RawCallback callback) {
        try {
            final byte[] response = readRawData();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onData(response);
                }
            });
        } catch (final Exception e) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    /**
     * Moves the state to CONNECTING and then CONNECTED on success. An IOException from connect or
     * nextSequence resets it to IDLE and reports onFailed. A missing IsoDep reports onFailed
     * without changing the state.
     */
    @Override
    protected void prepare(final ActionCallback callback) {
        Runnable done;
        if (isoDep == null) {
            done = new Runnable() {
                @Override
                public void run() {
                    callback.onFailed();
                }
            };
        } else {
            setConnectionState(ConnectionState.CONNECTING);
            try {
                isoDep.connect();
                nextSequence();
                setConnectionState(ConnectionState.CONNECTED);
                done = new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnected();
                    }
                };
                runOnMain(done);
                // Returning here keeps the runOnMain at the end from posting a second callback.
                return;
            } catch (IOException e) {
                setConnectionState(ConnectionState.IDLE);
                done = new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed();
                    }
                };
            }
        }

        runOnMain(done);
    }

    /**
     * Chains a write and a read: only once the write has succeeded does it pause 50 ms on the
     * onSent thread and read the session reply. A write error skips the read and is forwarded to
     * onError.
     */
    @Override
    protected void sendBytes(final byte[] bytes, final RawCallback callback) {
        this.sendBytesWithAck(bytes, new ResultCallback() {
            @Override
            public void onSent() {
                try {
                    Thread.sleep(50);
                    final byte[] response = readSessionData();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onData(response);
                        }
                    });

                } catch (final Exception e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }

            @Override
            public void onError(final Exception e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    @Override
    protected void sendBytesWithAck(final byte[] bytes, final ResultCallback callback) {
        try {
            final byte[] buffer = new byte[bytes.length + 2];
            // The session is opened before writing and closed only after all chunks succeed; a
            // failed chunk skips closeSession and goes straight to onError.
            beginSession();
            buffer[0] = (byte) (bytes.length >> 8);
            buffer[1] = (byte) (bytes.length & 0xff);
            System.arraycopy(bytes, 0, buffer, 2, bytes.length);
            writeChunks(0x00, buffer);
            closeSession();

            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSent();
                }
            });
        } catch (final IOException exception) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(exception);
                }
            });
        }
    }
}

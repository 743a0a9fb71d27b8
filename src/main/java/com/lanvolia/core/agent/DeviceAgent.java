/*
 * Drives a tag over an abstract transport: subclasses supply prepare, transmit, sendBytes and
 * sendBytesWithAck, and this class builds requests and checks replies. Every command except
 * readSensors goes through sendCommand, which encodes a CommandFactory request with a rolling
 * sequence byte, sends it, validates the reply frame and decodes its payload into a Packet for the
 * caller's Callback. connect caches the returned BeaconFrame in deviceInfo, the state that
 * checkDevice, supports and getPayloadHex read afterwards. checkDevice chains readSensors and then
 * requestBattery to grade a version-2 tag.
 */
package com.lanvolia.core.agent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanvolia.core.codec.HexUtils;
import com.lanvolia.core.crc.Crc;
import com.lanvolia.core.device.DeviceClass;
import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.frames.DeviceStatus;
import com.lanvolia.core.frames.TimeRecord;
import com.lanvolia.core.nfc.protocol.Frame;
import com.lanvolia.core.nfc.protocol.FrameCodec;
import com.lanvolia.core.protocol.CommandFactory;
import com.lanvolia.core.protocol.CommandRequest;
import com.lanvolia.core.protocol.DeviceVersion;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.status.StatusFile;

public abstract class DeviceAgent {
    /**
     * Only subclasses change this, through setConnectionState; connect does not, so supports stays
     * false until a subclass sets CONNECTED.
     */
    private ConnectionState connectionState = ConnectionState.IDLE;
    /**
     * Sequence byte put into each encoded frame: the first command carries 10 and the next 11, and
     * after 127 byte overflow wraps it to -128.
     */
    private byte sequence = 10;
    /**
     * Stays null until connect succeeds; checkDevice and getPayloadHex read it, so connect must come
     * first.
     */
    private BeaconFrame deviceInfo;

    /**
     * Takes no outgoing data; readSensors relies on it to hand back raw status bytes through
     * onData, which skip the frame checks that sendCommand applies.
     */
    protected abstract void transmit(final RawCallback callback);
    /**
     * Transport setup that connectAndQuery runs before the tag-info command; if it calls onFailed,
     * connect is never attempted.
     */
    protected abstract void prepare(final ActionCallback callback);
    /**
     * Reports only onSent or onError, with no reply bytes.
     */
    protected abstract void sendBytesWithAck(final byte[] data, final ResultCallback callback);
    protected abstract void sendBytes(final byte[] data, final RawCallback callback);

    /**
     * Grades the tag in order: device class, then protocol version, then sensor events and battery
     * for version-2 tags. The class and version outcomes call only onSuccess, synchronously, with
     * no onStart or onComplete.
     */
    public void checkDevice(final DeviceClass expectedDeviceClass, final Callback<CheckResult> callback) {
        CheckResult checkResult;
        // check if it is another device!
        if (deviceInfo.deviceType != expectedDeviceClass) {
            checkResult = CheckResult.WRONG_TAG_TYPE;
        } else if (deviceInfo.version != DeviceVersion.BORDA_DEVICE_V2) {
            checkResult = CheckResult.NOT_NEW;
        } else {
            // for version 2, we have health checks of internal sensors!
            readSensors(new Callback<StatusFile>() {

                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onSuccess(final StatusFile statusFile) {
                    // eğer sensör verilerinde hata olan varsa
                    if (statusFile.secondaryEvents.eventsByCategory.size() > 0) {
                        callback.onSuccess(CheckResult.NOT_HEALTHY);
                    } else {
                        // check battery level!
                        requestBattery(new Callback<TimeRecord>() {

                            @Override
                            public void onSuccess(final TimeRecord timeRecord) {
                                // The threshold is strict: a level of 49 yields LOW_BATTERY, and
                                // 50 yields OK.
                                if (timeRecord.batteryLevel < 50) {
                                    callback.onSuccess(CheckResult.LOW_BATTERY);
                                } else {
                                    callback.onSuccess(CheckResult.OK);
                                }
                            }

                            @Override
                            public void onError(final Exception error) {
                                callback.onError(error);
                            }

                            @Override
                            public void onComplete() {
                                callback.onComplete();
                            }
                        });
                    }
                }

                @Override
                public void onError(final Exception error) {
                    callback.onError(error);
                }
            });

            // The result arrives later through the nested callbacks, so the synchronous onSuccess
            // below must be skipped.
            return;
        }

        callback.onSuccess(checkResult);
    }

    /**
     * Posts to the main thread's queue through a new Handler, so the runnable runs later even when
     * called from the main thread.
     */
    protected void runOnMain(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void setConnectionState(final ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * The pattern goes through String.format, so a literal percent sign in it must be written as
     * %%.
     */
    protected void log(final String pattern, final Object... args) {
        Log.d("AGENT", String.format(pattern, args));
    }

    public boolean supports(final PeripheralType peripheral) {
        // Before a subclass sets CONNECTED this is false; after that, the answer comes from
        // checkModuleConfig on the cached tag-info payload.
        if (isConnected()) {
            return CommandFactory.checkModuleConfig(peripheral, getPayloadHex());
        } else {
            return false;
        }
    }

    public void connect(final Callback<BeaconFrame> callback) {
        // Sends the tag-info command and takes its reply packet as a BeaconFrame. It is cached in
        // deviceInfo before the caller's onSuccess runs, so getDeviceInfo already returns it
        // inside that callback.
        sendCommand(CommandFactory.getTagInfoCommand(), new Callback<BeaconFrame>() {

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(final BeaconFrame beaconFrame) {
                deviceInfo = beaconFrame;
                callback.onSuccess(beaconFrame);
            }

            @Override
            public void onError(final Exception error) {
                callback.onError(error);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public void wakeUp(final Callback<DeviceStatus> callback) {
        // The catch reports exceptions raised while CommandFactory builds the request. Failures
        // inside sendCommand reach onError by themselves; sleep, calibrateTouchSensor and
        // requestBattery follow the same shape.
        try {
            sendCommand(CommandFactory.wakeUpCommand(), callback);
        } catch (Exception error) {
            callback.onError(error);
        }
    }

    /**
     * Runs prepare, then connect. Both failure paths collapse into onFailed and drop the
     * exception, and connect's onStart and onComplete are not forwarded.
     */
    public void connectAndQuery(final ActionCallback callback) {
        prepare(new ActionCallback() {

            @Override
            public void onConnected() {
                connect(new Callback<BeaconFrame>() {

                    @Override
                    public void onSuccess(final BeaconFrame beaconFrame) {
                        callback.onConnected();
                    }

                    @Override
                    public void onError(final Exception error) {
                        callback.onFailed();
                    }
                });
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        });
    }

    public boolean isConnected() {
        return (connectionState == ConnectionState.CONNECTED);
    }

    public BeaconFrame getDeviceInfo() {
        return deviceInfo;
    }

    protected String getPayloadHex() {
        // Hex payload of the cached BeaconFrame, which supports hands to
        // CommandFactory.checkModuleConfig.
        return deviceInfo.payloadHex;
    }

    public void sleep(final Callback<DeviceStatus> callback) {
        try {
            sendCommand(CommandFactory.sleepCommand(), callback);
        } catch (Exception error) {
            callback.onError(error);
        }
    }

    /**
     * Reads the status file through transmit instead of sendCommand, so no command is encoded and
     * no sequence number is used up. onStart fires before transmit, and onComplete is tied to the
     * transport's onSent.
     */
    public void readSensors(final Callback<StatusFile> callback) {
        try {
            callback.onStart();
            transmit(new RawCallback() {

                @Override
                public void onSent() {
                    callback.onComplete();
                }

                @Override
                public void onError(final Exception error) {
                    callback.onError(error);
                }

                @Override
                public void onData(final byte[] data) {
                    // A StatusFile parse failure goes to onError instead of escaping the transport
                    // callback.
                    try {
                        callback.onSuccess(new StatusFile(data));
                    } catch (Exception error) {
                        callback.onError(error);
                    }
                }
            });
        } catch (Exception error) {
            // Catches synchronous throws from transmit; onStart has already fired by then.
            callback.onError(error);
        }
    }

    public void calibrateTouchSensor(final Callback<DeviceStatus> callback) {
        try {
            sendCommand(CommandFactory.calibrateTouchSensorCommand(), callback);
        } catch (Exception error) {
            callback.onError(error);
        }
    }

    public void requestBattery(final Callback<TimeRecord> callback) {
        try {
            sendCommand(CommandFactory.getBatteryLevelCommand(), callback);
        } catch (Exception error) {
            callback.onError(error);
        }
    }

    /**
     * The reply is checked in this order: frame parse, version against the one sent, function
     * match, status, then CRC. Only after all pass is the payload decoded. Encoding runs before
     * onStart, so an encoding failure reaches onError with no onStart.
     */
    private void sendCommand(final CommandRequest request, final Callback callback) {
        try {
            // get the frame to send
            final byte[] bytes = FrameCodec.encode(request.command, nextSequence(), true);
            log("Sending command: " + request.getClass());
            log("Sending bytes: " + HexUtils.bytesToHex(bytes));

            // send it
            callback.onStart();
            // A reply is accepted on its function code; its sequence byte is not compared with the
            // one sent.
            sendBytes(bytes, new RawCallback() {

                @Override
                public void onSent() {
                    // onComplete follows the transport's onSent, so its timing relative to
                    // onSuccess depends on the subclass.
                    callback.onComplete();
                }

                @Override
                public void onError(final Exception error) {
                    callback.onError(error);
                }

                @Override
                public void onData(final byte[] responseData) {
                    try {
                        // parse frame
                        final Frame frame = FrameCodec.parse(responseData, 0, responseData.length);
                        if (frame.version != FrameCodec.protocolVersion()) {
                            throw new Exception("Version error");
                        }

                        // check function
                        if (request.command.function != frame.function) {
                            throw new Exception("Function type error");
                        }

                        // check status of response
                        if (frame.status != FrameCodec.ResponseStatus.SUCCESS) {
                            throw new Exception("SFCP error: " + frame.status.toString());
                        }

                        // check crc of whole frame
                        if (frame.hasCrc) {
                            // Crc.forType may throw, which lands in the catch below like any other
                            // validation failure. CRC_CCITT has a check value of 0, so the
                            // checksum over the reply with its CRC appended must come to 0.
                            final Crc crc = Crc.forType(Crc.CrcType.CRC_CCITT);
                            if (!crc.verify(responseData)) {
                                throw new Exception("CRC error");
                            }
                        }

                        // cool we are okay, let's parse payload
                        final Class<? extends Packet> packetClass = Packet.classForFunction(frame.function);
                        final Packet packet = Packet.fromBytes(packetClass, frame.data);

                        callback.onSuccess(packet);
                    } catch (Exception error) {
                        log("Exception occured while sending command: " + error.getMessage());
                        callback.onError(error);
                    }
                }
            });
        } catch (Exception error) {
            log("Exception occured while translating command: " + error.getMessage());
            callback.onError(error);
        }
    }

    private byte nextSequence() {
        // Post-increment: returns the current value, then advances the shared counter.
        return sequence++;
    }

    /**
     * Outcome-only callback taken by sendBytesWithAck; RawCallback adds onData for transports that
     * return reply bytes.
     */
    public interface ResultCallback {
        void onSent();
        void onError(final Exception error);
    }

    public interface RawCallback extends ResultCallback {
        void onData(final byte[] data);
    }
}

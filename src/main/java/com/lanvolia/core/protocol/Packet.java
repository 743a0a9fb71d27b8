/*
 * Turns raw device replies into typed packet objects and renders any packet's public fields as
 * text. classForFunction maps a command's function code byte to the record class its reply is
 * parsed as. fromBytes builds an instance of such a class from the received bytes. The result of
 * classForFunction can be passed straight to fromBytes, since every class it returns has a branch
 * there. The shared toString reads public fields by reflection, printing lists item by item and
 * int or byte arrays as dash-separated hex.
 */
package com.lanvolia.core.protocol;

import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.frames.DeviceConfig;
import com.lanvolia.core.frames.DeviceHeader;
import com.lanvolia.core.frames.MeasurementLog;
import com.lanvolia.core.frames.PlaceholderRecord;
import com.lanvolia.core.frames.RecordList;
import com.lanvolia.core.frames.ScanRecord;
import com.lanvolia.core.frames.SensorConfig;
import com.lanvolia.core.frames.SensorStats;
import com.lanvolia.core.frames.SessionRecord;
import com.lanvolia.core.frames.TagList;
import com.lanvolia.core.frames.VersionRecord;
import com.lanvolia.core.comm.protocol.model.Flags;
import com.lanvolia.core.util.ByteUtils;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Abstract and Serializable; fromBytes builds each packet by handing the received array to a
 * byte[] constructor of the chosen class.
 */
abstract public class Packet implements Serializable {

    /**
     * Picks the constructor by comparing structure against each listed class by identity, so only
     * the exact class matches, not a subclass or a same-named class from another package. Any
     * unlisted class, null included, yields null rather than an exception. The byte array goes
     * unchanged to the chosen constructor, which does the parsing, and whatever that constructor
     * throws passes up through the throws clause. RecordList has a branch here although
     * classForFunction never returns it.
     */
    public static Packet fromBytes(Class structure, byte[] received) throws Exception {
        // The first matching branch wins, so a duplicate key further down is never reached. Two
        // distinct SensorConfig classes appear: the imported one from frames and the
        // fully qualified one from sensor.data. Keep the qualified name, since the import
        // alone would send both branches to the same class.
        return
            structure == DeviceHeader.class                        ? new ScanRecord(received) :
            structure == BeaconFrame.class                          ? new BeaconFrame(received) :
            structure == com.lanvolia.core.frames.TimeRecord.class              ? new com.lanvolia.core.frames.TimeRecord(received) :
            structure == DeviceConfig.class                        ? new DeviceConfig(received) :
            structure == RecordList.class                          ? new RecordList(received) :
            structure == PlaceholderRecord.class                         ? new PlaceholderRecord(received) :
            structure == com.lanvolia.core.frames.PacketFrame.class             ? new com.lanvolia.core.frames.PacketFrame(received) :
            structure == com.lanvolia.core.frames.FlagRecord.class                     ? new com.lanvolia.core.frames.FlagRecord(received) :
            structure == com.lanvolia.core.comm.protocol.config.SegmentTable.class                      ? new com.lanvolia.core.comm.protocol.config.SegmentTable(received) :
            structure == com.lanvolia.core.sensor.data.SensorConfig.class                        ? new com.lanvolia.core.sensor.data.SensorConfig(received) :
            structure == com.lanvolia.core.comm.protocol.config.Sample.class                  ? new com.lanvolia.core.comm.protocol.config.Sample(received) :
            structure == com.lanvolia.core.comm.protocol.config.Configuration2.class                     ? new com.lanvolia.core.comm.protocol.config.Configuration2(received) :
            structure == com.lanvolia.core.sensor.data.FifoFrame.class                ? new com.lanvolia.core.sensor.data.FifoFrame(received) :
            structure == com.lanvolia.core.comm.protocol.model.Settings.class                    ? new com.lanvolia.core.comm.protocol.model.Settings(received) :
            structure == com.lanvolia.core.comm.protocol.model.Frame.class                    ? new com.lanvolia.core.comm.protocol.model.Frame(received) :
            structure == Flags.class                      ? new Flags(received) :
            structure == com.lanvolia.core.comm.protocol.model.Info.class                        ? new com.lanvolia.core.comm.protocol.model.Info(received) :
            structure == com.lanvolia.core.comm.protocol.model.ChannelList.class                    ? new com.lanvolia.core.comm.protocol.model.ChannelList(received) :
            structure == SensorConfig.class               ? new SensorConfig(received) :
            structure == MeasurementLog.class                             ? new MeasurementLog(received) :
            structure == com.lanvolia.core.sensor.data.DeviceInfo.class                     ? new com.lanvolia.core.sensor.data.DeviceInfo(received) :
            structure == com.lanvolia.core.frames.Ltr303Config.class                   ? new com.lanvolia.core.frames.Ltr303Config(received) :
            structure == com.lanvolia.core.frames.GainValue.class          ? new com.lanvolia.core.frames.GainValue(received) :
            structure == VersionRecord.class            ? new VersionRecord(received) :
            structure == com.lanvolia.core.frames.DeviceStatus.class             ? new com.lanvolia.core.frames.DeviceStatus(received) :
            structure == com.lanvolia.core.frames.SummaryRecord.class                    ? new com.lanvolia.core.frames.SummaryRecord(received) :
            structure == SessionRecord.class               ? new SessionRecord(received) :
            structure == TagList.class               ? new TagList(received) :
            structure == com.lanvolia.core.frames.BatteryLife.class               ? new com.lanvolia.core.frames.BatteryLife(received) :
            structure == SensorStats.class                            ? new SensorStats(received) :
            structure == com.lanvolia.core.sensor.data.MacAddress.class               ? new com.lanvolia.core.sensor.data.MacAddress(received) :
            structure == com.lanvolia.core.comm.protocol.config.Report.class                   ? new com.lanvolia.core.comm.protocol.config.Report(received) : null;
    }

    /**
     * Resolves the byte to a CommandFactory.CommandCode and returns the reply class for it:
     * GET_TAG_INFO gives BeaconFrame and RADIO_GET_CONFIG gives DeviceConfig. Every set command,
     * and each plain device command such as RESTART or SLEEP, replies with DeviceStatus. Each get
     * command has its own record class.
     */
    public static Class classForFunction(byte functionCode) throws Exception {
        CommandFactory.CommandCode functionType = CommandFactory.CommandCode.fromCode(functionCode);
        // This is a switch over an enum, so a null result from fromCode would throw
        // NullPointerException here before any case is tested.
        switch (functionType) {
            case GET_HASHES:
                return DeviceHeader.class;
            case GET_TAG_INFO:
                return BeaconFrame.class;
            // From here through BOOTLOADER_MODE every command shares the DeviceStatus reply.
            case CHECK_COMPONENTS:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case SET_TAG_ID:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case RESTART:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case RESET_TO_FACTORY_SETTINGS:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case UPDATE_INFO:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case SAVE_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case WAKE_UP:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case SLEEP:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case EXCITE:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BOOTLOADER_COMMAND:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BOOTLOADER_LOAD_DATA:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BOOTLOADER_MODE:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case GET_BATTERY_LEVEL:
                return com.lanvolia.core.frames.TimeRecord.class;
            case CALIBRATE_TOUCH_SENSOR:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case RADIO_GET_CONFIG:
                return DeviceConfig.class;
            case RADIO_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case CONFIG_PACKET_GET:
                return SessionRecord.class;
            case CONFIG_PACKET_SET:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case STAT_GET_CONFIG:
                return PlaceholderRecord.class;
            case STAT_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case ACTION_GET_CONFIG:
                return com.lanvolia.core.frames.PacketFrame.class;
            case ACTION_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BATTERY_GET_CONFIG:
                return com.lanvolia.core.frames.FlagRecord.class;
            case BATTERY_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BUTTON_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.config.SegmentTable.class;
            case BUTTON_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case ACCELEROMETER_GET_CONFIG:
                // This is the sensor.data SensorConfig, not the imported frames SensorConfig
                // returned for TEMP_HUM_SENSOR_GET_CONFIG. fromBytes keeps the two apart only
                // through its fully qualified branch.
                return com.lanvolia.core.sensor.data.SensorConfig.class;
            case ACCELEROMETER_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case IR_RECEIVER_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.config.Sample.class;
            case IR_RECEIVER_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case LF_RECEIVER_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.config.Configuration2.class;
            case LF_RECEIVER_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case TOUCH_GET_CONFIG:
                return com.lanvolia.core.sensor.data.FifoFrame.class;
            case TOUCH_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case LF_TRANSMITTER_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.model.Settings.class;
            case LF_TRANSMITTER_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case IR_LED_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.model.ChannelList.class;
            case IR_LED_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case IR_TRANSMITTER_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.model.Frame.class;
            case IR_TRANSMITTER_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case PIR_GET_CONFIG:
                return com.lanvolia.core.comm.protocol.model.Info.class;
            case PIR_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case SWITCH_GET_CONFIG:
                return Flags.class;
            case SWITCH_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case GET_TEMP_HUM_SENSOR_VALUE:
                return MeasurementLog.class;
            case TEMP_HUM_SENSOR_GET_CONFIG:
                // The imported frames SensorConfig, a different class from the sensor.data one
                // returned for ACCELEROMETER_GET_CONFIG.
                return SensorConfig.class;
            case TEMP_HUM_SENSOR_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case TEMP_HUM_SENSOR_BEGIN_CONVERTION:
                return com.lanvolia.core.sensor.data.DeviceInfo.class;
            case AMBIANCE_GET_CONFIG:
                return com.lanvolia.core.frames.Ltr303Config.class;
            case AMBIANCE_SET_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case GET_AMBIANCE_VALUE:
                return com.lanvolia.core.frames.GainValue.class;
            case GET_STATUS_CONFIG:
                return VersionRecord.class;
            case SET_STATUS_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case CONFIG_BLE_GET:
                return com.lanvolia.core.frames.SummaryRecord.class;
            case CONFIG_BLE_SET:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BLE_RESTART:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case FETCH_RF_STATS:
                return SensorStats.class;
            case FETCH_BATTERY_STATS:
                return com.lanvolia.core.frames.BatteryLife.class;
            case GET_DIAGNOSTICS:
                return TagList.class;
            case GET_UNIQUE_ID:
                return com.lanvolia.core.sensor.data.MacAddress.class;
            case SET_MATCH_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
            case BLE_TAG_GET_BLE_CONFIG:
                return com.lanvolia.core.comm.protocol.config.Report.class;
            case BLE_TAG_SET_BLE_CONFIG:
                return com.lanvolia.core.frames.DeviceStatus.class;
        }
        // Reached only by a command constant with no case above, since every case returns.
        throw new Exception("Unknown function type");
    }

    /**
     * Lists each public field as name, colon, value, by reflection. getFields includes inherited
     * public fields and guarantees no order, so the order of the lines can differ between
     * runtimes.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Field f: getClass().getFields()) {
            result.append(f.getName()).append(": ");
            try {
                Object obj = f.get(this);

                // A null value gets a single newline, and continue skips the extra newline
                // appended after every other value.
                if (obj == null) { result.append("\n"); continue; }
                // Only ArrayList and its subclasses take this branch; any other List type falls
                // through to its plain toString below. Each item's public fields print one per
                // line, with no marker between items. The newline after the loop then leaves a
                // blank line after the list.
                if (obj instanceof ArrayList) {
                    // The count line reads, for example, 3 items for a three-element list.
                    result.append(((ArrayList) obj).toArray().length).append(" items").append("\n");
                    for (Object item : (ArrayList<?>)obj) {
                        for (Field subfield : item.getClass().getFields()) {
                            result.append(subfield.getName()).append(": ").append(subfield.get(item)).append("\n");
                        }
                    }
                } else if(obj.getClass().isArray()){
                    final int length = Array.getLength(obj);
                    result.append("[").append(length).append("] = ");
                    for (int i = 0; i < length; i++) {
                        final Object entry = Array.get(obj, i);
                        // Integers print in lowercase hex without padding. A negative int shows
                        // all eight two's-complement digits, so -1 prints as ffffffff.
                        if (entry instanceof Integer) { // convert integer to hexadecimal
                            String value = Integer.toHexString((Integer)entry);
                            result.append(value);
                        } else if (entry instanceof Byte) { // convert byte to hexadecimal
                            // Each byte passes through ByteUtils.unsignedShiftLeft with a shift of
                            // 0 before conversion, and its hex is uppercased, unlike the int
                            // branch.
                            String value = Integer.toHexString(ByteUtils.unsignedShiftLeft(((Byte) entry).byteValue(), 0)).toUpperCase();
                            // A single hex digit gets a leading zero, so each byte prints at least
                            // two characters: A becomes 0A.
                            if (value.length() == 1) value = "0" + value;
                            result.append(value);
                        } else {
                            result.append(Array.get(obj, i));  // add the entry as it is
                        }
                        // With this check, three entries produce two dashes, as in 01-02-03, and
                        // an empty array prints just [0] = .
                        if (i != length - 1) {  // don't append the separator after the last entry
                            result.append("-");
                        }
                    }
                } else {
                    result.append(obj.toString());
                }
            } catch (IllegalAccessException e) {
                result.append("EXCEPTION");
                e.printStackTrace();
            }
            // Ends each non-null field; for array and plain values this is their only line break.
            result.append("\n");
        }
        return result.toString();
    }
}

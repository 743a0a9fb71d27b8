/*
 * Builds protocol command requests and decodes a per-command configuration flag field. Each
 * builder wraps, inside a CommandRequest, a Command that carries only a CommandCode value cast to
 * a byte and no payload. checkModuleConfig maps a peripheral type to a command code and hands it
 * to hasConfigFlag, which reads that code's two-bit slot from a hex string. The nested CommandCode
 * enum is the shared table of numeric codes for both paths.
 */
package com.lanvolia.core.protocol;

import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.nfc.protocol.Command;
import com.lanvolia.core.util.ByteUtils;

/**
 * Has only static members and is used without instances.
 */
public class CommandFactory {

    public static CommandRequest getTagInfoCommand() {
        // The (byte) cast keeps only the low eight bits, so codes above 127, such as 230, become
        // negative bytes with the same bit pattern; GET_TAG_INFO is 1 and is unchanged.
        Command command = new Command((byte) CommandFactory.CommandCode.GET_TAG_INFO.getCode(), null);
        return new CommandRequest(command);
    }

    /**
     * Maps a peripheral type to the command code whose flag is tested. Types are compared by code,
     * not by identity. HUMIDITY and TEMPERATURE read the same TEMP_HUM_SENSOR_GET_CONFIG flag. Any
     * type not listed returns false without parsing flagsHex.
     */
    public static boolean checkModuleConfig(PeripheralType ptype, String flagsHex) {
        // Left unassigned until a branch picks a value; the else branch returns early, so code is
        // always set when hasConfigFlag is reached.
        CommandFactory.CommandCode code;

        if (ptype.getCode() == PeripheralType.ACC.getCode()) {
            code = CommandFactory.CommandCode.ACCELEROMETER_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.AMBIANCE.getCode()) {
            code = CommandFactory.CommandCode.AMBIANCE_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.BATTERY.getCode()) {
            code = CommandFactory.CommandCode.BATTERY_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.BLE.getCode()) {
            code = CommandFactory.CommandCode.CONFIG_BLE_GET;
        } else if (ptype.getCode() == PeripheralType.BUTTON.getCode()) {
            code = CommandFactory.CommandCode.BUTTON_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.GPS.getCode()) {
            code = CommandFactory.CommandCode.GPS_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.HUMIDITY.getCode()) {
            code = CommandFactory.CommandCode.TEMP_HUM_SENSOR_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.IR_LEDS.getCode()) {
            code = CommandFactory.CommandCode.IR_LED_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.IR_RX.getCode()) {
            code = CommandFactory.CommandCode.IR_RECEIVER_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.IR_TX.getCode()) {
            code = CommandFactory.CommandCode.IR_TRANSMITTER_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.LF_RX.getCode()) {
            code = CommandFactory.CommandCode.LF_RECEIVER_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.LF_TX.getCode()) {
            code = CommandFactory.CommandCode.LF_TRANSMITTER_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.PIR.getCode()) {
            code = CommandFactory.CommandCode.PIR_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.PROXIMITY.getCode()) {
            code = CommandFactory.CommandCode.PROXIMITY_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.RGB.getCode()) {
            // RGB maps to RGB_READ_DATA (61), not to a GET_CONFIG code, so its flag is read from
            // slot 61.
            code = CommandFactory.CommandCode.RGB_READ_DATA;
        } else if (ptype.getCode() == PeripheralType.SWITCH.getCode()) {
            code = CommandFactory.CommandCode.SWITCH_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.TEMPERATURE.getCode()) {
            code = CommandFactory.CommandCode.TEMP_HUM_SENSOR_GET_CONFIG;
        } else if (ptype.getCode() == PeripheralType.TOUCH.getCode()) {
            code = CommandFactory.CommandCode.TOUCH_GET_CONFIG;
        } else {
            return false;
        }

        return hasConfigFlag(flagsHex, code);
    }

    // Each command code owns a 2-bit flag in the hex-encoded bit field.
    private static boolean hasConfigFlag(String flagsHex, CommandCode code) {
        // flagsHex must be long enough to hold the byte for the highest code checked.
        // PROXIMITY_GET_CONFIG (68) needs byte 17, so at least 36 hex digits; a shorter string
        // makes the index below go out of range.
        byte[] flagsById = ByteUtils.fromHex(flagsHex);
        // There are two bits per code, so the bit offset is twice the code and the byte index is
        // offset / 8. For example, TOUCH_GET_CONFIG is 38, which gives offset 76, byte 9 and shift
        // 4.
        int offset = (code.getCode() * 2);
        int index = offset / 8;

        // Because offset is always even, offset % 8 is 0, 2, 4 or 6, so a two-bit slot never spans
        // two bytes. Shifting right by that amount brings the slot into the low two bits; for
        // TOUCH, bits 4 and 5 of byte 9 are tested.
        int readByte = ByteUtils.unsignedShiftRightByte(flagsById[index], offset % 8);
        // Either bit set counts as configured; only the pair 00 gives false.
        return (readByte & 0x03) != 0x00;
    }

    /**
     * The wake-up, sleep, battery-level and calibration builders follow the same pattern,
     * returning a fresh request with a null payload on each call.
     */
    public static CommandRequest wakeUpCommand() {
        Command command = new Command((byte) CommandCode.WAKE_UP.getCode(), null);
        return new CommandRequest(command);
    }

    public static CommandRequest sleepCommand() {
        Command command = new Command((byte) CommandCode.SLEEP.getCode(), null);
        return new CommandRequest(command);
    }

    public static CommandRequest getBatteryLevelCommand() {
        Command command = new Command((byte) CommandCode.GET_BATTERY_LEVEL.getCode(), null);
        return new CommandRequest(command);
    }

    public static CommandRequest calibrateTouchSensorCommand() {
        Command command = new Command((byte) CommandCode.CALIBRATE_TOUCH_SENSOR.getCode(), null);
        return new CommandRequest(command);
    }

    /**
     * The codes are not contiguous: values such as 13, 17, 70 and 74 to 89 have no constant, and
     * fromCode returns NONE for them.
     */
    enum CommandCode {
        GET_HASHES(0),
        GET_TAG_INFO(1),
        CHECK_COMPONENTS(2),
        SET_TAG_ID(3),
        RESTART(4),
        RESET_TO_FACTORY_SETTINGS(5),
        UPDATE_INFO(6),
        SAVE_CONFIG(7),
        WAKE_UP(8),
        SLEEP(9),
        EXCITE(10),
        GET_UNIQUE_ID(11),


        SEND_TO_PROTOCOL(12),

        // BOOTLOADER CODES
        BOOTLOADER_COMMAND(14),
        BOOTLOADER_LOAD_DATA(15),
        BOOTLOADER_MODE(16),

        GET_BATTERY_LEVEL(18),
        CALIBRATE_TOUCH_SENSOR(19),

        // RADIO CODES
        RADIO_GET_CONFIG(20),
        RADIO_SET_CONFIG(21),
        CONFIG_PACKET_GET(22),
        CONFIG_PACKET_SET(23),

        //STAT CODES
        STAT_GET_CONFIG(24),
        STAT_SET_CONFIG(25),

        //ACTION_CODES
        ACTION_GET_CONFIG(26),
        ACTION_SET_CONFIG(27),

        //BATTERY CODES
        BATTERY_GET_CONFIG(28),
        BATTERY_SET_CONFIG(29),

        //BUTTON CODES
        BUTTON_GET_CONFIG(30),
        BUTTON_SET_CONFIG(31),

        //ACCELEROMETER CODES
        ACCELEROMETER_GET_CONFIG(32),
        ACCELEROMETER_SET_CONFIG(33),

        //IR RECEIVE CODES
        IR_RECEIVER_GET_CONFIG(34),
        IR_RECEIVER_SET_CONFIG(35),

        //LF RECEIVE CODES
        LF_RECEIVER_GET_CONFIG(36),
        LF_RECEIVER_SET_CONFIG(37),

        //TOUCH CODES
        TOUCH_GET_CONFIG(38),
        TOUCH_SET_CONFIG(39),

        //IR_TRANSMIT CODES
        IR_TRANSMITTER_GET_CONFIG(40),
        IR_TRANSMITTER_SET_CONFIG(41),

        //IR LED CODES
        IR_LED_GET_CONFIG(42),
        IR_LED_SET_CONFIG(43),

        //PIR CODES
        PIR_GET_CONFIG(44),
        PIR_SET_CONFIG(45),

        //SWITCH CODES
        SWITCH_GET_CONFIG(46),
        SWITCH_SET_CONFIG(47),

        //LF TRANSMITTER CODES
        LF_TRANSMITTER_GET_CONFIG(48),
        LF_TRANSMITTER_SET_CONFIG(49),

        //TEMP_HUM_SENSOR CODES
        TEMP_HUM_SENSOR_GET_CONFIG(50),
        TEMP_HUM_SENSOR_SET_CONFIG(51),
        GET_TEMP_HUM_SENSOR_VALUE(52),
        TEMP_HUM_SENSOR_BEGIN_CONVERTION(53),

        //GPS CODES
        GPS_GET_CONFIG(54),
        GPS_SET_CONFIG(55),

        //Ambiance CODES
        AMBIANCE_GET_CONFIG(56),
        AMBIANCE_SET_CONFIG(57),
        GET_AMBIANCE_VALUE(58),

        //STATUS CODES
        GET_STATUS_CONFIG(59),
        SET_STATUS_CONFIG(60),

        //RGB CODES
        RGB_READ_DATA(61),
        RGB_WRITE_DATA(62),
        RGB_COMMIT(63),
        RGB_READ_TABLE(64),

        //BLE CODES
        CONFIG_BLE_GET(65),
        CONFIG_BLE_SET(66),
        BLE_RESTART(67),

        //PROXIMITY CODES
        PROXIMITY_GET_CONFIG(68),
        PROXIMITY_SET_CONFIG(69),

        FETCH_RF_STATS(71),
        FETCH_BATTERY_STATS(72),
        GET_DIAGNOSTICS(73),

        //BLE TAG
        BLE_TAG_GET_BLE_CONFIG(90),
        BLE_TAG_SET_BLE_CONFIG(91),
        SET_MATCH_CONFIG(92),

        FETCH_LF_TX_STATISTICS(230),
        FETCH_LF_RX_STATISTICS(231),
        SEND_UNMODULATED_SIGNAL(240),
        SEND_TEST_SIGNAL(241),
        SEND_PRBS(242),
        RECEIVE_PRBS(243),
        STOP_OPERATION(245),
        BER_CALCULATED(250),

        //None
        NONE(255);

        private int code;

        CommandCode(int code) {
            this.code = code;
        }

        /**
         * Each call scans every constant in turn, and the first whose code equals the argument
         * wins. NONE is both the fallback and the constant for 255, so a NONE result does not tell
         * an unknown code apart from 255.
         */
        public static CommandCode fromCode(int code) {
            CommandCode[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].matchesCode(code))
                    return values[i];
            }
            return NONE;
        }

        public int getCode() {
            return code;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }
}

package com.lanvolia.core.device;

import java.io.Serializable;

/**
 * Each device code is a PeripheralType code shifted left by 7 bits, ORed with a per-device
 * sub-code. For example, a type code of 3 gives 3 << 7 = 0x180, and sub-code 0x02 then gives
 * 0x182. Sub-codes from 0x01 to 0x7F stay below the type bits; larger ones overlap them. Java
 * serializes enum constants by name only, so the code values never travel with a serialized
 * ErrorCode. Renaming a constant breaks reading data serialized under the old name.
 */
public enum ErrorCode implements Serializable {
    /**
     * Zero, built from no type code. Every shifted entry has a nonzero sub-code, so SUCCESS is the
     * only constant whose value is zero.
     */
    SUCCESS(0x0),

    // Accelerometer Device
    ACC_ERROR_INITIALIZED_BEFORE((PeripheralType.ACC.getCode() << 7) | 0x01),           // ACC Device Initialized before
    ACC_ERROR_NOT_INITIALIZED((PeripheralType.ACC.getCode() << 7) | 0x02),              // ACC Device not initialized
    ACC_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.ACC.getCode() << 7) | 0x03),            // Not Enough ACC Device when open
    ACC_ERROR_COM_OPEN_FAILED((PeripheralType.ACC.getCode() << 7) | 0x04),             // COM Open Failed when open
    ACC_ERROR_DEVICE_NOT_PRESENT((PeripheralType.ACC.getCode() << 7) | 0x05),          // Device not present when open
    ACC_ERROR_INVALID_PARAMETER((PeripheralType.ACC.getCode() << 7) | 0x06),           // Invalid polling device input
    ACC_ERROR_SET_CALLBACK_FAILED((PeripheralType.ACC.getCode() << 7) | 0x07),         // Invalid initial callback input
    ACC_ERROR_CLEAR_CALLBACK_FAILED((PeripheralType.ACC.getCode() << 7) | 0x08),       // Callback clear is crash with active callback
    ACC_ERROR_DEVICE_IS_ACTIVE((PeripheralType.ACC.getCode() << 7) | 0x09),            // Device is active when try to change callback with null

    // NFC Device
    NFC_ERROR_NOT_INITIALIZED((PeripheralType.NFC.getCode() << 7) | 0x01),            // Device is not initialized
    NFC_ERROR_INITIALIZED_BEFORE((PeripheralType.NFC.getCode() << 7) | 0x02),         // Device Initialized before
    NFC_ERROR_INVALID_PARAMETER((PeripheralType.NFC.getCode() << 7) | 0x03),          // Invalid parameter
    NFC_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.NFC.getCode() << 7) | 0x04),          // Not Enough Device
    NFC_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.NFC.getCode() << 7) | 0x05),       // Device Opened before
    NFC_ERROR_DEVICE_NOT_EXISTS((PeripheralType.NFC.getCode() << 7) | 0x06),          // Device not exists
    NFC_ERROR_CALLBACK_SET_FAILED((PeripheralType.NFC.getCode() << 7) | 0x07),        // Set callback failed
    NFC_ERROR_IN_RF_FIELD((PeripheralType.NFC.getCode() << 7) | 0x08),                // Device is in RF field

    // Blink Device
    BLINK_ERROR_INITIALIZED_BEFORE((PeripheralType.BLINK.getCode() << 7) | 0x01),     // BLINK Device Initialized before
    BLINK_ERROR_NOT_INITIALIZED((PeripheralType.BLINK.getCode() << 7) | 0x02),        // BLINK Device not initialized
    BLINK_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.BLINK.getCode() << 7) | 0x03),      // Not Enough BLINK Device
    BLINK_ERROR_TIMER_OPEN_FAILED((PeripheralType.BLINK.getCode() << 7) | 0x04),      // Cannot open Timer Device for SDK timer

    // Capture Device
    CAP_ERROR_INITIALIZED_BEFORE((PeripheralType.CAPTURE.getCode() << 7) | 0x01),     // Capture Device Initialized before
    CAP_ERROR_NOT_INITIALIZED((PeripheralType.CAPTURE.getCode() << 7) | 0x02),        // Capture Device not initialized
    CAP_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.CAPTURE.getCode() << 7) | 0x03),      // Not Enough Capture Device
    CAP_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.CAPTURE.getCode() << 7) | 0x04),   // Capture Device opened before
    CAP_ERROR_TIMER_REQUEST_FAILED((PeripheralType.CAPTURE.getCode() << 7) | 0x05),   // Time is not available

    // I2C Device
    I2C_ERROR_INITIALIZED_BEFORE((PeripheralType.I2C.getCode() << 7) | 0x01),         // I2C Device Initialized before
    I2C_ERROR_NOT_INITIALIZED((PeripheralType.I2C.getCode() << 7) | 0x02),            // I2C Device not initialized
    I2C_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.I2C.getCode() << 7) | 0x03),          // Not Enough I2C Device
    I2C_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.I2C.getCode() << 7) | 0x04),       // I2C Device opened before
    I2C_ERROR_INVALID_PARAMETER((PeripheralType.I2C.getCode() << 7) | 0x05),          // Invalid Parameter
    I2C_ERROR_START_TIMEOUT((PeripheralType.I2C.getCode() << 7) | 0x06),              // I2C Start transmit timeout
    I2C_ERROR_START_NACK((PeripheralType.I2C.getCode() << 7) | 0x07),                 // I2C Slave write not acknowledge when transmit start
    I2C_ERROR_STOP_TIMEOUT((PeripheralType.I2C.getCode() << 7) | 0x08),               // I2C Stop transmit timeout
    I2C_ERROR_TRANSMIT_TIMEOUT((PeripheralType.I2C.getCode() << 7) | 0x09),           // I2C Transmit mode timeout
    I2C_ERROR_TRANSMIT_NACK((PeripheralType.I2C.getCode() << 7) | 0x0A),              // I2C Slave write is not acknowledged
    I2C_ERROR_RECEIVE_TIMEOUT((PeripheralType.I2C.getCode() << 7) | 0x0B),            // I2C Receive mode timeout

    // IR Rx Device
    IR_RX_ERROR_NOT_INITIALIZED((PeripheralType.IR_RX.getCode() << 7) | 0x01),        // IR Rx Device not initialized before
    IR_RX_ERROR_INITIALIZED_BEFORE((PeripheralType.IR_RX.getCode() << 7) | 0x02),     // IR Rx Device Initialized before
    IR_RX_ERROR_INVALID_PARAMETER((PeripheralType.IR_RX.getCode() << 7) | 0x03),      // Invalid Parameter
    IR_RX_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.IR_RX.getCode() << 7) | 0x04),      // Not enough device for decode complete
    IR_RX_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.IR_RX.getCode() << 7) | 0x05),   // Rx Device opened before
    IR_RX_ERROR_CAPTURE_OPEN_FAILED((PeripheralType.IR_RX.getCode() << 7) | 0x06),    // Capture device open failed
    IR_RX_ERROR_NOT_IDLE((PeripheralType.IR_RX.getCode() << 7) | 0x07),               // Receiver is not idle
    IR_RX_ERROR_IDLE((PeripheralType.IR_RX.getCode() << 7) | 0x08),                   // Receiver is idle

    // NFC4 Application
    NFC4_ERROR_INITIALIZED_BEFORE((PeripheralType.NFC4.getCode() << 7) | 0x01),       // NFC4 Device Initialized before
    /**
     * Built from PeripheralType.NFC4 like the other device codes, unlike the NFC4_ERROR_ status
     * words further down, which are raw values.
     */
    NFC4_ERROR_NO_AVAILABLE_APP((PeripheralType.NFC4.getCode() << 7) | 0x02),         // No available NFC4 app when periodic function wants to detect next app

    // PIO Device
    PIO_ERROR_INITIALIZED_BEFORE((PeripheralType.PIO.getCode() << 7) | 0x01),         // PIO Device Initialized before
    PIO_ERROR_INVALID_EDGE((PeripheralType.PIO.getCode() << 7) | 0x02),               // PIO is not available for IRQ
    PIO_ERROR_INVALID_POINTER((PeripheralType.PIO.getCode() << 7) | 0x03),            // Null pointer
    PIO_ERROR_NOT_ENOUGH_CALLBACKS((PeripheralType.PIO.getCode() << 7) | 0x04),       // There is not enough callback to generate dynamic IRQ
    PIO_ERROR_PORT_HAS_NOT_IRQ((PeripheralType.PIO.getCode() << 7) | 0x05),           // Port does not have IRQ feature
    PIO_ERROR_ALLOC_CALLBACK_FAILED((PeripheralType.PIO.getCode() << 7) | 0x06),      // There is not supported callback list for static IRQ feature

    // RTC Timer Device
    RTC_TIM_ERROR_INITIALIZED_BEFORE((PeripheralType.RTC.getCode() << 7) | 0x01),     // RTC Timer Device Initialized before
    RTC_TIM_ERROR_ZERO_INTERVAL((PeripheralType.RTC.getCode() << 7) | 0x02),          // Tried to start RTC ticker with zero interval value
    RTC_TIM_ERROR_NOT_INITIALIZED((PeripheralType.RTC.getCode() << 7) | 0x03),        // RTC Timer is not initialized
    RTC_TIM_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.RTC.getCode() << 7) | 0x04),      // Not Enough RTC timer device

    // SFCP Device
    SFCP_ERROR_INITIALIZED_BEFORE((PeripheralType.SFCP.getCode() << 7) | 0x01),       // SFCP Device Initialized before
    SFCP_ERROR_NOT_INITIALIZED((PeripheralType.SFCP.getCode() << 7) | 0x02),          // SFCP Device not initialized
    SFCP_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.SFCP.getCode() << 7) | 0x03),        // Not Enough SFCP Device
    SFCP_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.SFCP.getCode() << 7) | 0x04),     // SFCP Device opened before
    SFCP_ERROR_CRC_IS_NOT_SUPPORTED((PeripheralType.SFCP.getCode() << 7) | 0x05),     // SFCP Device CRC not supported

    // SPI Device
    SPI_ERROR_INITIALIZED_BEFORE((PeripheralType.SPI.getCode() << 7) | 0x01),         // SPI Device Initialized before
    SPI_ERROR_NOT_INITIALIZED((PeripheralType.SPI.getCode() << 7) | 0x02),            // SPI Device not initialized
    SPI_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.SPI.getCode() << 7) | 0x03),          // Not Enough SPI Device
    SPI_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.SPI.getCode() << 7) | 0x04),       // The device attempted to be opened is already opened
    SPI_ERROR_MULTIPLE_SLAVES((PeripheralType.SPI.getCode() << 7) | 0x05),            // The device opened with multiple Slave Address and will not be allowed in one time slot
    SPI_ERROR_DMA_OPEN_FAILED((PeripheralType.SPI.getCode() << 7) | 0x06),            // DMA Open Failed for SPI
    SPI_ERROR_TIMER_OPEN_FAILED((PeripheralType.SPI.getCode() << 7) | 0x07),          // Cannot open Timer Device for SDK timer

    // SYS Fault Device
    SYS_ERROR_CLOCK_FAULT((PeripheralType.SYS.getCode() << 7) | 0x01),                // System clock change but cannot get source information
    SYS_ERROR_CLOCK_XT1_FAULT((PeripheralType.SYS.getCode() << 7) | 0x02),            // XT1 Clock is faulty
    SYS_ERROR_CLOCK_XT2_FAULT((PeripheralType.SYS.getCode() << 7) | 0x03),            // XT2 Clock is faulty
    SYS_ERROR_CLOCK_DCO_FAULT((PeripheralType.SYS.getCode() << 7) | 0x04),            // DCO is faulty
    /**
     * Numbering jumps from 0x04 to 0x0A. Values are explicit, so the sub-codes in between are
     * simply not defined and fromCode maps them to UNKNOWN.
     */
    SYS_ERROR_SVSMH_VOLTAGE_SET_FAILED((PeripheralType.SYS.getCode() << 7) | 0x0A),   // SVSH is not updated before calling
    SYS_ERROR_SVSML_VOLTAGE_SET_FAILED((PeripheralType.SYS.getCode() << 7) | 0x0B),   // SVSL is not updated before calling
    SYS_ERROR_CORE_VOLTAGE_UP_FAILED((PeripheralType.SYS.getCode() << 7) | 0x0C),     // System voltage up is failed
    /**
     * 0xFFFF8001 is negative as an int (-32767). ORing the shifted type code into it leaves bits
     * 15 to 31 and bit 0 set, so only the type code's bits 0 to 7 show, landing in bits 7 to 14.
     * With a type code of 3 the value is 0xFFFF8001 | 0x180 = 0xFFFF8181. The same holds for
     * AS3933_INFO_CALIBRATION. Because bits 16 and up are set, fromCode matches these only when
     * given the full sign-extended int, never a value under 0x10000.
     */
    SYS_FAULT_INFO((PeripheralType.SYS.getCode() << 7) | 0xFFFF8001),                  // Common Information

    // Battery Device
    BATTERY_ERROR_ADC((PeripheralType.BATTERY.getCode() << 7) | 0x01),                // Cur value set to zero because ADC error,

    // Button Device
    BUTTON_ERROR_CALLBACK_ALLOC_FAILED((PeripheralType.BUTTON.getCode() << 7) | 0x01),    // Callback allocation failed
    /**
     * 0x400A is 0x4000 | 0x0A, so its bit 14 falls inside the shifted type field and is ORed over
     * the type code's bit 7, while 0x0A sits in the sub-code bits. The other 0x400A and 0x4014
     * entries work the same way. Two type codes give the same value here whenever they differ only
     * in bit 7.
     */
    BUTTON_WARNING_LOCK_FAILED((PeripheralType.BUTTON.getCode() << 7) | 0x400A),          // Lock is failed

    // Buzzer
    BUZZER_ERROR_PWM_ADD_FAILED((PeripheralType.BUZZER.getCode() << 7) | 0x01),      // Cannot add buzzer PWM data due to no space
    BUZZER_ERROR_BLINK_OPEN_FAILED((PeripheralType.BUZZER.getCode() << 7) | 0x02),      // Buzzer Blink Device cannot be opened

    // LED
    LED_ERROR_ENUM_PIN_MISMATCH((PeripheralType.LED.getCode() << 7) | 0x01),            // LED enum and master device info does not match
    LED_ERROR_BLINK_OPEN_FAILED((PeripheralType.LED.getCode() << 7) | 0x02),            // LED Blink Device cannot be opened

    // Motor
    MOTOR_ERROR_PWM_ADD_FAILED((PeripheralType.MOTOR.getCode() << 7) | 0x01),      // Cannot add motor PWM data due to no space
    MOTOR_ERROR_BLINK_OPEN_FAILED((PeripheralType.MOTOR.getCode() << 7) | 0x02),      // Motor Blink Device cannot be opened

    // Buffer Device
    BUFFER_ERROR_INVALID_PARAMETER((PeripheralType.BUFFER.getCode() << 7) | 0x01),    // Invalid size of memory to be allocated
    BUFFER_ERROR_FULL((PeripheralType.BUFFER.getCode() << 7) | 0x02),                 // Out of buffer space
    BUFFER_ERROR_NO_REMOVAL((PeripheralType.BUFFER.getCode() << 7) | 0x03),           // Out of memory not returned
    BUFFER_ERROR_NOT_ENOUGH_MEMORY((PeripheralType.BUFFER.getCode() << 7) | 0x04),    // Out of memory in the Buffer

    // LF RX Device
    LF_RX_ERROR_NOT_INITIALIZED((PeripheralType.LF_RX.getCode() << 7) | 0x01),        // LFRX Device not initialized before
    LF_RX_ERROR_INITIALIZED_BEFORE((PeripheralType.LF_RX.getCode() << 7) | 0x02),     // LFRX Device Initialized before
    LF_RX_ERROR_UNEXPECTED_PARAMETERS((PeripheralType.LF_RX.getCode() << 7) | 0x03),  // Unexpected Parameters
    LF_RX_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.LF_RX.getCode() << 7) | 0x04),      // Not enough device for decode complete
    LF_RX_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.LF_RX.getCode() << 7) | 0x05),   // RX Device opened before
    LF_RX_ERROR_DEVICE_NOT_EXISTS((PeripheralType.LF_RX.getCode() << 7) | 0x06),      // Cannnot find a device with given id
    LF_RX_ERROR_CALLBACK_SET_FAILED((PeripheralType.LF_RX.getCode() << 7) | 0x07),    // Callback set failed. Callback is already exists
    LF_RX_ERROR_NOT_IDLE((PeripheralType.LF_RX.getCode() << 7) | 0x08),               // Device is not idle when tying to get state
    LF_RX_ERROR_IDLE((PeripheralType.LF_RX.getCode() << 7) | 0x09),                   // Device is idle when tying to get state

    // AS3933 Device
    AS3933_ERROR_ALL_ANTENNA_CALIB_FAILED((PeripheralType.AS3933.getCode() << 7) | 0x0A),             // All antenna calibration failed
    AS3933_ERROR_FIRST_ANTENNA_CALIB_FAILED((PeripheralType.AS3933.getCode() << 7) | 0x0B),           // First antenna calibration failed
    AS3933_ERROR_RCO_SELF_CALIB_FAILED((PeripheralType.AS3933.getCode() << 7) | 0x0C),                // RCO self calibration failed
    AS3933_ERROR_RCO_SPI_CALIB_FAILED((PeripheralType.AS3933.getCode() << 7) | 0x0D),                 // RCO calibration failed
    AS3933_ERROR_READ_TIMER_OPEN_FAILED((PeripheralType.AS3933.getCode() << 7) | 0x0E),               // Cannot open Timer Device for reading periodically as3933 device

    // Common Info.,
    AS3933_INFO_CALIBRATION((PeripheralType.AS3933.getCode() << 7) | 0xFFFF8001),                     // Calibration information

    //Circular Buffer Device
    CIRCULAR_BUFFER_ERROR_INVALID_PARAMETERS((PeripheralType.CIRCULAR_BUFFER.getCode() << 7) | 0x01),     // Invalid device structure
    CIRCULAR_BUFFER_ERROR_INITIALIZED_BEFORE((PeripheralType.CIRCULAR_BUFFER.getCode() << 7) | 0x02),     // Ciruclar Device Initialized before
    CIRCULAR_BUFFER_ERROR_BUFFER_FULL((PeripheralType.CIRCULAR_BUFFER.getCode() << 7) | 0x03),            // Ciruclar Device buffer is full

    // DASH7 Device
    DASH7_ERROR_NOT_INITIALIZED((PeripheralType.DASH7.getCode() << 7) | 0x01),                                      // Dash7 device not initialized before
    DASH7_ERROR_TX_EIRP_OUT_OF_RANGE((PeripheralType.DASH7.getCode() << 7) | 0x02),                                 // Dash7 EIRP value out of range
    DASH7_ERROR_ADDRESSING_NOT_SUPPORTED((PeripheralType.DASH7.getCode() << 7) | 0x03),                             // Dash7 customization type is enabled
    DASH7_ERROR_UNKNOWN_COMMAND((PeripheralType.DASH7.getCode() << 7) | 0x04),                                      // Dash7 request is unknown
    DASH7_ERROR_COMMAND_NOT_SUPPORTED((PeripheralType.DASH7.getCode() << 7) | 0x05),                                // Dash7 request type is not supported
    DASH7_ERROR_INVALID_ARGUMENT((PeripheralType.DASH7.getCode() << 7) | 0x06),                                     // Dash7 request contains invalid data
    DASH7_ERROR_INSUFFICIENT_MEMORY((PeripheralType.DASH7.getCode() << 7) | 0x07),                                  // Dash7 packet out of memory
    DASH7_ERROR_LENGTH_MISMATCH((PeripheralType.DASH7.getCode() << 7) | 0x08),                                      // Dash7 length mismatch
    DASH7_ERROR_INVALID_ADDRESSING((PeripheralType.DASH7.getCode() << 7) | 0x09),                                   // Dash7 invalid addressing information
    DASH7_ERROR_LENGTH_INCONSISTENT((PeripheralType.DASH7.getCode() << 7) | 0x0A),                                   // Dash7 request inconsistent
    DASH7_ERROR_UNSUPPORTED_FRAME((PeripheralType.DASH7.getCode() << 7) | 0x0B),                                    // Dash7 unsupported frame
    DASH7_ERROR_UNSUPPORTED_ADDRESSING((PeripheralType.DASH7.getCode() << 7) | 0x0C),                               // Dash7 addressing is not supported
    DASH7_ERROR_HOPPING_NOT_SUPPORTED((PeripheralType.DASH7.getCode() << 7) | 0x0D),                                // Dash7 hopping not supported
    DASH7_ERROR_CMD_TYPE_NOT_SUPPORTED((PeripheralType.DASH7.getCode() << 7) | 0x0E),                               // Dash7 command type not supported
    DASH7_ERROR_UNKNOWN_OPCODE((PeripheralType.DASH7.getCode() << 7) | 0x0F),                                       // Dash7 opcode is not supported
    DASH7_ERROR_ID_MISMATCH((PeripheralType.DASH7.getCode() << 7) | 0x10),                                          // Dash7 ID mismatched
    DASH7_ERROR_INSUFFICIENT_LENGTH((PeripheralType.DASH7.getCode() << 7) | 0x11),                                  // Dash7 no sufficient length
    DASH7_ERROR_UDP_CALLBACK_REQUIRED((PeripheralType.DASH7.getCode() << 7) | 0x12),                                // Dash7 no udp callback given
    DASH7_ERROR_FILE_NOT_FOUND((PeripheralType.DASH7.getCode() << 7) | 0x13),                                       // Dash7 file not found
    DASH7_ERROR_OFFSET_TOO_BIG((PeripheralType.DASH7.getCode() << 7) | 0x14),                                       // Dash7 offset value is too big
    DASH7_ERROR_DIALOG_ID_MISMATCH((PeripheralType.DASH7.getCode() << 7) | 0x15),                                   // Dash7 dialog id mismatch
    DASH7_ERROR_WRONG_CRC((PeripheralType.DASH7.getCode() << 7) | 0x16),                                            // Dash7 wrong crc

    // DMA Device
    DMA_ERROR_NOT_INITIALIZED((PeripheralType.DMA.getCode() << 7) | 0x01),            // The signal cannot send due to device DMA not initialized
    DMA_ERROR_INVALID_PARAMETER((PeripheralType.DMA.getCode() << 7) | 0x02),          // The signal cannot send due to invalid parameter assigned to function
    DMA_ERROR_NOT_IDLE((PeripheralType.DMA.getCode() << 7) | 0x03),                   // The signal cannot send due to DMA device not idle
    DMA_ERROR_NOT_TRANSFERRING((PeripheralType.DMA.getCode() << 7) | 0x04),           // The signal cannot send due to DMA device not transferring
    DMA_ERROR_NOT_SW_TRIGGER((PeripheralType.DMA.getCode() << 7) | 0x05),             // The signal (Retrigger) cannot send due to DMA device not triggered before
    DMA_ERROR_LENGTH_IS_ODD((PeripheralType.DMA.getCode() << 7) | 0x06),              // The signal cannot send due to DMA trigger length is odd

    // Flash Device
    FLASH_ERROR_INVALID_ARGUMENT((PeripheralType.FLASH.getCode() << 7) | 0x01),            // Invalid input argument for flash.h functions
    FLASH_ERROR_ADDRESS_OUT_OF_BOUNDS((PeripheralType.FLASH.getCode() << 7) | 0x02),        // Flash address given as input to function is out of bounds
    FLASH_ERROR_OPERATION_FAILED((PeripheralType.FLASH.getCode() << 7) | 0x03),             // Flash Erase/Write/Update is not achieved successfully

    // LFSR Module
    LFSR_ERROR_NOT_INITIALIZED((PeripheralType.LFSR.getCode() << 7) | 0x01),          // LFSR not initialized before function call
    LFSR_ERROR_INVALID_POLYNOMIAL((PeripheralType.LFSR.getCode() << 7) | 0x02),       // Invalid (=0 or with leading zeros) Polynomial given to generate LFSR key
    LFSR_ERROR_INVALID_BIT_COUNT((PeripheralType.LFSR.getCode() << 7) | 0x03),        // Invalid (>32) bit count for LFSR
    LFSR_ERROR_INVALID_SEED((PeripheralType.LFSR.getCode() << 7) | 0x04),             // Seed for LFSR is NULL or zero
    LFSR_ERROR_INSUFFICIENT_ALLOCATION((PeripheralType.LFSR.getCode() << 7) | 0x05),  //Insufficient memory for LFSR

    // Linked List Module
    LLIST_WARNING_NODE_DELETED((PeripheralType.LINKED_LIST.getCode() << 7) | 0x400A),       // Node deleted to add new entry
    LLIST_ERROR_NO_LIST_PRESENT((PeripheralType.LINKED_LIST.getCode() << 7) | 0x01),        // No list present in the memory
    LLIST_ERROR_NO_NODE_PRESENT((PeripheralType.LINKED_LIST.getCode() << 7) | 0x02),        // List is present but no node found
    LLIST_ERROR_NO_DATA_PRESENT((PeripheralType.LINKED_LIST.getCode() << 7) | 0x03),        // Provided data is NULL
    LLIST_ERROR_LIST_EMPTY((PeripheralType.LINKED_LIST.getCode() << 7) | 0x04),             // List is empty when delete is performed
    LLIST_ERROR_MAX_NODE_REACHED((PeripheralType.LINKED_LIST.getCode() << 7) | 0x05),       // Node size exceed the max limit
    LLIST_ERROR_NODE_NOT_FOUND((PeripheralType.LINKED_LIST.getCode() << 7) | 0x05),         // Node not found during delete operation
    LLIST_ERROR_DATA_NOT_FOUND((PeripheralType.LINKED_LIST.getCode() << 7) | 0x06),         // Data not found during delete operation
    LLIST_ERROR_NOT_ENOUGH_NODES((PeripheralType.LINKED_LIST.getCode() << 7) | 0x07),       // Not enough nodes for circular check algorithm

    // MPR121 Device
    MPR121_ERROR_INITIALIZED_BEFORE((PeripheralType.MPR121.getCode() << 7) | 0x01),           // MPR121 Device Initialized before
    MPR121_ERROR_NOT_INITIALIZED((PeripheralType.MPR121.getCode() << 7) | 0x02),              // MPR121 Device not initialized
    MPR121_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.MPR121.getCode() << 7) | 0x03),            // Not Enough MPR121 Device when open
    MPR121_ERROR_COM_OPEN_FAILED((PeripheralType.MPR121.getCode() << 7) | 0x04),              // COM Open Failed when open
    MPR121_ERROR_DEVICE_NOT_PRESENT((PeripheralType.MPR121.getCode() << 7) | 0x05),           // Device not present when open
    MPR121_ERROR_INVALID_PARAMETER((PeripheralType.MPR121.getCode() << 7) | 0x06),            // Invalid callback assign
    MPR121_ERROR_SET_CALLBACK_FAILED((PeripheralType.MPR121.getCode() << 7) | 0x07),          // Invalid initial callback input
    MPR121_ERROR_CLEAR_CALLBACK_FAILED((PeripheralType.MPR121.getCode() << 7) | 0x08),        // Invalid clear callback input
    MPR121_ERROR_CALIBRATION_FAILED((PeripheralType.MPR121.getCode() << 7) | 0x09),           // Calibration process is failed
    MPR121_ERROR_INVALID_THRESHOLD((PeripheralType.MPR121.getCode() << 7) | 0x0A),           // Given thresholds are invalid

    // Common Information
    TOUCH_WARNING_SWIPE_TIMER((PeripheralType.TOUCH.getCode() << 7) | 0x4014),                // Swipe timer is invalid or cannot be open

    //OneWire
    ONE_WIRE_ERROR_DEVICE_IS_NOT_PRESENT((PeripheralType.ONE_WIRE.getCode() << 7) | 0x01),    // 1Wire device is not present on bus

    // Radio Device
    RADIO_ERROR_INITIALIZED_BEFORE((PeripheralType.RADIO.getCode() << 7) | 0x01),       // Radio Device Initialized before
    RADIO_ERROR_NOT_INITIALIZED((PeripheralType.RADIO.getCode() << 7) | 0x02),          // Radio is not initialized
    RADIO_ERROR_DEVICE_OPENED_BEFORE((PeripheralType.RADIO.getCode() << 7) | 0x03),     // Radio device is opened before
    RADIO_ERROR_INVALID_PARAMETER((PeripheralType.RADIO.getCode() << 7) | 0x04),        // Invalid parameter given for Radio
    RADIO_ERROR_RECEIVE_NOT_BEGIN((PeripheralType.RADIO.getCode() << 7) | 0x05),        // Stop reception cannot called due to begin reception not called
    RADIO_ERROR_NOT_OPENED((PeripheralType.RADIO.getCode() << 7) | 0x06),               // Radio device cannot open
    RADIO_ERROR_OPENED_BEFORE((PeripheralType.RADIO.getCode() << 7) | 0x07),            // Radio device opened before
    RADIO_ERROR_NOT_CONFIGURE((PeripheralType.RADIO.getCode() << 7) | 0x08),            // Radio device configuration is failed
    RADIO_ERROR_NOT_ENOUGH_BUFFER((PeripheralType.RADIO.getCode() << 7) | 0x09),       // Radio device Buffer has not enough memory
    RADIO_ERROR_STATE((PeripheralType.RADIO.getCode() << 7) | 0x0A),                   // Radio device stuck to an invalid state
    RADIO_ERROR_LENGTH_TOO_BIG((PeripheralType.RADIO.getCode() << 7) | 0x0B),          // Radio send fail due to too big data length
    RADIO_ERROR_MSK_MODULATION_BITRATE((PeripheralType.RADIO.getCode() << 7) | 0x0C),  // Invalid bitrate for MSK modulation
    RADIO_ERROR_OUT_OF_RANGE((PeripheralType.RADIO.getCode() << 7) | 0x0D),            // Given parameter is out of range
    RADIO_ERROR_NOT_IDLE((PeripheralType.RADIO.getCode() << 7) | 0x0E),                // Radio state is not idle while requesting idle state
    RADIO_ERROR_UNSUPPORTED_MODULATION((PeripheralType.RADIO.getCode() << 7) | 0x0F),  // Radio requested modulation type is unsupported
    RADIO_ERROR_UNSUPPORTED_DATA_RATE((PeripheralType.RADIO.getCode() << 7) | 0x10),   // Radio requested data rate is unsupported
    RADIO_ERROR_UNSUPPORTED_CHANNEL((PeripheralType.RADIO.getCode() << 7) | 0x11),     // Invalid input for the channel
    RADIO_ERROR_UNSUPPORTED_CCA_THRESHOLD((PeripheralType.RADIO.getCode() << 7) | 0x12), // Invalid input for CCA threshold
    RADIO_ERROR_NO_TIMER((PeripheralType.RADIO.getCode() << 7) | 0x13),                 // No timer found for the operation
    RADIO_ERROR_NO_PHY((PeripheralType.RADIO.getCode() << 7) | 0x14),                   // No device found for the operation
    RADIO_ERROR_TIMER_OPEN_FAILED((PeripheralType.RADIO.getCode() << 7) | 0x15),        // Cannot open Timer Device for SDK timer
    RADIO_ERROR_UNWRITTEN_DATA((PeripheralType.RADIO.getCode() << 7) | 0x16),           // Cannot send due to unwritten data
    RADIO_ERROR_NOT_IN_TX((PeripheralType.RADIO.getCode() << 7) | 0x17),                 // Radio is not transmiting
    RADIO_ERROR_INVALID_STATE((PeripheralType.RADIO.getCode() << 7) | 0x18),             // Invalid state for the requested operation
    RADIO_ERROR_TX_BUFFER_EMPTY((PeripheralType.RADIO.getCode() << 7) | 0x19),      // TX Buffer empty

    // cc1101
    RADIO_ERROR_INVALID_OPCODE((PeripheralType.RADIO.getCode() << 7) | 0x1A),           // Invalid opcode
    /**
     * Shares the RADIO type code with the group above and continues its sub-code numbering from
     * 0x1A. These values stay distinct only while their sub-codes do not reuse 0x01 to 0x19.
     */
    RADIO_ERROR_GDO_TIMEOUT((PeripheralType.RADIO.getCode() << 7) | 0x1B),              //Inactivity in SPI for a GDO INT line
    RADIO_ERROR_INVALID_MSK_FRACTION((PeripheralType.RADIO.getCode() << 7) | 0x1C),     //Invalid MSK Fraction

    // Ai Radio
    RADIO_ERROR_UNSUPPORTED_PROTOCOL((PeripheralType.RADIO.getCode() << 7) | 0x28),     // Unsupported protocol
    /**
     * Also on the RADIO type code, continuing at 0x28. The sub-code ranges of the three RADIO
     * groups must not overlap for fromCode to tell their constants apart.
     */
    RADIO_ERROR_OPEN_FAILED((PeripheralType.RADIO.getCode() << 7) | 0x29),              // Radio open failed
    RADIO_ERROR_NO_RADIO((PeripheralType.RADIO.getCode() << 7) | 0x2A),                 // No radio present with the given id
    RADIO_ERROR_RSSI_TIMER((PeripheralType.RADIO.getCode() << 7) | 0x2B),               // Timer is not present for periodic RSSI read
    RADIO_ERROR_UNSUPPORTED_COMMAND((PeripheralType.RADIO.getCode() << 7) | 0x2C),      // Given protocol can not support the command
    RADIO_ERROR_INVALID_ARGUMENTS((PeripheralType.RADIO.getCode() << 7) | 0x2D),        // Arguments of the command is invalid
    RADIO_ERROR_UNKNOWN_PORT((PeripheralType.RADIO.getCode() << 7) | 0x2E),             // Port of the command is unknown
    RADIO_ERROR_INVALID_LENGTH((PeripheralType.RADIO.getCode() << 7) | 0x2F),           // Length is invalid
    RADIO_ERROR_ALREADY_TRANSMITTING((PeripheralType.RADIO.getCode() << 7) | 0x31),     // Radio is already transmitting
    RADIO_ERROR_INSUFFICIENT_DATA((PeripheralType.RADIO.getCode() << 7) | 0x32),        // Protocol buffer does not have enough data for command processing

    //SPIO
    SPIO_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.SPIO.getCode() << 7) | 0x01),      // Not enough device for spio
    SPIO_ERROR_COM_DEV_OPEN_FAILED((PeripheralType.SPIO.getCode() << 7) | 0x02),    // Dynamic communication device open is failed
    SPIO_ERROR_COMMUNICATION_FAILED((PeripheralType.SPIO.getCode() << 7) | 0x03),   // Communication to IO Expander device is failed

    // Timer Device (Generally includes HW Timer and SW Timer (Implemented on System Timer))
    TIMER_MS_ERROR_INITIALIZED_BEFORE((PeripheralType.TIMER_MS.getCode() << 7) | 0x01),       // Timer Device Initialized before
    TIMER_MS_ERROR_NOT_INITIALIZED((PeripheralType.TIMER_MS.getCode() << 7) | 0x02),          // Timer Device not initialized
    TIMER_MS_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.TIMER_MS.getCode() << 7) | 0x03),        // Not Enough Timer Device when open
    TIMER_MS_ERROR_TIMER_REQUEST_FAILED((PeripheralType.TIMER_MS.getCode() << 7) | 0x04),     // Timer Device cannot be requested
    TIMER_MS_ERROR_PERIOD_IS_TOO_BIG((PeripheralType.TIMER_MS.getCode() << 7) | 0x05),
    TIMER_MS_ERROR_NO_DEVICE_GIVEN((PeripheralType.TIMER_MS.getCode() << 7) | 0x06),          // No device attached for the given name

    /**
     * Uses PeripheralType.TIMER rather than TIMER_MS and restarts at sub-code 0x01. These values
     * therefore differ from the TIMER_MS ones only by their type code.
     */
    TIMER_ERROR_INITIALIZED_BEFORE((PeripheralType.TIMER.getCode() << 7) | 0x01),       // Timer Device Initialized before
    TIMER_ERROR_NOT_INITIALIZED((PeripheralType.TIMER.getCode() << 7) | 0x02),          // Timer Device not initialized
    TIMER_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.TIMER.getCode() << 7) | 0x03),        // Not Enough Timer Device when open
    TIMER_ERROR_TIMER_REQUEST_FAILED((PeripheralType.TIMER.getCode() << 7) | 0x04),     // Timer Device cannot be requested
    TIMER_ERROR_PERIOD_IS_TOO_BIG((PeripheralType.TIMER.getCode() << 7) | 0x05),         // Period value input is too big to calculate

    // UART Device
    UART_ERROR_INVALID_PARAMETER((PeripheralType.UART.getCode() << 7) | 0x01),        // Invalid or unsupported parameter
    UART_ERROR_ALREADY_RECEIVING((PeripheralType.UART.getCode() << 7) | 0x02),        // SDK consider device busy because receiving in progress
    UART_ERROR_ALREADY_TRANSMITTING((PeripheralType.UART.getCode() << 7) | 0x03),     // SDK consider device busy because transmitting in progress

    // ACK - Acknowledgement Packets
    ACK_ERROR_DEVICE_IS_AWAKE((PeripheralType.ACK.getCode() << 7) | 0x01),              // ACK cannot take action while device is awake
    ACK_ERROR_INVALID_CODE((PeripheralType.ACK.getCode() << 7) | 0x02),                 // ACK packet has invalid action request code
    ACK_ERROR_TAG_TYPE_MISMATCH((PeripheralType.ACK.getCode() << 7) | 0x03),            // ACK packet has tag type mismatch
    ACK_ERROR_ID_NOT_SET((PeripheralType.ACK.getCode() << 7) | 0x04),                   // ACK packet cannot be written to flash if ID is not set
    ACK_ERROR_UNKNOWN_INFO_FIELD((PeripheralType.ACK.getCode() << 7) | 0x05),           // ACK packet get info request contains an unknown info field
    ACK_ERROR_ACTION_NOT_FOUND((PeripheralType.ACK.getCode() << 7) | 0x0A),             // ACK packet has no action found to execute
    ACK_ERROR_BATTERY_LEVEL_TOO_BIG((PeripheralType.ACK.getCode() << 7) | 0x0E),        // ACK packet battery level is too big
    ACK_ERROR_BATTERY_INCONSISTENT_VOLTAGE((PeripheralType.ACK.getCode() << 7) | 0x0F), // ACK Packet battery voltage calculation problem occurred

    // Bootloader
    ACK_ERROR_BOOTLOADER_UNKNOWN_OPCODE((PeripheralType.ACK.getCode() << 7) | 0x12),        // unknown (unsupported) Upgrade Module request received.
    /**
     * Bootloader, IR Rx, Radio and BLE acknowledgements all use the ACK type code, so their
     * sub-codes share one space. The gaps between the sub-groups are unassigned values that
     * fromCode maps to UNKNOWN.
     */
    ACK_ERROR_BOOTLOADER_ALREADY_UPGRADING((PeripheralType.ACK.getCode() << 7) | 0x13),     // upgrade is already in progress.
    ACK_ERROR_BOOTLOADER_INVALID_CODE((PeripheralType.ACK.getCode() << 7) | 0x14),
    ACK_ERROR_BOOTLOADER_INVALID_VERSION((PeripheralType.ACK.getCode() << 7) | 0x15),
    ACK_ERROR_BOOTLOADER_SAME_VERSION((PeripheralType.ACK.getCode() << 7) | 0x16),
    ACK_ERROR_BOOTLOADER_NOT_UPGRADING((PeripheralType.ACK.getCode() << 7) | 0x17),
    ACK_ERROR_BOOTLOADER_INVALID_ADDRESS((PeripheralType.ACK.getCode() << 7) | 0x18),
    ACK_ERROR_BOOTLOADER_DATA_OVERFLOW((PeripheralType.ACK.getCode() << 7) | 0x19),
    ACK_ERROR_BOOTLOADER_VERIFY_CODE_MISMATCH((PeripheralType.ACK.getCode() << 7) | 0x1A),


    // IR Rx
    ACK_ERROR_IR_RX_UNSUPPORTED_PROTOCOL((PeripheralType.ACK.getCode() << 7) | 0x1E),
    ACK_ERROR_IR_RX_UNKNOWN_PROTOCOL((PeripheralType.ACK.getCode() << 7) | 0x1F),
    ACK_ERROR_PACKET_UNKNOWN_ID((PeripheralType.ACK.getCode() << 7) | 0x20),

    // Radio
    ACK_ERROR_RADIO_OPERATION_UNDERWAY((PeripheralType.ACK.getCode() << 7) | 0x23),    // Radio operation is already on progress
    ACK_ERROR_RADIO_UNSUPPORTED_PROTOCOL((PeripheralType.ACK.getCode() << 7) | 0x24),
    ACK_ERROR_RADIO_UNKNOWN_PROTOCOL((PeripheralType.ACK.getCode() << 7) | 0x25),
    ACK_ERROR_RADIO_INVALID_RETRY_COUNT((PeripheralType.ACK.getCode() << 7) | 0x26),
    ACK_ERROR_RADIO_INVALID_RANDOM_MIN((PeripheralType.ACK.getCode() << 7) | 0x27),
    ACK_ERROR_RADIO_INVALID_RANDOM_MAX((PeripheralType.ACK.getCode() << 7) | 0x28),

    // BLE
    ACK_ERROR_BLE_INVALID_CONFIG((PeripheralType.ACK.getCode() << 7) | 0x2E),           // Invalid configuration property(ies)

    // Hash
    HASH_ERROR_INVALID_PARAMETER((PeripheralType.HASH.getCode() << 7) | 0x01),        // Invalid parameter given for hash device

    //MMA8453
    MMA8453_ERROR_INVALID_RANGE((PeripheralType.MMA8453.getCode() << 7) | 0x14),              // Invalid range
    MMA8453_ERROR_INVALID_RESOLUTION((PeripheralType.MMA8453.getCode() << 7) | 0x15),         // Invalid resolution
    MMA8453_ERROR_INVALID_DATA_RATE((PeripheralType.MMA8453.getCode() << 7) | 0x16),          // Invalid data rate
    MMA8453_ERROR_INVALID_POWER_MODE((PeripheralType.MMA8453.getCode() << 7) | 0x17),         // Invalid power mode

    // BOOTLOADER_FLASH catches
    BOOTLOADER_FLASH_ERROR_ADDRESS_OUT_OF_RANGE((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x02),  // Address out of range when request to write bootloader flash
    /**
     * Built on BOOTLOADER_FLASH, while the UPGRADE_ entries below use BOOTLOADER. Sub-codes repeat
     * across the two groups, 0x08 for one, so those entries stay apart only through their type
     * codes.
     */
    BOOTLOADER_FLASH_ERROR_NOT_START_OF_SECTOR((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x03),  // Erasing operation cannot be done for addresses isn't aligned with begin of sector
    BOOTLOADER_FLASH_ERROR_LENGTH_TOO_MUCH((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x05),      // Length to write to bootloader flash is over than NFC4/Bootloader section
    BOOTLOADER_FLASH_ERROR_ADDRESS_NOT_SET((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x08),      // Address is not set to start writing to bootloader flash
    BOOTLOADER_FLASH_ERROR_ERASE_FAILED((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x09),         // If erasing one sector of the bootloader flash section fail
    BOOTLOADER_FLASH_ERROR_WRITE_FAILED((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x0A),         // If write to the bootloader flash section fail
    BOOTLOADER_FLASH_ERROR_LENGTH_IS_ODD((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x0B),         // If write length to bootloader flash is odd
    BOOTLOADER_FLASH_ERROR_SECTOR_NOT_FOUND((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x0D),      // If the sector is not found when switching a sector
    BOOTLOADER_FLASH_ERROR_ADDRESS_IS_ODD((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x0E),        // If address to erase from bootloader flash is odd
    BOOTLOADER_FLASH_ERROR_VERIFY_CODE_MISMATCH((PeripheralType.BOOTLOADER_FLASH.getCode() << 7) | 0x0F), // If verify code mismatches after finish burning upgrade data

    // Upgrade Module catches
    UPGRADE_ERROR_WRONG_CRC((PeripheralType.BOOTLOADER.getCode() << 7) | 0x01),          // If provided CRC is not match with calculated CRC
    UPGRADE_ERROR_LENGTH_NOT_EXPECTED((PeripheralType.BOOTLOADER.getCode() << 7) | 0x06),  // If incoming length is not match with expected (Possibly, a packet of data packets is lost through the way)
    UPGRADE_ERROR_NO_DATA((PeripheralType.BOOTLOADER.getCode() << 7) | 0x07),             // If there is no written data when receiving commit
    UPGRADE_ERROR_UNKNOWN_OP_CODE((PeripheralType.BOOTLOADER.getCode() << 7) | 0x08),     // If unknown opcode provided to receiver
    UPGRADE_ERROR_UNEXPECTED_LENGTH((PeripheralType.BOOTLOADER.getCode() << 7) | 0x09),   // If provided length to upgrade module is unexpected
    UPGRADE_ERROR_NO_DATA_LOADED((PeripheralType.BOOTLOADER.getCode() << 7) | 0x0C),      // If there is no data loaded to bootloader flash
    UPGRADE_ERROR_VERIFICATION_FAILED((PeripheralType.BOOTLOADER.getCode() << 7) | 0x0D), // If verification stage has failed during verification

    /**
     * Raw value, not built from a PeripheralType code, and separate from SUCCESS. fromCode(0x9000)
     * returns this constant, while fromCode(0) returns SUCCESS.
     */
    NFC4_ERROR_CODE_SUCCESS(0x9000),

    /**
     * The NFC4 values from here on are raw two-byte card status words and skip the type-code
     * shift. Nothing in their layout keeps them apart from the shifted codes; they stay distinct
     * only while no type code and sub-code combine to the same number. For example, a type code of
     * 0xD5 gives 0xD5 << 7 = 0x6A80, and with sub-code 0x02 that is 0x6A82.
     */
    NFC4_ERROR_END_OF_FILE_REACHED(0x6282), // The end of the file has been reached before the end of reading.
    NFC4_ERROR_FILE_INVALIDATED(0x6283), // Selected file invalidated.
    NFC4_ERROR_EXECUTION(0x6400), // Command execution error (immediate response required by the card)
    NFC4_ERROR_MEMORY(0x6500), // Memory failure.
    NFC4_ERROR_SECURITY_NOT_SATISFIED(0x6982), // Security status not satisfied
    NFC4_ERROR_CONDITIONS_NOT_SATISFIED(0x6985), // Conditions of use not satisfied.
    NFC4_ERROR_FUNCTION_NOT_SUPPORTED(0x6A81), // Function not supported, or command code not supported.
    NFC4_ERROR_FILE_NOT_FOUND(0x6A82), // File or application not found.
    NFC4_ERROR_NOT_ENOUGH_MEMORY(0x6A84), // Not enough memory space in the file.
    NFC4_ERROR_INCORRECT_PARAMS(0x6A86), // Incorrect parameters P1-P2.
    NFC4_ERROR_LC_INCONSISTENT_WITH_P1P2(0x6A87), // Lc inconsistent with P1-P2

    // 24LCXX Memory Devices
    MEM_24LC_ERROR_INVALID_BUFFER((PeripheralType.MEM_24LC.getCode() << 7) | 0x01),   //Given buffer is null or too big to fit in one write

    // Memory
    MEMORY_ERROR_INVALID_PARAMETERS((PeripheralType.MEMORY.getCode()<<7) | 0x01),    // Wrong parameter(s)
    MEMORY_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.MEMORY.getCode()<<7) | 0x02),     // Not Enough Memory Device when open
    MEMORY_ERROR_COM_OPEN_FAILED((PeripheralType.MEMORY.getCode()<<7) | 0x03),

    MEMORY_ERROR_ADDRESS_OUT_OF_RANGE((PeripheralType.MEMORY.getCode()<<7) | 0x04),
    MEMORY_ERROR_BLOCK_OUT_OF_RANGE((PeripheralType.MEMORY.getCode()<<7) | 0x05),

    MEMORY_ERROR_LENGTH_NOT_REPRESENTABLE((PeripheralType.MEMORY.getCode() << 7) | 0x06),
    MEMORY_ERROR_BUFFER_IS_EMPTY((PeripheralType.MEMORY.getCode() << 7) | 0x07),

    // Nuc SHT21 Device
    SHT21_ERROR_INVALID_PARAMETER((PeripheralType.SHT_21.getCode() << 7) | 0x01),                    // Assigned parameters for new SHT device is not sufficient
    SHT21_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.SHT_21.getCode() << 7) | 0x02),                    // Not Enough SHT Device when open
    SHT21_ERROR_COM_OPEN_FAILED((PeripheralType.SHT_21.getCode() << 7) | 0x03),                      // COM Open Failed when open
    SHT21_ERROR_INVALID_SENSOR_TYPE((PeripheralType.SHT_21.getCode() << 7) | 0x04),                 // Sensor type is invalid to read data
    SHT21_ERROR_WRONG_CRC((PeripheralType.SHT_21.getCode() << 7) | 0x05),                            // If CRC of the received value is not match with expected value
    SHT21_ERROR_NOT_IDLE((PeripheralType.SHT_21.getCode() << 7) | 0x06),                             // If device is not in idle state
    SHT21_ERROR_INVALID_STATE((PeripheralType.SHT_21.getCode() << 7) | 0x07),                        // If requested operation is not suitable for current state

    // Sensor Device
    SENSOR_ERROR_INVALID_SENSOR_TYPE((PeripheralType.SENSOR.getCode() << 7) | 0x01),                 // If sensor type is invalid to read sensor data
    SENSOR_ERROR_STAT_COUNT_TOO_BIG((PeripheralType.SENSOR.getCode() << 7) | 0x02),                  // If stat count of sensor is too big that sensor data buffer can save
    SENSOR_ERROR_SENSOR_NOT_AVAILABLE((PeripheralType.SENSOR.getCode() << 7) | 0x03),                // No sensor provided or there is no active sensor to read
    SENSOR_ERROR_SENSOR_READ_FAILED((PeripheralType.SENSOR.getCode() << 7) | 0x04),                  // If sensor read failed

    /**
     * Declared apart from the other MPR121 entries but continues their numbering after 0x0A. Its
     * position in the list does not change its value.
     */
    MPR121_ERROR_TIMER_OPEN_FAILED((PeripheralType.MPR121.getCode() << 7) | 0x0B),            // Cannot open Timer Device for calibration

    // Module
    MODULE_ERROR_UNEXPECTED((PeripheralType.MODULE.getCode() << 7) | 0x01),
    MODULE_ERROR_INVALID_PARAMETERS((PeripheralType.MODULE.getCode() << 7) | 0x02),
    MODULE_ERROR_CBUF_OPEN_FAILED((PeripheralType.MODULE.getCode() << 7) | 0x03),
    MODULE_ERROR_INSUFFICIENT_MEMORY((PeripheralType.MODULE.getCode() << 7) | 0x04),
    MODULE_ERROR_INSUFFICIENT_CAPACITY((PeripheralType.MODULE.getCode() << 7) | 0x05),   //while writing data to buffer

    // Remote
    REMOTE_ERROR_UNKNOWN((PeripheralType.REMOTE.getCode() << 7) | 0x01),
    REMOTE_ERROR_UNSUPPORTED_PROTOCOL((PeripheralType.REMOTE.getCode() << 7) | 0x02),
    REMOTE_ERROR_INVALID_DATA_ID((PeripheralType.REMOTE.getCode() << 7) | 0x03),
    REMOTE_ERROR_INVALID_DATA_LENGTH((PeripheralType.REMOTE.getCode() << 7) | 0x04),
    REMOTE_ERROR_UNKNOWN_DATA_ID((PeripheralType.REMOTE.getCode() << 7) | 0x05),
    REMOTE_ERROR_DATA_ID_EXISTS((PeripheralType.REMOTE.getCode() << 7) | 0x06),
    REMOTE_ERROR_DATA_BUFFER_FULL((PeripheralType.REMOTE.getCode() << 7) | 0x07),
    REMOTE_ERROR_MAX_ID_LIST_EXCEED((PeripheralType.REMOTE.getCode() << 7) | 0x08),
    REMOTE_ERROR_ID_BUFFER_FULL((PeripheralType.REMOTE.getCode() << 7) | 0x09),
    REMOTE_ERROR_ID_LINK_BUFFER_FULL((PeripheralType.REMOTE.getCode() << 7) | 0x0A),
    REMOTE_ERROR_UNKNOWN_DEVICE_ID((PeripheralType.REMOTE.getCode() << 7) | 0x0B),
    REMOTE_ERROR_UNKNOWN_DEVICE_ID_LINK((PeripheralType.REMOTE.getCode() << 7) | 0x0C),
    REMOTE_ERROR_OLD_LINK((PeripheralType.REMOTE.getCode() << 7) | 0x0D),
    REMOTE_ERROR_INVALID_ID((PeripheralType.REMOTE.getCode() << 7) | 0x0E),
    REMOTE_ERROR_UNKNOWN_DEVICE_MASK((PeripheralType.REMOTE.getCode() << 7) | 0x0F),
    REMOTE_ERROR_UNKNOWN_DEVICE_MASK_LINK((PeripheralType.REMOTE.getCode() << 7) | 0x10),
    REMOTE_ERROR_MAX_MASK_LIST_EXCEED((PeripheralType.REMOTE.getCode() << 7) | 0x11),
    REMOTE_ERROR_INVALID_MASK((PeripheralType.REMOTE.getCode() << 7) | 0x12),
    REMOTE_ERROR_MASK_BUFFER_FULL((PeripheralType.REMOTE.getCode() << 7) | 0x13),
    REMOTE_ERROR_MASK_LINK_BUFFER_FULL((PeripheralType.REMOTE.getCode() << 7) | 0x14),
    REMOTE_ERROR_DATA_ID_MISMATCH((PeripheralType.REMOTE.getCode() << 7) | 0x15),

    //LP 5523
    LP55_ERROR_INVALID_PARAMETER((PeripheralType.LP_55.getCode() << 7) | 0x01),      // Given engine selection, pwm input value or buffer information is wrong
    LP55_ERROR_WRONG_I2C_NO((PeripheralType.LP_55.getCode() << 7) | 0x02),           // Given I2C communication feature does not appropriate with I2C communication value
    LP55_ERROR_NOT_ENOUGH_DEVICE((PeripheralType.LP_55.getCode() << 7) | 0x03),      // Number of device is not enough in Device
    LP55_ERROR_COM_OPEN_FAILED((PeripheralType.LP_55.getCode() << 7) | 0x04),        // Communication device open is failed
    LP55_ERROR_LENGTH_TOO_BIG((PeripheralType.LP_55.getCode() << 7) | 0x05),         // Length to be assigned for engine ran out of engine memory

    // RGB ERROR ID LIST
    RGB_ERROR_INVALID_RGB_INPUT((PeripheralType.RGB.getCode() << 7) | 0x01),        // Given input for RGB change is wrong

    BLE_ERROR_INVALID_DATA((PeripheralType.CC_2650.getCode() << 7) | 0x0A),             //CC2650 invalid data
    BLE_ERROR_DEVICE_SCANNING((PeripheralType.CC_2650.getCode() << 7) | 0x0B),          //CC2650 scanning already start
    BLE_ERROR_INVALID_COMMAND((PeripheralType.CC_2650.getCode() << 7) | 0x0C),          //CC2650 Invalid command

    /**
     * Declared last and also fromCode's fallback. 0xFFFF equals 0x1FF << 7 | 0x7F, and no shifted
     * entry uses sub-code 0x7F, so no device code here evaluates to it.
     */
    UNKNOWN(0xFFFF);

    /**
     * Assigned only by the constructor. fromCode compares these explicit values, not ordinal(), so
     * inserting or reordering constants leaves every code unchanged.
     */
    private int code;

    /**
     * Takes the value as given, with no range or uniqueness check. The arguments, including the
     * PeripheralType.getCode() calls, are evaluated once while ErrorCode initializes, so every
     * value is fixed for the life of the class.
     */
    private ErrorCode(int code){
        this.code = code;
    }

    /**
     * Returns the first constant, in declaration order, whose code equals the argument. When two
     * constants carry the same value, the earlier one always wins and the later one is never
     * returned. Moving a constant up or down the list can therefore change what an int maps to.
     * Never returns null: any int with no match gives UNKNOWN.
     */
    public static ErrorCode fromCode(int code){
        // values() hands back a new copy of the constant array on every call, so each lookup
        // allocates and then scans linearly through all constants.
        ErrorCode[] errorCodes = ErrorCode.values();
        for (int i = 0; i < errorCodes.length; i++)
            if (errorCodes[i].matches(code))
                return errorCodes[i];

        // UNKNOWN is a real entry with code 0xFFFF, so this result comes back both for 0xFFFF
        // itself and for any unmatched int. Callers cannot tell the two cases apart from the
        // return value.
        return UNKNOWN;
    }

    /**
     * Exact 32-bit equality with no masking, so the type part and the sub-code part cannot be
     * matched on their own. An int whose upper bits differ, for example through sign extension,
     * does not match.
     */
    public boolean matches(int code) {return this.code == code;}

}

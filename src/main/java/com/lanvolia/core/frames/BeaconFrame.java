/*
 * Decodes a 56-byte beacon frame into public fields, reading a 4-byte address, 12 header bytes, 4
 * capability bytes, 4 serial bytes and 32 payload bytes in that order. The header bytes yield the
 * device class, model, tag role, status flags and three version values, and each non-zero
 * capability nibble becomes a ConfigEntry. A Bluetooth capability makes the constructor rewrite
 * the address through setAddress.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.device.DeviceClass;
import com.lanvolia.core.device.RadioStandard;
import com.lanvolia.core.device.TagModel;
import com.lanvolia.core.device.TagRole;
import com.lanvolia.core.protocol.ConfigEntry;
import com.lanvolia.core.protocol.DeviceVersion;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.protocol.Version;
import com.lanvolia.core.util.ByteUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeaconFrame extends Packet {
     /**
      * Default tag role per device class, used only for tag code 0; an unmapped class gives a null
      * tag.
      */
     private static final HashMap<DeviceClass, TagRole> tagMap = new HashMap<>();
     
     public final DeviceVersion version;
     /**
      * Minimum input length is 4 + 12 + 4 + 4 + 32 bytes; any extra bytes are ignored.
      */
     private final int frameLength = 56;

     public String address;
     public byte[] rawBytes;
     public final String serialNumber;
     public final byte[] serialBytes;

     public String displayId;
     private boolean hasValidId = false;

     public final DeviceClass deviceType;
     public final TagModel model;
     public final TagRole tag;
     public final boolean hasSensor;
     public final boolean hasAlarm;
     public final int level;
     public final String statusHex;

     public final int interval;
     public final Version firstValue;
     public final Version secondValue;
     public final Version thirdValue;

     public final List<ConfigEntry> capabilities;
     public final String payloadHex;

     static {
          tagMap.put(DeviceClass.Asset, TagRole.InfantTag);
          tagMap.put(DeviceClass.Badge, TagRole.MotherTag);
          tagMap.put(DeviceClass.Infant, TagRole.mInfant);
          tagMap.put(DeviceClass.Locator, TagRole.LF_IR);
          tagMap.put(DeviceClass.Mother, TagRole.mInfant);
          tagMap.put(DeviceClass.Pager, TagRole.MotherTag);
          tagMap.put(DeviceClass.Temperature, TagRole.TemperatureTag);
     }
     public BeaconFrame(byte[] data) throws Exception {
          if (data == null || data.length < frameLength) {
               throw new Exception("Data is missing");
          }
               
          int position = 0;
          this.version = DeviceVersion.BORDA_DEVICE_V2;

          this.rawBytes = new byte[4];
          System.arraycopy(data, position, this.rawBytes, 0, this.rawBytes.length);
          position += this.rawBytes.length;
          this.address = ByteUtils.toHex(this.rawBytes);
          // Judged on the address as read, before any Bluetooth rewrite.
          hasValidId = !address.contentEquals("FFFFFFFF");

          //Read header
          int index = position;
          byte qualifier = data[index++];
          byte modelCode = data[index++];
          byte status = data[index++];
          byte tagCode = data[index++];
          // Little-endian: the first byte gives the low bits, so bytes 34 12 give 0x1234.
          short dataA = (short)(ByteUtils.unsignedShiftLeft(data[index++], 0) 
               | ByteUtils.unsignedShiftLeft(data[index++], 8));
          short dataB = (short)(ByteUtils.unsignedShiftLeft(data[index++], 0) 
               | ByteUtils.unsignedShiftLeft(data[index++], 8));
          short dataC = (short)(ByteUtils.unsignedShiftLeft(data[index++], 0)
               | ByteUtils.unsignedShiftLeft(data[index++], 8));
          short interval = (short)(ByteUtils.unsignedShiftLeft(data[index++], 0)
               | ByteUtils.unsignedShiftLeft(data[index++], 8));
          position = index;

          byte[] capabilityBytes = new byte[4];
          System.arraycopy(data, position, capabilityBytes, 0, capabilityBytes.length);
          position += capabilityBytes.length;

          this.serialBytes = new byte[4];
          System.arraycopy(data, position, this.serialBytes, 0, this.serialBytes.length);
          position += this.serialBytes.length;

          byte[] payloadData = new byte[32];
          System.arraycopy(data, position, payloadData, 0, payloadData.length);
          int payloadSize = payloadData.length;

          serialNumber = ByteUtils.toHex(this.serialBytes);
          this.deviceType = DeviceClass.fromCode(qualifier);
          // The qualifier is the high byte and the masked model byte the low byte, so 0x02 and
          // 0x81 give 0x0281.
          this.model = TagModel.fromCode((qualifier << 8) | (modelCode & 0xFF));
          // A non-zero tag code is decoded directly and overrides the default map.
          this.tag = (tagCode == 0) ? tagMap.get(deviceType) : TagRole.fromCode(tagCode);
          // Bit 7 is the sensor flag, bit 6 the alarm flag and bits 0 to 2 the level, so status
          // 0xC5 gives both flags set and level 5.
          this.hasSensor = (0x01 & ByteUtils.unsignedShiftRightByte(status,7)) != 0;
          this.hasAlarm = (0x01 & ByteUtils.unsignedShiftRightByte(status,6)) != 0;
          this.level = 7 & ByteUtils.unsignedShiftRightByte(status,0);
          // Two uppercase hex digits, e.g. C5.
          this.statusHex = String.format("%02X ", status).replace(" ", "");
          // Passing through a short makes raw intervals of 0x8000 or more negative.
          this.interval = interval;
          this.firstValue = new Version(dataA);
          this.secondValue = new Version(dataB);
          this.thirdValue = new Version(dataC);

          this.capabilities = new ArrayList<>();
          RadioStandard[] interfaces = RadioStandard.values();
          boolean hasBluetooth = false;
          for(int i = 0; i < interfaces.length; i++){
               // One 4-bit capability field per radio standard
               int caps = (capabilityBytes[3] & 0xFF) << 24 | (capabilityBytes[2] & 0xFF) << 16
                         | (capabilityBytes[1] & 0xFF) << 8 | (capabilityBytes[0] & 0xFF);
               // Each radio standard owns the nibble at bit code*4 of the little-endian capability
               // word; code 2 reads the low nibble of capabilityBytes[1].
               int capability = 0x0F & (caps >> interfaces[i].getCode()*4);
               if(capability != 0){
                    this.capabilities.add(new ConfigEntry(interfaces[i], capability));
                    if(interfaces[i] == RadioStandard.Bluetooth){
                         hasBluetooth = true;
                    }
               }
     
          }
          if(hasBluetooth){
               // Takes the first 7 serial digits plus the last 5 address digits, e.g. serial
               // 12345678 and address AABBCCDD give 1234567BCCDD.
               this.setAddress(this.serialNumber.substring(0,7)+this.address.substring(3));
          }

          StringBuilder builder = new StringBuilder();
          for (int i = 0; i < payloadData.length; i++) {
               builder.append(String.format("%02X ", payloadData[i]));
          }
          // 64 uppercase hex characters, no separators.
          this.payloadHex = builder.toString().replace(" ", "");
     }
     /**
      * Removes every hyphen, so AB-12-CD becomes AB12CD; a null id throws.
      */
     public void setDisplayId(String id){
          id = id.replace("-", "");
          this.displayId = id;            
     }
     /**
      * Rebuilds rawBytes from the new hex string so both fields describe the same address.
      */
     public void setAddress(String address){
          this.address = address;
          this.rawBytes = ByteUtils.fromHex(address);
     }
}

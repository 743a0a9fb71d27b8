// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Command type of a configuration query (ProtocolCodec.encode(CommandType, ConfigType)); the word is the line the reader answers with. */
public enum CommandType {
    COMMAND_SETANTENNACONFIGURATION("antenna"),
    COMMAND_SETDYNAMICPOWER("dynamicpower");

    final String word;

    CommandType(String word) { this.word = word; }
}

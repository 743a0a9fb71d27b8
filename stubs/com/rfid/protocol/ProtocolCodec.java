// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). This line format is the stand-in's own.
package com.rfid.protocol;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static encoder/decoder of the text lines exchanged with the reader. Every line is a word followed
 * by space-separated key=value pairs (values hold no spaces; byte arrays are upper-case hex, enums
 * their constant name); a command line ends with CR LF.
 * <p>
 * Commands (see each request class): abort, inventory, changeconfig, getattrinfo, setattr,
 * getdeviceinfo, locate, lock, read, write, setaccesscriteria, antenna, dynamicpower, flags,
 * inventoryparams, query, region, timing, and "getconfig command=antenna|dynamicpower
 * config=current", which the reader answers with its "antenna" or "dynamicpower" line.
 * <p>
 * Reader lines: "cmd command=X" (echo of the command being answered: DecodeContext),
 * "status [command=X] status=OK|ERROR" (ConfigResponse), "battery level=N charging=B",
 * "trigger event=press|release", "tag epc=H [operation=read|write|lock status=S data=H]",
 * "proximity percent=N", "antenna power=N tari=N", "dynamicpower enabled=B", "attrinfo attribute=N
 * value=N", "notify epc=H ok=B", "refresh". Any other line decodes to null.
 */
public final class ProtocolCodec {
    private ProtocolCodec() {
    }

    /** The line asking the reader for one configuration. */
    public static String encode(CommandType commandType, ConfigType configType) {
        return "getconfig command=" + commandType.word + " config=" + configType.name().toLowerCase(Locale.ROOT) + "\r\n";
    }

    public static String encode(Request request) {
        StringBuilder line = new StringBuilder(request.command);
        for (Map.Entry<String, String> param : request.params().entrySet()) {
            line.append(' ').append(param.getKey()).append('=').append(param.getValue());
        }
        return line.append("\r\n").toString();
    }

    /** Decodes one line from the reader; context is the last DecodeContext decoded, or null. */
    public static Response decode(String line, DecodeContext context) {
        String[] words = line.trim().split("\\s+");
        Map<String, String> values = new HashMap<>();
        for (int i = 1; i < words.length; i++) {
            int split = words[i].indexOf('=');
            if (split > 0) {
                values.put(words[i].substring(0, split), words[i].substring(split + 1));
            }
        }
        switch (words[0]) {
            case "cmd":
                return new DecodeContext(values.get("command"));
            case "status":
                ConfigResponse status = new ConfigResponse();
                status.command = values.containsKey("command") || context == null ? values.get("command") : context.command;
                status.status = values.get("status");
                return status;
            case "battery":
                BatteryResponse battery = new BatteryResponse();
                battery.level = Integer.parseInt(values.get("level"));
                battery.charging = Boolean.parseBoolean(values.get("charging"));
                return battery;
            case "trigger":
                TriggerResponse trigger = new TriggerResponse();
                trigger.event = TriggerEvent.valueOf("TRIGGER_" + values.get("event").toUpperCase(Locale.ROOT));
                return trigger;
            case "tag":
                TagResponse tag = new TagResponse();
                tag.epc = values.get("epc");
                tag.accessResults = new AccessResult[values.containsKey("operation") ? 1 : 0];
                if (tag.accessResults.length > 0) {
                    tag.accessResults[0] = new AccessResult();
                    tag.accessResults[0].operation = values.get("operation");
                    tag.accessResults[0].status = values.get("status");
                    tag.accessResults[0].data = values.get("data");
                }
                return tag;
            case "proximity":
                CountResponse proximity = new CountResponse();
                proximity.percent = values.get("percent");
                return proximity;
            case "antenna":
                return fill(new PowerResponse(), values);
            case "dynamicpower":
                return fill(new SettingResponse(), values);
            case "attrinfo":
                TagReadResponse attribute = new TagReadResponse();
                attribute.code = Integer.parseInt(values.get("attribute"));
                attribute.level = Integer.parseInt(values.get("value"));
                return attribute;
            case "notify":
                TagNotifyResponse notify = new TagNotifyResponse();
                notify.result = values.get("epc");
                notify.tag = Boolean.parseBoolean(values.get("ok"));
                return notify;
            case "refresh":
                return new RefreshResponse();
            default:
                return null;
        }
    }

    private static Request fill(Request reply, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            reply.set(value.getKey(), value.getValue());
        }
        return reply;
    }

    static String format(Object value) {
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        }
        return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
    }
}

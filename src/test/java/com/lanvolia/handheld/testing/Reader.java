// Stands in for the Zebra RFD8500 RFID reader (a Bluetooth device no test host has): a bonded
// "RFD8500…" device on Robolectric's Bluetooth shadows that reads the command lines the app writes
// (com.rfid.protocol line format, see ProtocolCodec), keeps its settings and tags, and answers from them.
package com.lanvolia.handheld.testing;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.lanvolia.core.bluetooth.BluetoothController;
import com.lanvolia.handheld.device2.DeviceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The reader. {@link #bond()} makes it a bonded device of the phone's (enabled) Bluetooth adapter; the
 * app finds it among the bonded devices and opens the RFCOMM socket Robolectric hands every connect.
 * Two helper threads serve the socket while the reader lives: one reads the app's command lines, one
 * writes the reader's lines (Robolectric's socket streams are 1024-byte pipes whose ends must stay
 * alive). The reader hangs up when the app closes its side.
 * <p>
 * State: transmit power (tenths of dBm), beeper (attribute 140: 0 loudest … 3 silent), dynamic
 * power, battery, the configuration saved by "changeconfig", the access criteria, and the tags in its
 * field. A trigger press ({@link #pressTrigger()}) is reported to the app; an "inventory" then reads
 * every tag as often as its {@link Tag#reads}; "locate" reports the located tag's
 * {@link Tag#proximity}; read, write and lock work on the memory of the tags matching the criteria,
 * checking passwords against the locks; "abort" and the end of a tag access report "refresh".
 */
public final class Reader implements AutoCloseable {

    /** The UUID the app connects to (jobs.md §3c); any UUID gives Robolectric's one socket. */
    private static final UUID RFCOMM = UUID.fromString("2ad8a392-0e49-e52c-a6d2-60834c012263");
    private static final String STOP = "";

    /** A configuration as the reader keeps it. */
    public static final class Settings {
        public final int power;
        public final int beeper;
        public final boolean dynamicPower;

        Settings(int power, int beeper, boolean dynamicPower) {
            this.power = power;
            this.beeper = beeper;
            this.dynamicPower = dynamicPower;
        }
    }

    /** A Gen2 tag in the reader's field: its memory banks and locks. */
    public static final class Tag {
        /** Memory by bank (RESV: kill then access password; EPC: CRC, PC, EPC; TID; USER). */
        public final Map<String, byte[]> banks = new HashMap<>();
        /** Lock of each area (epc, accesspassword, killpassword): a LockPermission name. */
        public final Map<String, String> locks = new HashMap<>();
        /** How many times one inventory reads it (a near tag is read more often). */
        public volatile int reads = 1;
        /** Percent the reader reports while locating it. */
        public volatile int proximity;

        Tag(String epc) {
            banks.put("RESV", new byte[8]);
            banks.put("EPC", concat(new byte[] {0, 0, (byte) (epc.length() / 4 << 3), 0}, hex(epc)));
            banks.put("TID", hex("E2801100"));
            banks.put("USER", new byte[0]);
        }

        public synchronized String epc() {
            byte[] bank = banks.get("EPC");
            return hex(Arrays.copyOfRange(bank, 4, bank.length));
        }

        public synchronized long accessPassword() {
            return Long.parseLong(hex(Arrays.copyOfRange(banks.get("RESV"), 4, 8)), 16);
        }

        public Tag reads(int reads) {
            this.reads = reads;
            return this;
        }

        public Tag proximity(int percent) {
            this.proximity = percent;
            return this;
        }
    }

    public final BluetoothDevice device;
    /** Every command line the app sent, in order. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    public final List<Tag> tags = new CopyOnWriteArrayList<>();
    public volatile int power = 270;
    public volatile int beeper = 1;
    public volatile boolean dynamicPower = true;
    public volatile int battery = 80;
    public volatile boolean charging;
    /** The last configuration saved by "changeconfig mode=SAVE_CONFIG", or null. */
    public volatile Settings saved;

    private final BlockingQueue<String> out = new LinkedBlockingQueue<>();
    private final BluetoothSocket socket;
    private final Thread replies;
    private Map<String, String> criteria = Collections.emptyMap();
    private boolean running;
    private String locating;

    private Reader(BluetoothDevice device, BluetoothSocket socket) throws IOException {
        this.device = device;
        this.socket = socket;
        OutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        InputStream appInput = socket.getInputStream();
        replies = thread("reader replies", () -> {
            try {
                for (String line; (line = out.poll(5, TimeUnit.MILLISECONDS)) != STOP; ) {
                    if (line != null) {
                        feeder.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
                        feeder.flush();
                    }
                    // The app writes without flushing, and a waiting pipe reader looks again only
                    // once a second: wake it.
                    synchronized (sink) {
                        sink.notifyAll();
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the app's end is gone
            }
        });
        thread("reader commands", () -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(sink, StandardCharsets.US_ASCII));
                for (String line; (line = in.readLine()) != null; ) {
                    commands.add(line);
                    handle(line);
                }
            } catch (IOException e) {
                // the app's end is gone
            }
            hangUp(appInput);
        });
    }

    /**
     * Ends the link: the replies thread stops, and the app's reads then fail as on a closed socket
     * (a pipe whose writer died; the waiting reader is woken to see it).
     */
    private void hangUp(InputStream appInput) {
        out.add(STOP);
        try {
            replies.join();
            for (int i = 0; i < 10; i++) {
                synchronized (appInput) {
                    appInput.notifyAll();
                }
                Thread.sleep(2);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A reader named "RFD8500-17021523100021", bonded to the phone, Bluetooth on. */
    public static Reader bond() {
        return bond("RFD8500-17021523100021", "00:17:E9:5A:01:02");
    }

    public static Reader bond(String name, String address) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        for (BluetoothAdapter adapter : new BluetoothAdapter[] {BluetoothAdapter.getDefaultAdapter(), appAdapter()}) {
            shadowOf(adapter).setEnabled(true);
            shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        }
        try {
            return new Reader(device, device.createRfcommSocketToServiceRecord(RFCOMM));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The adapter the app's DeviceManager singleton took when it was made: Robolectric gives each
     * test a new default adapter, while the singleton lives on for the whole JVM.
     */
    private static BluetoothAdapter appAdapter() {
        try {
            Field field = BluetoothController.class.getDeclaredField("adapter");
            field.setAccessible(true);
            return (BluetoothAdapter) field.get(DeviceManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a tag with this EPC (hex) into the reader's field. */
    public Tag tag(String epc) {
        Tag tag = new Tag(epc);
        tags.add(tag);
        return tag;
    }

    public void pressTrigger() {
        out.add("trigger event=press");
    }

    public void releaseTrigger() {
        out.add("trigger event=release");
    }

    /** Moves a tag while it is being located: the reader reports the new proximity. */
    public synchronized void move(Tag tag, int percent) {
        tag.proximity = percent;
        if (running && tag.epc().equals(locating)) {
            out.add("proximity percent=" + percent);
        }
    }

    /** The battery changes: the reader reports it at once. */
    public void battery(int level, boolean charging) {
        this.battery = level;
        this.charging = charging;
        out.add("battery level=" + level + " charging=" + charging);
    }

    /** The reader switches off: a link ends from its side, and connecting to it fails. */
    @Override
    public void close() throws IOException {
        shadowOf(socket).setConnectException(new IOException("The reader is off"));
        socket.close();
        hangUp(socket.getInputStream());
    }

    private synchronized void handle(String line) {
        String[] words = line.trim().split("\\s+");
        Map<String, String> values = new HashMap<>();
        for (String word : words) {
            int split = word.indexOf('=');
            if (split > 0) {
                values.put(word.substring(0, split), word.substring(split + 1));
            }
        }
        String command = words[0];
        switch (command) {
            case "getconfig":
                out.add("antenna".equals(values.get("command")) ? "antenna power=" + power + " tari=25" : "dynamicpower enabled=" + dynamicPower);
                return;
            case "antenna":
                power = Integer.parseInt(values.get("power"));
                break;
            case "dynamicpower":
                dynamicPower = Boolean.parseBoolean(values.get("enabled"));
                break;
            case "setattr":
                if ("140".equals(values.get("attribute"))) {
                    beeper = Integer.parseInt(values.get("value"));
                }
                break;
            case "getattrinfo":
                out.add("attrinfo attribute=140 value=" + beeper);
                return;
            case "getdeviceinfo":
                out.add("battery level=" + battery + " charging=" + charging);
                return;
            case "changeconfig":
                saved = new Settings(power, beeper, dynamicPower);
                break;
            case "inventory":
                running = true;
                int rounds = 0;
                for (Tag tag : tags) {
                    rounds = Math.max(rounds, tag.reads);
                }
                for (int round = 0; round < rounds; round++) {
                    for (Tag tag : tags) {
                        if (tag.reads > round) {
                            out.add("tag epc=" + tag.epc());
                        }
                    }
                }
                return;
            case "locate":
                running = true;
                locating = values.get("epc");
                int percent = 0;
                for (Tag tag : tags) {
                    percent = tag.epc().equals(locating) ? tag.proximity : percent;
                }
                out.add("proximity percent=" + percent);
                return;
            case "abort":
                if (running) {
                    running = false;
                    locating = null;
                    out.add("refresh");
                }
                return;
            case "setaccesscriteria":
                criteria = new HashMap<>();
                if (values.containsKey("filter1")) {
                    for (String pair : values.get("filter1").split(",")) {
                        criteria.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
                    }
                }
                break;
            case "read":
            case "write":
            case "lock":
                for (Tag tag : tags) {
                    if ("0".equals(values.get("mode")) || matches(tag)) {
                        out.add(access(tag, command, values));
                    }
                }
                out.add("refresh");
                return;
            case "region":
            case "query":
            case "timing":
            case "inventoryparams":
            case "flags":
                break;
            default:
                out.add("status command=" + command + " status=ERROR");
                return;
        }
        out.add("status command=" + command + " status=OK");
    }

    private boolean matches(Tag tag) {
        if (criteria.isEmpty()) {
            return true;
        }
        byte[] bank = tag.banks.get(criteria.get("bank"));
        byte[] data = hex(criteria.get("data"));
        byte[] mask = hex(criteria.get("mask"));
        int start = Integer.parseInt(criteria.get("start")) * 2;
        int length = Integer.parseInt(criteria.get("length")) * 2;
        boolean equal = bank.length >= start + length;
        for (int i = 0; equal && i < length; i++) {
            byte m = i < mask.length ? mask[i] : 0;
            equal = ((bank[start + i] ^ (i < data.length ? data[i] : 0)) & m) == 0;
        }
        return equal == Boolean.parseBoolean(criteria.get("match"));
    }

    /** One tag access: its result line, keyed by the EPC the tag had when it was accessed. */
    private static String access(Tag tag, String command, Map<String, String> values) {
        synchronized (tag) {
            String epc = tag.epc();
            long password = Long.parseLong(values.get("password"));
            boolean ok;
            String data = "";
            if (command.equals("lock")) {
                ok = password == tag.accessPassword();
                if (ok) {
                    tag.locks.put("epc", values.get("epcpermission"));
                    tag.locks.put("accesspassword", values.get("accesspasswordpermission"));
                    tag.locks.put("killpassword", values.get("killpasswordpermission"));
                }
            } else {
                String bank = values.get("bank");
                String area = bank.equals("RESV") ? "accesspassword" : bank.equals("EPC") ? "epc" : "";
                ok = !"SECURED_ACCESSIBLE".equals(tag.locks.get(area)) || password == tag.accessPassword();
                byte[] memory = tag.banks.get(bank);
                if (ok && command.equals("read")) {
                    int from = Math.min(memory.length, Integer.parseInt(values.get("offset")) * 2);
                    int count = Integer.parseInt(values.get("wordcount")) * 2;
                    data = hex(Arrays.copyOfRange(memory, from, count == 0 ? memory.length : Math.min(memory.length, from + count)));
                } else if (ok) {
                    byte[] written = hex(values.get("data"));
                    int from = Integer.parseInt(values.get("wordcount")) * 2;
                    byte[] bytes = Arrays.copyOf(memory, Math.max(memory.length, from + written.length));
                    System.arraycopy(written, 0, bytes, from, written.length);
                    tag.banks.put(bank, bytes);
                }
            }
            return "tag epc=" + epc + " operation=" + command + " status=" + (ok ? "OK" : "ERROR") + (data.isEmpty() ? "" : " data=" + data);
        }
    }

    private static Thread thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    static byte[] concat(byte[] first, byte[] second) {
        byte[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}

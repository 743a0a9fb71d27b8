// Stand-in for the Zebra EMDK (com.symbol:emdk; no registry here serves it): the barcode API the app
// calls, with one simulated scanner that a run feeds through Scanner.deliver(String).
package com.symbol.emdk.barcode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The simulated scanner. read() arms one read while the scanner is enabled; the next code given
 * to deliver(String) goes to the data listeners, which ends the read, and the status listeners
 * then hear IDLE. Listeners are called on the thread that calls deliver.
 */
public class Scanner {

    public enum TriggerType {
        HARD
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    private static final Scanner DEFAULT = new Scanner(new ScannerInfo("Internal Imager"));
    static volatile boolean present = true;

    final ScannerInfo info;
    public TriggerType triggerType = TriggerType.HARD;
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private volatile boolean enabled;
    private volatile boolean reading;

    private Scanner(ScannerInfo info) {
        this.info = info;
    }

    static Scanner getDefault() {
        return DEFAULT;
    }

    /**
     * Test-facing: whether the device has the scanner (true at first). Without it the BarcodeManager
     * offers no scanner, as on a phone that is no Zebra device.
     */
    public static void setPresent(boolean present) {
        Scanner.present = present;
    }

    /**
     * Test-facing: scans code with the default scanner. Returns false, and drops the code, when
     * the scanner is not enabled or no read is armed.
     */
    public static boolean deliver(String code) {
        Scanner scanner = DEFAULT;
        synchronized (scanner) {
            if (!scanner.enabled || !scanner.reading) {
                return false;
            }
            scanner.reading = false;
        }
        ScanDataCollection data = new ScanDataCollection(code);
        for (DataListener listener : scanner.dataListeners) {
            listener.onData(data);
        }
        for (StatusListener listener : scanner.statusListeners) {
            listener.onStatus(new StatusData(StatusData.ScannerStates.IDLE));
        }
        return true;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized void enable() throws ScannerException {
        enabled = true;
    }

    public synchronized void disable() throws ScannerException {
        enabled = false;
        reading = false;
    }

    public synchronized void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("Scanner is not enabled");
        }
        reading = true;
    }

    public synchronized void cancelRead() throws ScannerException {
        reading = false;
    }
}

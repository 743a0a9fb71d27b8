package com.lanvolia.handheld.emdk.scanner;

import android.content.Context;

import com.lanvolia.handheld.emdk.EmdkService;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Class to handle barcode scanning using the EMDK (Enterprise Mobility Development Kit)
public class BarcodeScanner extends EmdkService {

    // Flag to indicate if the scanner is ready
    private static boolean ready;
    // Instance of the BarcodeScanner
    private static BarcodeScanner instance;

    // Maximum number of retries to enable the scanner
    private final int maxRetries = 10;
    // Current state of the scanner
    private ScannerState state = ScannerState.IDLE;
    // Reference count to manage scanner usage
    private int refCount = 0;
    // List of listeners for barcode scan events
    private ArrayList<ScanListener> listeners = new ArrayList<ScanListener>();
    // Lock object for synchronization
    private final Object lock = new Object();

    // Status listener to handle scanner state changes
    private Scanner.StatusListener statusListener = new Scanner.StatusListener() {

        // Read is re-armed each time the scanner goes idle while scanning, so scanning continues
        // until stopScanning runs.
        @Override
        public void onStatus(StatusData statusData) {
            StatusData.ScannerStates currentState = statusData.getState();
            log("Scanner status: %s", currentState.toString());

            if (currentState == StatusData.ScannerStates.IDLE && state == ScannerState.SCANNING) {
                try {
                    scanner.read();
                } catch (ScannerException e) {
                    log("ScannerException on onStatus: %s", e.getMessage());
                }
            }
        }
    };

    // Data listener to handle barcode data events
    private Scanner.DataListener dataListener = new Scanner.DataListener() {

        @Override
        public void onData(final ScanDataCollection scanDataCollection) {
            // Data arrives off the main thread; listeners are always invoked on the main thread.
            postToMain(new Runnable() {
                       @Override
                       public void run() {
                           ArrayList<ScanDataCollection.ScanData> scanData = scanDataCollection.getScanData();
                           for (ScanDataCollection.ScanData data : scanData) {
                               log("Data received: %s", data.getData());
                               for (ScanListener listener : listeners)
                                   listener.onBarcodeScanned(data.getData());
                           }
                       }
                   }
            );
        }

    };

    // Scanner instance
    private Scanner scanner;

    // Static initializer block to create the instance if available
    static {
        // When EMDK is unavailable, `instance` stays null and getInstance() returns null.
        if (isAvailable()) {
            instance = new BarcodeScanner();
        }
    }

    // Private constructor to prevent instantiation
    private BarcodeScanner() {
        // No initialization needed
    }

    // Check if the scanner is ready
    public static boolean isReady() {
        return ready;
    }

    // Get the singleton instance of the BarcodeScanner
    public static BarcodeScanner getInstance() {
        return instance;
    }

    // Enable the scanner with retry logic
    private void enableScanner() {
        if (scanner == null)
            return;

        int numRetry = 0;
        while (!scanner.isEnabled() && (numRetry < maxRetries)) {
            try {
                scanner.enable();
            } catch (ScannerException e) {
                numRetry++;
                log("Scanner cannot be enabled. Exception: %s Number of retry: %d", e.getMessage(), numRetry);
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reading is attempted even when every enable attempt failed.
        startReading();
    }

    // Start reading data from the scanner
    private void startReading() {
        if (scanner == null)
            return;

        try {
            scanner.read();
            state = ScannerState.SCANNING;
        } catch (ScannerException e) {
            log("ScannerException on scanner reading: %s", e.getMessage());
            // Drops one reference; at zero or below the scanner is disabled, then the state
            // becomes ERROR.
            stopScanning();
            state = ScannerState.ERROR;
        }
    }

    // Add a listener for barcode scan events
    public void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    // Called when the EMDK is opened
    @Override
    protected boolean onEmdkOpened(EMDKManager emdkManager) {
        // Uses the default device first and falls back to the pluggable serial scanner by its
        // friendly name.
        BarcodeManager barcodeManager = (BarcodeManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);
        List<ScannerInfo> deviceList = barcodeManager.getSupportedDevicesInfo();
        scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT);

        if (scanner == null) {
            for (ScannerInfo scannerInfo : deviceList)
                if (scannerInfo.getFriendlyName().equals("Pluggable Serial SSI Scanner")) {
                    scanner = barcodeManager.getDevice(scannerInfo);
                    break;
                }
        }

        // Returning false makes EmdkService release this service from the shared manager.
        if (scanner == null) {
            ready = false;
            return false;
        }

        scanner.addDataListener(dataListener);
        scanner.addStatusListener(statusListener);
        scanner.triggerType = Scanner.TriggerType.HARD;

        // The scanner stays disabled until someone calls startScanning.
        try {
            scanner.disable();
        } catch (ScannerException e) {
            log("ScannerException on onEmdkOpened: %s", e.getMessage());
        }

        // Covers startScanning calls made before EMDK finished opening.
        if (refCount > 0)
            enableScanner();

        ready = true;
        return true;
    }

    // Start the scanner by opening the EMDK
    public void start(Context context) {
        if (!openEmdk(context))
            state = ScannerState.ERROR;
    }

    // Remove a listener for barcode scan events
    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    // Called when the EMDK release is deferred
    @Override
    protected void onReleaseDeferred() {
        stopScanning();
    }

    // Start scanning for barcodes
    public void startScanning() {
        // Reference counted: only the first caller enables the scanner, and each call must be
        // paired with stopScanning.
        synchronized (lock) {
            if (refCount == 0) {
                // This resets to a disabled, idle scanner before enabling (refCount goes to -1,
                // then is clamped to 0).
                stopScanning();
                enableScanner();
            }
            refCount++;
        }
    }

    // Stop scanning for barcodes
    public void stopScanning() {
        synchronized (lock) {
            refCount--;
            if (refCount <= 0) {
                state = ScannerState.STOPPING;
                if (scanner != null) {
                    try {
                        scanner.cancelRead();
                        scanner.disable();
                    } catch (ScannerException e) {
                        log("ScannerException on stopScanning: %s", e.getMessage());
                    }
                }
                state = ScannerState.IDLE;
                // Clamped so that extra stop calls never leave refCount negative.
                refCount = 0;
            }
        }
    }

    // Release the scanner resources
    public void releaseScanner() {
        // Drops all scan references and detaches listeners, then leaves the shared EMDK manager.
        if (scanner != null) {
            synchronized (lock) {
                refCount = 0;
                stopScanning();
            }
            scanner.removeDataListener(dataListener);
            scanner.removeStatusListener(statusListener);
            scanner = null;
            log("Scanner released");
        }
        release();
    }

    // Enum to represent the state of the scanner
    public enum ScannerState {
        IDLE, SCANNING, STOPPING, ERROR;
    }
}

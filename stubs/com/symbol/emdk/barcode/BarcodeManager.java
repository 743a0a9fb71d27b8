// Stand-in for the Zebra EMDK (com.symbol:emdk; no registry here serves it): the barcode API the app
// calls, with one simulated scanner that a run feeds through Scanner.deliver(String).
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

/** Gives the scanners of the device; here the one simulated scanner, Scanner.getDefault(), if present. */
public class BarcodeManager {

    public enum DeviceIdentifier {
        DEFAULT
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        List<ScannerInfo> devices = new ArrayList<>();
        if (Scanner.present) {
            devices.add(Scanner.getDefault().info);
        }
        return devices;
    }

    /** The scanner, or null when the device has none (Scanner.setPresent). */
    public Scanner getDevice(DeviceIdentifier identifier) {
        return Scanner.present ? Scanner.getDefault() : null;
    }

    /** Null for a scanner this device does not have. */
    public Scanner getDevice(ScannerInfo info) {
        return info == Scanner.getDefault().info ? Scanner.getDefault() : null;
    }
}

// Stand-in for the Zebra EMDK (com.symbol:emdk; no registry here serves it): the barcode API the app
// calls, with one simulated scanner that a run feeds through Scanner.deliver(String).
package com.symbol.emdk.barcode;

import java.util.ArrayList;

/** The codes one read decoded. */
public class ScanDataCollection {

    public static class ScanData {
        private final String data;

        ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    ScanDataCollection(String data) {
        scanData.add(new ScanData(data));
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}

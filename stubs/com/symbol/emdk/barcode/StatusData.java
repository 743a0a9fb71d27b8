// Stand-in for the Zebra EMDK (com.symbol:emdk; no registry here serves it): the barcode API the app
// calls, with one simulated scanner that a run feeds through Scanner.deliver(String).
package com.symbol.emdk.barcode;

public class StatusData {

    public enum ScannerStates {
        IDLE
    }

    private final ScannerStates state;

    StatusData(ScannerStates state) {
        this.state = state;
    }

    public ScannerStates getState() {
        return state;
    }
}

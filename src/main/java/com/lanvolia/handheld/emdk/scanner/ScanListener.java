package com.lanvolia.handheld.emdk.scanner;

// Listener interface for barcode scan events
public interface ScanListener {
    // Method to be called when a barcode is scanned
    void onBarcodeScanned(String code);
}

/*
 * Application class that keeps a static instance and turns on invoice validation, analytics and
 * crash reporting at creation. It also starts or releases the barcode scanner as the app moves
 * between foreground and background. Foreground and background come from a count of started
 * activities, fed by onActivityStarted and onActivityStopped, which must be called in matched
 * pairs.
 */
package com.lanvolia.handheld.core;

import android.app.Activity;
import android.util.Log;

import com.lanvolia.core.codec.InvoiceValidator;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.scanner.BarcodeScanner;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class HandheldApplication extends androidx.multidex.MultiDexApplication {

  private static HandheldApplication instance;
  // Number of activities currently reported as started
  private int activeCount = 0;

  public static HandheldApplication getInstance() {
    return instance;
  }

  private void onForeground() {
    Log.d("Application", "onResume");
    if (BarcodeScanner.isAvailable())
      BarcodeScanner.getInstance().start(this);
  }

  private void onBackground() {
    Log.d("Application", "onPause");
    if (BarcodeScanner.isAvailable())
      BarcodeScanner.getInstance().releaseScanner();
  }

  public void onActivityStarted(Activity activity) {
    // Only the start that moves the count from 0 starts the scanner; later starts only increment
    // it.
    if (activeCount == 0)
      onForeground();
    ++activeCount;
  }

  public void onActivityStopped(Activity activity) {
    --activeCount;
    if (activeCount == 0)
      onBackground();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    InvoiceValidator.setEnabled(true);
    AnalyticsReporter.getInstance().setEnabled(true);
    Fabric.with(this, new Crashlytics());
  }
}

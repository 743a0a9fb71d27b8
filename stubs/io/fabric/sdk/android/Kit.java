// Stand-in for Fabric's Kit (io.fabric.sdk.android; no registry here serves Fabric).
package io.fabric.sdk.android;

/** A component that Fabric.with starts, such as Crashlytics. */
public abstract class Kit {
}

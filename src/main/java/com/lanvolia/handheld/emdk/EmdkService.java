package com.lanvolia.handheld.emdk;

import android.content.Context;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares one static EMDKManager across all subclasses; `registeredServices` holds the services using it, and
 * all access goes through the `registeredServices` lock.
 */
public abstract class EmdkService extends BaseService {

    // Flag to check if EMDK is available on the device
    private static boolean available = true;

    // Static instance of EMDKManager
    private static EMDKManager emdkManager;

    // Listener for EMDK manager events
    private static EMDKManager.EMDKListener listener;

    // Services currently registered to use the EMDK manager
    private static final List<EmdkService> registeredServices = new ArrayList<EmdkService>();

    // Static initializer block to set up the EMDK listener
    static {
        // The listener is built only when the EMDK classes load; when they don't, isAvailable()
        // returns false and `listener` stays null.
        try {
            // Check if the EMDKManager class is available
            Class.forName("com.symbol.emdk.EMDKManager");
        } catch (ClassNotFoundException e) {
            available = false;
        }

        if (available) {

            // Set up the listener for EMDK manager events
            listener = new EMDKManager.EMDKListener() {

                // Called when the EMDK manager is closed
                @Override
                public void onClosed() {
                    synchronized (registeredServices) {
                        for (EmdkService service : registeredServices)
                            service.onReleaseDeferred();
                        registeredServices.clear();
                        emdkManager = null;
                    }
                }

                // Called when the EMDK manager is opened
                @Override
                public void onOpened(EMDKManager emdkManager) {
                    synchronized (registeredServices) {
                        ArrayList<EmdkService> removeable = new ArrayList<EmdkService>();
                        // Set before the callbacks run, so a release() called inside the loop sees
                        // an open manager and can remove the service.
                        EmdkService.emdkManager = emdkManager;
                        for (EmdkService service : registeredServices)
                            if (!service.onEmdkOpened(emdkManager))
                                removeable.add(service);
                        // Released after the loop, because release() removes from `registeredServices` and
                        // would break iteration over it.
                        for (EmdkService service : removeable)
                            service.release();
                        // Every service left before the manager finished opening, so nobody holds it.
                        if (registeredServices.isEmpty() && EmdkService.emdkManager != null) {
                            EmdkService.emdkManager.release();
                            EmdkService.emdkManager = null;
                        }
                    }
                }

            };
        }
    }

    /**
     * Checks if EMDK is available on the device.
     *
     * @return true if EMDK is available, false otherwise
     */
    public static boolean isAvailable() {
        return available;
    }

    /**
     * Registers the current service and opens the EMDK manager if it is not open yet.
     *
     * @param context the application context
     * @return false if opening the EMDK manager failed, true otherwise
     */
    protected boolean openEmdk(Context context) {
        synchronized (registeredServices) {
            // Registered before the checks, so the first registrant sees size 1 and release() can
            // find this service later.
            registeredServices.add(this);
            boolean result = true;

            // The manager is already open, so the callback runs right away; a false result drops
            // this service again.
            if (emdkManager != null) {
                log("EMDK already opened");
                if (!onEmdkOpened(emdkManager)) {
                    release();
                }
            } else if (registeredServices.size() == 1) {
                log("Opening EMDK");
                EMDKResults results = EMDKManager.getEMDKManager(context, listener);
                // Only the immediate request status is reported; the manager itself arrives later
                // through onOpened.
                result = results.statusCode == EMDKResults.STATUS_CODE.SUCCESS;
            } else {
                log("Waiting EMDK to open");
            }

            return result;
        }
    }

    /**
     * Called when the EMDK manager is successfully opened.
     *
     * @param emdkManager the opened EMDK manager
     * @return true if the service can continue using the EMDK manager, false otherwise
     */
    protected abstract boolean onEmdkOpened(EMDKManager emdkManager);

    /**
     * Releases the service from using the EMDK manager.
     */
    protected void release() {
        synchronized (registeredServices) {
            if (emdkManager == null) {
                log("Emdk already released");
                registeredServices.remove(this);
            } else {
                // The shared manager is closed only when the last registered service leaves;
                // otherwise the subclass is told through onReleaseDeferred.
                registeredServices.remove(this);
                if (registeredServices.size() == 0) {
                    log("Releasing emdk");
                    emdkManager.release();
                    emdkManager = null;
                } else {
                    log("EMD will not be released. Another service is using EMDK");
                    onReleaseDeferred();
                }
            }
        }
    }

    /**
     * Called when the EMDK manager release is deferred because another service is using it, and
     * when the manager closes: the service stops using it.
     */
    protected abstract void onReleaseDeferred();

}

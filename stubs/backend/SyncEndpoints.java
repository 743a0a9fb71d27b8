// Stand-in for the asset-management server: the mobile sync service (configuration so far).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GetConfiguration, as the app's ConfigurationApi calls it. The database download/upload endpoints
 * of the same service (paths under /mobile/LighthouseMobileSyncService.svc/mobile/) belong here.
 */
final class SyncEndpoints {

    static final String GET_CONFIGURATION = "/Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration";

    /** How far the device clock may be from the server's and still count as correct. */
    static final long CLOCK_TOLERANCE_MS = 10 * 60 * 1000;

    /** A WCF date: "/Date(<ms since 1970 UTC>[+-hhmm])/"; the offset only says the sender's zone. */
    private static final Pattern WCF_DATE = Pattern.compile("^/Date\\((-?\\d+)([+-]\\d{4})?\\)/$");

    private SyncEndpoints() {
    }

    static void register(Router router, Data data) {
        router.add("POST", GET_CONFIGURATION, call -> configuration(call, data));
    }

    /**
     * Needs a branch session. Body: DeviceId, DeviceTime, DeviceBrand, DeviceModel, DeviceSerial,
     * OperatingSystem, OperatingSystemVersion, Application, ApplicationVersion, CheckPackages.
     * IsTimeCorrect compares DeviceTime with this server's clock; PackageList is filled only when
     * CheckPackages is true.
     */
    private static Object configuration(Router.Call call, Data data) throws Exception {
        call.branchSession();
        JsonObject body = call.json();
        Long deviceTime = wcfDate(body.get("DeviceTime"));
        JsonElement checkPackages = body.get("CheckPackages");

        JsonObject reply = new JsonObject();
        reply.addProperty("IsTimeCorrect", deviceTime != null
                && Math.abs(deviceTime - System.currentTimeMillis()) <= CLOCK_TOLERANCE_MS);
        reply.add("ConfigurationList", Router.GSON.toJsonTree(data.configuration));
        boolean packages = checkPackages != null && !checkPackages.isJsonNull() && checkPackages.getAsBoolean();
        reply.add("PackageList", packages ? Router.GSON.toJsonTree(data.packages) : new JsonArray());
        return reply;
    }

    /** Epoch milliseconds of a WCF date, or null when absent or not one. */
    static Long wcfDate(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        Matcher m = WCF_DATE.matcher(value.getAsString());
        return m.matches() ? Long.valueOf(m.group(1)) : null;
    }
}

// Stand-in for the asset-management server: the RFID service that hands out new label numbers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * GenerateRFID, CommitGeneratedRFID and RollbackGeneratedRFID, as the app's RfidService calls them.
 * Each firm has its own label numbers, from "GeneratedRfidFirstNumber" on. Generate reserves the
 * lowest free number under a new ID and answers ID and RFID (the EPC the app's ResourceResolver
 * reads for the firm: prefix of the data type + the number as 16 hex digits); commit keeps the
 * number for good, rollback frees it for the next generate. An unknown data type is answered with an
 * ExceptionMessage and no RFID; a commit or rollback of an ID that is not pending with that RFID
 * (unknown, already committed or rolled back) with HTTP 400, which the app handles as a failure.
 */
final class RfidEndpoints {

    static final String SERVICE = "/Main/LighthouseRFIDService.svc/mobile/";

    /** EPC prefix per DataType: 111 = location (shown "L-<number>"). */
    private static final Map<Integer, String> PREFIXES = Map.of(111, "BDBD0132");

    /** One firm's label numbers. */
    private static final class Firm {
        long next;
        final TreeSet<Long> freed = new TreeSet<>();
    }

    private final Map<Integer, Firm> firms = new HashMap<>();
    /** Pending reservations by ID: firm id, number and RFID. */
    private final Map<Integer, Object[]> pending = new HashMap<>();
    private final long firstNumber;
    private int lastId;

    private RfidEndpoints(long firstNumber) {
        this.firstNumber = firstNumber;
    }

    static void register(Router router, Data data) {
        RfidEndpoints rfid = new RfidEndpoints(data.generatedRfidFirstNumber);
        router.add("POST", SERVICE + "GenerateRFID", rfid::generate);
        router.add("POST", SERVICE + "CommitGeneratedRFID", call -> rfid.end(call, false));
        router.add("POST", SERVICE + "RollbackGeneratedRFID", call -> rfid.end(call, true));
    }

    private synchronized Object generate(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        JsonElement type = call.json().get("DataType");
        String prefix = type == null || type.isJsonNull() ? null : PREFIXES.get(type.getAsInt());
        if (prefix == null) {
            throw new Router.Failed("No labels are generated for data type " + type + ".");
        }
        Firm firm = firms.computeIfAbsent(login.firm.id, id -> {
            Firm f = new Firm();
            f.next = firstNumber;
            return f;
        });
        long number = firm.freed.isEmpty() ? firm.next++ : firm.freed.pollFirst();
        String rfid = prefix + String.format("%016X", number);
        pending.put(++lastId, new Object[] {login.firm.id, number, rfid});

        JsonObject reply = new JsonObject();
        reply.addProperty("ID", lastId);
        reply.addProperty("RFID", rfid);
        return reply;
    }

    /** Commits (keeps) or rolls back (frees) the pending ID, which must carry the same RFID. */
    private synchronized Object end(Router.Call call, boolean rollback) throws Exception {
        Sessions.Login login = call.branchSession();
        JsonObject body = call.json();
        JsonElement id = body.get("ID");
        JsonElement rfid = body.get("RFID");
        Object[] reserved = id == null || id.isJsonNull() ? null : pending.get(id.getAsInt());
        if (reserved == null || !reserved[0].equals(login.firm.id) || rfid == null || rfid.isJsonNull()
                || !((String) reserved[2]).equalsIgnoreCase(rfid.getAsString())) {
            throw new Router.Refused(400, Router.GSON.toJson("No pending generated RFID " + rfid + " with ID " + id + "."));
        }
        pending.remove(id.getAsInt());
        if (rollback) {
            firms.get(login.firm.id).freed.add((Long) reserved[1]);
        }
        return new JsonObject();
    }
}

// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

import java.util.Map;

/**
 * Request: set the access criteria (pre-filter) for the following tag accesses; answered by a
 * "status" line for "setaccesscriteria". Line: "setaccesscriteria filter1=match:true,..." with one
 * key per filter that is set (null slots are skipped).
 */
public class AccessCriteriaRequest extends Request {
    public AccessFilter[] filters;

    public AccessCriteriaRequest() { super("setaccesscriteria"); }

    @Override
    Map<String, String> params() {
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] != null) {
                    set("filter" + (i + 1), filters[i]);
                }
            }
        }
        return super.params();
    }
}

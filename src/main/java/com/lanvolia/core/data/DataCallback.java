/*
 * Hooks a DataRequest calls during its life: shouldExecute gates execute, the two should-deliver
 * methods gate whether results are posted, and onRequestDone follows a result delivered while not
 * silent.
 */
package com.lanvolia.core.data;

public interface DataCallback {

    boolean shouldExecute(DataRequest request, boolean silent);

    void onRequestStarted(DataRequest request);

    boolean shouldDeliverFailure(DataRequest request, int code, String body);

    boolean shouldDeliverResponse(DataRequest request, DataResponse response);

    void onRequestDone(DataRequest request);

    void onResponseFailure(DataRequest request, int code, String body);

}

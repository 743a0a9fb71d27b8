/*
 * Runs a sequence of barcode scans, one screen per request, and returns the scanned codes to the
 * caller as an activity result. Each step reads and writes its state through the getters and
 * setters below. Once data is ready the first request is shown. Each onCodeScanned call stores the
 * code and advances the index, then either shows the next request or finishes with RESULT_OK.
 */
package com.lanvolia.handheld.barcode;

import android.content.Context;
import android.content.Intent;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseDrawerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarcodeActivity extends BaseDrawerActivity implements BarcodeReadListener {

    // Requests, collected responses and the current index are kept in the intent extras
    private static final String KEY_BARCODE_REQUEST_LIST = "key_barcode_request_list";
    private static final String KEY_BARCODE_RESPONSE_LIST = "key_barcode_response_list";
    private static final String KEY_CURRENT_BARCODE_REQUEST_INDEX = "key_current_barcode_request_index";

    /**
     * Wraps the single request in a one-element list so that the list overload builds the intent.
     */
    public static Intent createIntent(Context context, BarcodeRequest request) {
        List<BarcodeRequest> requestList = new ArrayList<>();
        requestList.add(request);
        return createIntent(context, requestList);
    }

    public static Intent createIntent(Context context, List<BarcodeRequest> requests) {
        Intent intent = new Intent(context, BarcodeActivity.class);
        // The cast throws ClassCastException unless the list really is Serializable, such as an
        // ArrayList. The response list starts empty and no index extra is written, so
        // getCurrentIndex starts at its default of 0.
        intent.putExtra(KEY_BARCODE_REQUEST_LIST, (Serializable) requests);
        intent.putExtra(KEY_BARCODE_RESPONSE_LIST, new ArrayList<String>());
        return intent;
    }

    private void setCurrentIndex(int currentIndex) {
        getIntent().putExtra(KEY_CURRENT_BARCODE_REQUEST_INDEX, currentIndex);
    }

    private void addResponse(String response) {
        getResponses().add(response);
    }

    @SuppressWarnings("unchecked")
    private List<BarcodeRequest> getRequests() {
        return (List<BarcodeRequest>) getIntent().getSerializableExtra(KEY_BARCODE_REQUEST_LIST);
    }

    @SuppressWarnings("unchecked")
    private List<String> getResponses() {
        return (List<String>) getIntent().getSerializableExtra(KEY_BARCODE_RESPONSE_LIST);
    }

    private int getCurrentIndex() {
        return getIntent().getIntExtra(KEY_CURRENT_BARCODE_REQUEST_INDEX, 0);
    }

    private BarcodeRequest getCurrentRequest() {
        // With an empty request list this throws IndexOutOfBoundsException, since the index
        // defaults to 0.
        return getRequests().get(getCurrentIndex());
    }

    private void showCurrentRequest() {
        List<BarcodeRequest> requestList = getRequests();
        BarcodeRequest currentRequest = getCurrentRequest();
        // True for every request except the last, so the fragment animates between steps but not
        // on the final scan. With three requests, indexes 0 and 1 give true and index 2 gives
        // false.
        boolean isRepeat = getCurrentIndex() != requestList.size() - 1;
        showFragment(BarcodeReadFragment.newInstance(currentRequest.imageResId, currentRequest.titleResId, isRepeat));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barcode;
    }

    @Override
    protected boolean isDatabaseCheckRequired() {
        return true;
    }

    @Override
    protected void onDataReady() {
        showCurrentRequest();
    }

    @Override
    public void onCodeScanned(String barcode) {
        // The code is recorded before the bounds check, so on finishing the response list holds
        // one code per request, in request order.
        int index = getCurrentIndex();
        index++;
        addResponse(barcode);
        if (index < getRequests().size()) {
            setCurrentIndex(index);
            showCurrentRequest();
        } else {
            Intent intent = new Intent();
            // Callers must read the scanned codes back under this key as a serializable list of
            // strings.
            intent.putExtra("key_barcode_list", (Serializable) getResponses());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * imageResId and titleResId are passed as the first two arguments of
     * BarcodeReadFragment.newInstance.
     */
    public static class BarcodeRequest implements Serializable {

        private int imageResId;
        private int titleResId;

        public BarcodeRequest(int imageResId, int titleResId) {
            this.imageResId = imageResId;
            this.titleResId = titleResId;
        }
    }
}

/*
 * Network request that streams a response body to a file instead of converting it. executeRequest
 * builds the call through createDownloadCall. A status-200 body is written off the main thread to
 * getDownloadPath in 1024-byte chunks, after which the subclass's createResponse result is
 * delivered. Other statuses, transport errors, Retrofit setup errors and write errors all end in
 * failure delivery instead.
 */
package com.lanvolia.core.data.network;

import android.os.AsyncTask;

import okhttp3.ResponseBody;

import retrofit2.Response;

import com.lanvolia.core.data.DataCallback;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DownloadRequest<TApi, TResponse extends NetworkResponse> extends NetworkRequest<TApi, TResponse> {

    public DownloadRequest(DataCallback callback) {
        super(callback);
    }

    protected abstract String getDownloadPath();

    protected abstract TResponse createResponse();

    /**
     * No method must be implemented since the creation of the call is being made manually in the {@link #executeRequest()} method,
     * overriding the behaviour.
     *
     * @param api An empty API.
     * @return null.
     */
    @Override
    protected retrofit2.Call<TResponse> createCall(TApi api) {
        return null;
    }

    protected abstract retrofit2.Call<ResponseBody> createDownloadCall(TApi api);

    /**
     * The AsyncTask moves the file writing off the main thread, where Retrofit delivers its
     * callbacks on Android; delivery still reaches the main thread through deliverResponse.
     */
    protected void saveToFileAsync(final ResponseBody body) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                writeBodyToFile(body);
                return null;
            }

        }.execute();
    }

    /**
     * Runs on the background thread, so shouldDeliverResponse or shouldDeliverFailure is called
     * there. The response is delivered only after the whole body is copied; any exception,
     * including one from createResponse, becomes a failure with code -1 and the exception message.
     */
    protected void writeBodyToFile(ResponseBody responseBody) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[1024];
            inputStream = new BufferedInputStream(responseBody.byteStream());
            outputStream = new FileOutputStream(getDownloadPath());
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            deliverResponse(createResponse());
        } catch (Exception ex) {
            fail(ex.getMessage());
        } finally {
            // Output is closed before input, and closing happens after delivery, so a close error
            // cannot change the outcome already reported.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {
                // throw it away!
            }
        }
    }

    /**
     * Replaces the inherited executeRequest, which is why createCall is never used here.
     */
    @Override
    protected void executeRequest() {
        retrofit2.Call<ResponseBody> call;
        try {
            // getApi throws IllegalStateException when Retrofit cannot be built; that is reported
            // as a failure and nothing is enqueued.
            call = createDownloadCall(getApi());
        } catch (IllegalStateException ex) {
            handleFailure(null, ex);
            return;
        }
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful has already delivered the failure for any status other than 200.
                if (isSuccessful(response)) {
                    saveToFileAsync(response.body());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                handleFailure(call, t);
            }

        });
    }
}

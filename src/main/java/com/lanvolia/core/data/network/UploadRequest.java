/*
 * Network request that zips the file at getUploadPath and uploads the archive as an octet-stream
 * body. All preparation runs in an AsyncTask background step: it gets the API, zips, builds the
 * body, asks createUploadCall for the call and enqueues it. A 200 response passes through
 * extractResponse and is delivered; other outcomes go through the inherited failure handling.
 */
package com.lanvolia.core.data.network;

import android.os.AsyncTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.lanvolia.core.codec.ZipUtils;
import com.lanvolia.core.data.DataCallback;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;

public abstract class UploadRequest<TApi, TResponse extends UploadResponse> extends NetworkRequest<TApi, TResponse> {

    public UploadRequest(DataCallback callback) {
        super(callback);
    }

    protected abstract String getUploadPath();

    protected abstract retrofit2.Call<TResponse> createUploadCall(TApi api, RequestBody body);

    /**
     * Unused, since executeRequest builds the call through createUploadCall instead.
     */
    @Override
    protected retrofit2.Call<TResponse> createCall(TApi api) {
        return null;
    }

    @Override
    protected void executeRequest() {
        // Runs in the background because zipping reads and writes files and getApi may build the
        // Retrofit client.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    TApi api = getApi();
                    // The zipFile result names the file that becomes the request body.
                    File toSend = new File(ZipUtils.zipFile(getUploadPath()));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), toSend);
                    retrofit2.Call<TResponse> call = createUploadCall(api, requestBody);
                    call.enqueue(new retrofit2.Callback<TResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<TResponse> call, Response<TResponse> response) {
                            if (isSuccessful(response)) {
                                deliverResponse(extractResponse(response));
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<TResponse> call, Throwable t) {
                            handleFailure(call, t);
                        }
                    });

                } catch (IOException | IllegalStateException ex) {
                    // The exception is passed as the throwable, so it is reported through fail
                    // with code -1.
                    handleFailure(null, ex);
                }
                return null;
            }

        }.execute();

    }

    /**
     * Hook for subclasses to derive the delivered response from the raw Retrofit response; by
     * default it is the parsed body.
     */
    protected TResponse extractResponse(Response<TResponse> response) {
        return response.body();
    }

}

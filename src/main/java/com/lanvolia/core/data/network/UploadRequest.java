package com.lanvolia.core.data.network;

import android.os.AsyncTask;

import c.aa;
import c.u;

import com.lanvolia.core.codec.ZipUtils;
import com.lanvolia.core.data.DataCallback;

import e.l;

import java.io.File;
import java.io.IOException;

public abstract class UploadRequest<TApi, TResponse extends UploadResponse> extends NetworkRequest<TApi, TResponse> {

    public UploadRequest(DataCallback callback) {
        super(callback);
    }

    protected abstract String getUploadPath();

    protected abstract e.b_2<TResponse> createUploadCall(TApi api, aa body);

    /**
     * Unused, since execute2 builds the call through createUploadCall instead.
     */
    @Override
    protected e.b_2<TResponse> createCall(TApi api) {
        return null;
    }

    @Override
    protected void execute2() {
        // Runs off the main thread because building the endpoint and zipping the file both happen
        // here.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    TApi api = getApi();
                    File toSend = new File(ZipUtils.zipFile(getUploadPath()));
                    // The zipped file is sent as raw bytes with the type application/octet-stream.
                    aa requestBody = aa.a(u.a("application/octet-stream"), toSend);
                    e.b_2<TResponse> call = createUploadCall(api, requestBody);
                    call.a(new e.d_2<TResponse>() {
                        @Override
                        public void a(e.b_2<TResponse> call, l<TResponse> response) {
                            if (isSuccessful(response)) {
                                deliverResponse(extractResponse(response));
                            }
                        }

                        @Override
                        public void a(e.b_2<TResponse> call, Throwable t) {
                            handleFailure(call, t);
                        }
                    });

                } catch (IOException ex) {
                    // The IOException is passed as the throwable, so it is reported through fail
                    // with code -1.
                    handleFailure(null, ex);
                }
                return null;
            }

        }.execute();

    }

    /**
     * Override to change what is delivered on success.
     */
    protected TResponse extractResponse(l<TResponse> response) {
        return response.b();
    }

}

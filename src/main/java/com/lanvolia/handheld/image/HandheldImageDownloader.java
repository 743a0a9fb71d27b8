package com.lanvolia.handheld.image;

import android.content.Context;

import com.lanvolia.handheld.api.HeaderProvider;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Downloader of the shared image loader. Thumbnails and photos come from the same server as the
 * requests, so every image GET carries the session headers HeaderProvider builds for them.
 */
public class HandheldImageDownloader extends BaseImageDownloader {

    public HandheldImageDownloader(Context context) {
        super(context);
    }

    /**
     * Headers are read for each connection, so a login or logout shows up on the next image.
     * Headers with null values are skipped, as HeadersInterceptor does.
     */
    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        HashMap<String, String> headers = HeaderProvider.instance.buildHeaders();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (value != null) {
                connection.setRequestProperty(key, value);
            }
        }
        return connection;
    }
}

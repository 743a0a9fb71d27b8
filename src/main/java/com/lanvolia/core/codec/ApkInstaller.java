package com.lanvolia.core.codec;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update package and hands it to the system package installer.
 */
public class ApkInstaller {

    /**
     * Told on the main thread once the installer has been started for the downloaded file.
     */
    public interface InstallCallback {
        void onApkReady(String path);
    }

    /**
     * Downloads fileUrl on a background thread into folder under the app's external files
     * directory, then opens it with the package installer through the FileProvider authority,
     * with title on the app chooser. A failed download is dropped without calling back.
     */
    public static void install(final Context context, final String fileUrl, final String folder,
                               final String title, final String authority, final InstallCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk;
                try {
                    apk = download(fileUrl, new File(context.getExternalFilesDir(null), folder));
                } catch (IOException e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = FileProvider.getUriForFile(context, authority, apk);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, title);
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                        callback.onApkReady(apk.getAbsolutePath());
                    }
                });
            }
        }).start();
    }

    private static File download(String fileUrl, File directory) throws IOException {
        directory.mkdirs();
        URL url = new URL(fileUrl);
        File file = new File(directory, new File(url.getPath()).getName());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                FileUtils.copy(in, out);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }
}

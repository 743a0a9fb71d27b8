package com.lanvolia.core.codec;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * File helpers that take plain paths.
 */
public class FileUtils {

    /**
     * Copies the file to a ".bak" sibling, replacing an earlier backup. The original stays in place,
     * and a missing file is left alone.
     */
    public static void backup(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            copy(file, new File(path + ".bak"));
        } catch (IOException e) {
            // a failed backup does not stop the caller
        }
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Copies the rest of the input to the output; neither is closed. */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The file's last-modified time; the epoch when the file does not exist.
     */
    public static Date lastModified(String path) {
        return new Date(new File(path).lastModified());
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Moves the file at from to to, replacing a file already there.
     */
    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /**
     * The file's size in whole kilobytes (1024 bytes), rounded down.
     */
    public static int sizeKb(String path) {
        return (int) (new File(path).length() / 1024);
    }

    /**
     * The last path segment, e.g. "/sdcard/photo.jpg" gives "photo.jpg".
     */
    public static String fileName(String path) {
        return new File(path).getName();
    }

    /**
     * The MIME type of a content URI as its provider reports it, or else the type registered for
     * the path's extension; null when unknown.
     */
    public static String getMimeType(Context context, String path) {
        Uri uri = Uri.parse(path);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}

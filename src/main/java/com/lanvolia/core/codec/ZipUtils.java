package com.lanvolia.core.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip compression of single files for upload.
 */
public class ZipUtils {

    /**
     * Writes the file into a ".zip" sibling as a single entry named after the file and returns the
     * path of the archive. An archive left from an earlier call is replaced.
     */
    public static String zipFile(String path) throws IOException {
        File source = new File(path);
        String zipPath = path + ".zip";
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            out.putNextEntry(new ZipEntry(source.getName()));
            InputStream in = new FileInputStream(source);
            try {
                FileUtils.copy(in, out);
            } finally {
                in.close();
            }
            out.closeEntry();
        } finally {
            out.close();
        }
        return zipPath;
    }
}

// Stand-in for the maker's core library (com.fineboost.*): unpacks a zip file.
package com.fineboost.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /** Unpacks every entry under destDir; an entry whose path leads out of destDir is refused. */
    public static void unzipFiles(File zip, String destDir) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("zip entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(out);
                } else {
                    mkdirs(out.getParentFile());
                    try (OutputStream file = new FileOutputStream(out)) {
                        copy(in, file);
                    }
                }
            }
        }
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}

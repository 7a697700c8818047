package com.nortetec.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files for upload.
 */
public class ZipUtil {

    /**
     * Zips srcPath into zipPath. A file becomes one entry under its own name; a folder is packed
     * with its files and sub-folders, paths relative to the folder. An existing zipPath is
     * replaced.
     */
    public static void zipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        if (!src.exists()) {
            // A missing source throws before the output is opened, so an existing zipPath stays
            // untouched.
            throw new IOException("zip source not found: " + srcPath);
        }
        File zipFile = new File(zipPath);
        // Opening the stream empties an existing file. It also creates the archive before the
        // folder is listed, which is why addFolder must skip it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (src.isFile()) {
                addFile(out, src, src.getName());
            } else {
                // An empty prefix keeps the top folder's name out of the entries: src/a.log
                // becomes "a.log" and src/sub/b.log becomes "sub/b.log".
                addFolder(out, src, "", zipFile);
            }
        }
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix, File skip) throws IOException {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder cannot be read, and such a folder is skipped
        // without an error.
        if (files == null) {
            return;
        }
        // An empty sub-folder is kept as an entry ending in "/". An empty top folder gives an
        // archive with no entries.
        if (files.length == 0 && !prefix.isEmpty()) {
            out.putNextEntry(new ZipEntry(prefix));
            out.closeEntry();
            return;
        }
        for (File file : files) {
            // The archive may be written inside the folder it packs; it is not packed into itself.
            if (file.getAbsolutePath().equals(skip.getAbsolutePath())) {
                continue;
            }
            if (file.isDirectory()) {
                addFolder(out, file, prefix + file.getName() + "/", skip);
            } else {
                addFile(out, file, prefix + file.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        // Each entry must be opened before its bytes and closed after them. Only the file's stream
        // is closed here; out stays open.
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}

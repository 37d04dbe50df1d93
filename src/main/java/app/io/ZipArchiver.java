/*
 * Writes a file or a directory tree into a zip archive. zip stores the source directory and the
 * keep-folder flag in instance fields. entryName reads those fields while addDirectory walks the
 * tree and addFile copies each file. Each zip call overwrites the fields on the one shared
 * instance, so entry names depend on the call in progress.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipArchiver {
    private static final Logger LOG = Logger.getLogger(ZipArchiver.class.getName());

    private static final ZipArchiver instance = new ZipArchiver();

    /**
     * Set by each zip call; null when the source is a single file.
     */
    private File baseDir;
    private boolean includeBase;

    public static ZipArchiver getInstance() {
        return instance;
    }

    /**
     * When includeBase is false, strips the base directory path and the separator after it. For
     * example, base /data/games with file /data/games/pro/a.sgf gives "pro/a.sgf". Otherwise, and
     * in every single-file zip, the full absolute path becomes the entry name.
     */
    private String entryName(File file) {
        String absPath = file.getAbsolutePath();
        if (baseDir != null && !includeBase) {
            String basePath = baseDir.getAbsolutePath();
            int idx = absPath.indexOf(basePath);
            absPath = absPath.substring(idx + basePath.length() + 1); //remove base path
        }
        return absPath;
    }

    /**
     * Only files become entries, so empty directories are not recorded. The filter applies at
     * every level, including to subdirectories, and a directory that cannot be listed is skipped
     * silently.
     */
    private void addDirectory(ZipOutputStream zos, File directory, File destination, FilenameFilter filter) throws IOException {
        File[] files;
        if (filter != null) {
            files = directory.listFiles(filter);
        } else {
            files = directory.listFiles();
        }
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    addDirectory(zos, f, destination, filter);
                } else {
                    addFile(zos, f, destination);
                }
            }
        }
    }

    private void addFile(ZipOutputStream zos, File file, File destination) throws IOException {
        // Keeps the archive being written from being added to itself when dst lies inside src.
        if (file.equals(destination)) {
            LOG.warning("src == dst. skip " + file);
        } else {
            byte[] buffer = new byte[512];
            try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
                ZipEntry entry = new ZipEntry(entryName(file));
                // Copies the source file's modification time into the entry.
                entry.setTime(file.lastModified());
                zos.putNextEntry(entry);
                LOG.info("Zipping: " + entryName(file));
                int count;
                while ((count = in.read(buffer, 0, 512)) > 0) {
                    zos.write(buffer, 0, count);
                }
                zos.closeEntry();
            }
        }
    }

    public void zip(File src, File dst, FilenameFilter filter, boolean entryKeepsOutermostFolder) throws IOException {
        long start = System.currentTimeMillis();
        // The archive is complete only after close writes the central directory. An exception
        // still closes the stream, but the archive may lack entries.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dst))) {
            if (src.isDirectory()) {
                baseDir = src;
                includeBase = entryKeepsOutermostFolder;
                addDirectory(zos, src, dst, filter);
            } else {
                baseDir = null;
                addFile(zos, src, dst);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        LOG.info("Created " + dst.getAbsolutePath() + " in " + elapsed + " ms.");
    }
}

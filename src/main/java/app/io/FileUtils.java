/*
 * Static file helpers: recursive copy, delete and move of files and directory trees, whole-file
 * text reading, and zipping handed to the ZipArchiver instance. copy goes through copyDirectory
 * and back into copy for each entry, and stamps every copy with its source's modification time.
 * move is a copy followed by a delete of the source.
 */
package app.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.logging.Logger;

public abstract class FileUtils {
    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Only the same abstract path is rejected here. Two different spellings of one path pass this
     * test, but copyDirectory still refuses a dst that lies inside src.
     */
    public static void copy(File src, File dst) throws IOException {
        if (src.equals(dst)) {
            throw new IOException("same path");
        }

        if (src.isDirectory()) {
            copyDirectory(src, dst);
        } else {
            copyFile(src, dst);
        }
        // Done after the contents are written, because writing entries into a directory changes
        // its modification time.
        copyLastModified(src, dst);
    }

    /**
     * Compares canonical paths, so ".", ".." and symbolic links are resolved first. The prefix
     * ends in a separator, so "/a/bc" is not counted as inside "/a/b", while "/a/b/c" and "/a/b"
     * itself are.
     */
    public static boolean isInsideDirectory(File dir, File file) throws IOException {
        final String base = dir.getCanonicalPath();
        final String path = file.getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private static void copyDirectory(File src, File dst) throws IOException {
        // Without this check, copying a tree into one of its own subfolders would keep listing the
        // new copy and recurse without end.
        if (isInsideDirectory(src, dst)) {
            throw new IOException("dst is inside src: " + dst.getAbsolutePath());
        }
        if (!dst.exists()) {
            if (!dst.mkdirs()) {
                throw new IOException("cannot create dir " + dst.getAbsolutePath());
            }
        }
        if (!dst.isDirectory()) {
            throw new IOException("dst must be directory. " + dst.getAbsolutePath());
        }
        // listFiles returns null on an I/O error or when src is not a directory. That null becomes
        // an exception here instead of a silent empty copy.
        File entries[] = src.listFiles();
        if (entries == null) {
            throw new IOException("cannot read directory: " + src.getAbsolutePath());
        }
        for (File entry : entries) {
            copy(entry, new File(dst, entry.getName()));
        }
    }

    /**
     * Streams are closed whether or not the copy succeeds.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            byte[] buffer = new byte[512];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }

    private static void copyLastModified(File src, File dst) {
        boolean isSet = dst.setLastModified(src.lastModified());
        if (!isSet) {
            Logger.getLogger(FileUtils.class.getSimpleName()).warning("setLastModified failed");
        }
    }

    /**
     * Deletes children depth-first, because File.delete fails on a non-empty directory. It keeps
     * going after a failure and returns false if any single delete failed; a directory that cannot
     * be listed throws instead.
     */
    public static boolean delete(File target) throws IOException {
        boolean result = true;
        if (target.isDirectory()) {
            File[] entries = target.listFiles();
            if (entries == null) {
                throw new IOException("cannot read directory: " + target.getAbsolutePath());
            }
            for (File entry : entries) {
                result &= delete(entry);
            }
        }
        result &= target.delete();
        return result;
    }

    public static void move(File src, File dst) throws IOException {
        copy(src, dst);
        delete(src);
    }

    /**
     * Unlike CharsetDetectingReader.readText, this puts the platform separator after every line,
     * the last one included, and keeps leading empty lines.
     */
    public static String readText(File file, Charset charset) throws IOException {
        StringBuilder buf = new StringBuilder(4096);
        FileInputStream fileInputStream = new FileInputStream(file);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line).append(LINE_SEPARATOR);
            }
        }
        return buf.toString();
    }

    public static void zip(File src, File dst) throws IOException {
        zipFiltered(src, dst, null, false);
    }

    public static void zipFiltered(File src, File dst, FilenameFilter filter, boolean entryKeepsOutermostFolder) throws IOException {
        ZipArchiver.getInstance().zip(src, dst, filter, entryKeepsOutermostFolder);
    }

}

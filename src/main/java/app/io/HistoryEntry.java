/*
 * Serializable record of one history item: time, file, title and charset name. Equality and hash
 * code use only the file's absolute path, which is how History's list operations match entries for
 * the same file.
 */
package app.io;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;

public class HistoryEntry implements Serializable {

    private final long time;
    private final File file;
    private final String title;
    /**
     * Kept as a name because Charset itself does not implement Serializable.
     */
    private final String charsetName;

    /**
     * File, title and charset must all be non-null; time is not checked.
     */
    public HistoryEntry(long time, File file, String title, Charset charset) {
        if (file == null || title == null || charset == null) {
            throw new IllegalArgumentException("File and mTitle must not be null.");
        }
        this.time = time;
        this.file = file;
        this.title = title;
        charsetName = charset.name();
    }


    /**
     * Resolves the name on each call; Charset.forName throws if this runtime does not support it.
     */
    public Charset getCharset() {
        return Charset.forName(charsetName);
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
         if (obj == null || getClass() != obj.getClass()) return false;

         HistoryEntry that = (HistoryEntry) obj;
        return file.getAbsolutePath().equals(that.file.getAbsolutePath());
    }

    @Override
    public int hashCode() {
        return file.getAbsolutePath().hashCode();
    }

    @Override
    public String toString() {
        return time + "<>" + file.getAbsolutePath() + "<>" + title + "<>" + charsetName;
    }

}

/*
 * Keeps the recently opened files as a newest-first list in one shared instance, and stores that
 * list with Java serialization. add puts a file at the head and notifies listeners. getEntries
 * prunes the list through trim and returns a copy. save writes an entry count followed by the
 * entries, and load replaces the list from such a file.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class History {

    private static final History instance = new History();

    /**
     * Upper bound used by trim and by the count that save writes.
     */
    private int maxSize = 10;
    /**
     * Raw list of HistoryEntry objects, newest first, because add inserts at the head.
     */
    private final LinkedList entries = new LinkedList();
    /**
     * Each element is cast to Runnable and run after add and after a successful load.
     */
    private final List listeners = new ArrayList();

    public static History getInstance() {
        return instance;
    }

    private History() {
    }

    private void notifyListeners() {
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * Drops null entries, entries whose file has an empty path or cannot be read, and repeated
     * absolute paths, leaving one entry per path. It then cuts the list to maxSize entries; for
     * example, 14 valid entries become the first 10.
     */
    private void trim() {
        // remove entries that refers to the same file
        List toRemove = new ArrayList();
        Set files = new HashSet();
        for (HistoryEntry e : (LinkedList<HistoryEntry>) entries) {
            if (e == null ||
                e.getFile() == null ||
                e.getFile().getAbsolutePath().isEmpty() ||
                !e.getFile().canRead()) {
                toRemove.add(e);
            } else {
                String absPath = e.getFile().getAbsoluteFile().getAbsolutePath();
                if (files.contains(absPath)) {
                    toRemove.add(e);
                }
                files.add(absPath);
            }
        }
        // Removal waits until the scan is done, because removing from entries inside the for-each
        // would throw ConcurrentModificationException.
        for (Object o : toRemove) {
            entries.remove(o);
        }
        if (entries.size() > maxSize) {
            List newEntries = new ArrayList(entries);
            newEntries = newEntries.subList(0, maxSize);
            entries.clear();
            entries.addAll(newEntries);
        }
    }

    /**
     * Every entry with the same absolute path is removed first, so reopening a file moves it to
     * the head with the new title and charset. This method does not trim, so the list can exceed
     * maxSize until getEntries runs.
     */
    public void add(File file, String title, Charset charset) {
        // remove previous entry
        List toRemove = new ArrayList();
        for (Object entry : entries) {
            HistoryEntry he = (HistoryEntry) entry;
            if (he.getFile().getAbsolutePath().equals(file.getAbsolutePath())) {
                toRemove.add(entry);
            }
        }
        for (Object entry : toRemove) {
            entries.remove(entry);
        }
        entries.addFirst(new HistoryEntry(now(), file, title, charset));
        notifyListeners();
    }

    public List getEntries() {
        trim();
        return new ArrayList(entries);
    }

    /**
     * A missing or unreadable file leaves the list untouched, and an empty file is deleted.
     * Otherwise the list is cleared before reading, so a failure partway keeps only the entries
     * read so far. Any error other than EOFException also deletes the file.
     */
    public void load(File file) {
        if (!file.exists() || !file.canRead()) return;
        if (file.length() == 0) {
            Logger.getLogger(History.class.getName()).warning(file + " is empty.");
            file.delete();
            return;
        }
        entries.clear();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            // The stored count bounds the loop, and objects that are not a HistoryEntry are read
            // and skipped.
            for (int i = objectInputStream.readInt(); i-- > 0; ) {
                Object obj = objectInputStream.readObject();
                if (obj instanceof HistoryEntry) {
                    entries.add((HistoryEntry) obj);
                }
            }
            objectInputStream.close();
            notifyListeners();
        } catch (EOFException ex) {
            Logger.getLogger(History.class.getName()).warning(file + " is empty.");
        } catch (Exception ex) {
            ex.printStackTrace();
            file.delete();
        }
    }

    /**
     * Serializes into memory first, then writes the bytes to the file; errors are logged, not
     * thrown.
     */
    public void save(File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // load reads exactly this many objects, so at most maxSize entries come back, even
            // when more follow the count.
            objectOutputStream.writeInt(Math.min(maxSize, entries.size()));
            for (Object entry : entries) {
                objectOutputStream.writeObject((HistoryEntry) entry);
            }
            fileOutputStream.write(baos.toByteArray());
        } catch (IOException ex) {
            Logger.getLogger(History.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
        }
    }

}

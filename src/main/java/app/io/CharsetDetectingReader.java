/*
 * Reads a whole text file into one string, using a charset that a CA tag near the top of the file
 * can replace. readText opens the file with the current charset. If one of the early lines names a
 * different charset, it closes the reader, stores the new charset in the shared field through
 * switchCharset, and reads the file again with detection turned off. getCharset then reports the
 * charset that was finally used, so it only means something after readText returns.
 */
package app.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharsetDetectingReader {

    private static final Logger LOG = Logger.getLogger(CharsetDetectingReader.class.getName());
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Group 1 captures the bracketed value after "CA", which is passed to both matchesCharset and
     * switchCharset.
     */
    private static final Pattern CHARSET_TAG_PATTERN = Pattern.compile("CA\\[([^]]+)]", Pattern.DOTALL);

    private final File file;
    /**
     * Not final, because switchCharset replaces it while readText is running.
     */
    private Charset charset;

    public CharsetDetectingReader(File file, Charset charset) {
        if (file == null || charset == null) {
            throw new NullPointerException();
        }
        this.file = file;
        this.charset = charset;
    }

    private void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Gives the initial capacity of the text buffer: the file length clamped to 4096..2,000,000. A
     * 100-byte file gives 4096 and a 5,000,000-byte file gives 2,000,000. Longer texts still fit,
     * because the builder grows.
     */
    private int bufferSize(File file) {
        long fsize = file.length();
        fsize = Math.max(fsize, 4096);
        fsize = Math.min(fsize, 2_000_000);
        return (int) fsize;
    }

    /**
     * Whitespace is stripped before lookup, so "UTF - 8" resolves like "UTF-8", and canonical
     * names are compared ignoring case. An unknown or illegal name returns true, so readText
     * treats it as a match and keeps the current charset.
     */
    private boolean matchesCharset(String charsetName) {
        try {
            Charset inSgf = Charset.forName(charsetName.replaceAll("\\s", ""));
            return charset.name().equalsIgnoreCase(inSgf.name());
        } catch (Exception ex) {
            LOG.log(Level.WARNING, "CA[" + charsetName + "] is not supported.");
            return true;
        }
    }

    /**
     * Whitespace is removed as in matchesCharset. If the name does not resolve, the platform
     * default charset is used.
     */
    private void switchCharset(String charsetName) {
        try {
            charset = Charset.forName(charsetName.replaceAll("\\s", ""));
            LOG.log(Level.INFO, "change charset to " + charset.displayName());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, null, ex);
            charset = Charset.defaultCharset();
        }
    }

    public Charset getCharset() {
        return charset;
    }

    /**
     * This method detects character code by CA tag inside of SGF file.<br/>
     * Character code switching is done only once.<br/>
     * <br/>
     * For performance reason, only the first 9 lines of SGF are looked.<br/>
     *
     * @param checkCharset obtains effective character code by CA tag if true.
     * @return whole text
     * @throws IOException cannot read the SGF file.
     */
    public String readText(boolean checkCharset) throws IOException {
        StringBuilder buf = new StringBuilder(bufferSize(file));
        BufferedReader reader = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fileInputStream, charset));
            boolean checkedCharset = false;
            int counter = 0;
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!checkedCharset && checkCharset && ++counter < 10) {
                    Matcher matcher = CHARSET_TAG_PATTERN.matcher(line);
                    if (matcher.find()) {
                        // On a mismatch, readText drops what it has read so far, closes the reader
                        // and starts over with the tag's charset. Passing false keeps the second
                        // read from switching again.
                        if (!matchesCharset(matcher.group(1))) {
                            closeQuietly(reader);
                            switchCharset(matcher.group(1));
                            return readText(false); // recursive call
                        } else {
                            checkedCharset = true;
                        }
                    }
                }
                // Separators go between lines, but only after the first non-empty line, so leading
                // empty lines vanish and no separator trails. For example, lines "", "x", "", "y"
                // give "x", sep, "", sep, "y".
                if (!first) {
                    buf.append(LINE_SEPARATOR);
                }
                if (line.length() > 0) {
                    first = false;
                }
                buf.append(line);
            }
            return buf.toString();
        } finally {
            // Also runs after the early return, where the reader has already been closed once.
            closeQuietly(reader);
        }
    }

}

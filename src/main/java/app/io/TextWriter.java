/*
 * Writes a whole string to a file in a fixed charset, replacing any earlier contents because the
 * stream is opened without append.
 */
package app.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class TextWriter {

    private final File file;
    private final Charset charset;

    public TextWriter(File file, Charset charset) {
        if (file == null || charset == null) {
            throw new NullPointerException();
        }
        this.file = file;
        this.charset = charset;
    }

    /**
     * try-with-resources closes the writer, which flushes the buffered text to the file.
     */
    public void write(String text) throws IOException {
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset))) {
            writer.write(text);
        }
    }

}

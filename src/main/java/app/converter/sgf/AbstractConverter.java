package app.converter.sgf;

import app.io.FileUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * transform record file into SGF <br>
 *
 */
public abstract class AbstractConverter implements Converter {

    /** system dependent line separator */
    static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** conversion target file */
    private File file;

    /** file charset (if text file) */
    Charset charset;

    /**
     * Constructor
     */
    public AbstractConverter() {
        // Platform default until setCharset replaces it; convert writes this charset's name into
        // CA.
        charset = Charset.defaultCharset();
    }

    /**
     * Convert file to SGF
     * @param  file Record file
     * @return sgf format string
     * @throws IOException If an I/O error occurs reading from the stream.
     */
    public String convertFile(File file) throws IOException {
        this.file = file;
        return convert(FileUtils.readText(file, charset));
    }

    /**
     * Set file charset <br>
     * (Shift_JIS is used instead when the default locale is Japanese)
     *
     * @param charset charset
     */
    public void setCharset(Charset charset) {

        this.charset = charset;

        // Under a Japanese default locale the argument is overridden by Shift_JIS; if that charset
        // is unavailable the exception is ignored and the argument assigned above stays in effect.
        if (Locale.getDefault().getLanguage().equals("ja")) {
            try {
                this.charset = Charset.forName("Shift_JIS");
            } catch (Exception e) {}
        }

    }

    /**
     * Escape text
     * @param  string
     * @return escaped text
     */
    String escape(String string) {
        // Backslashes must be doubled first: reversed, "a]" would become "a\\]", whose "]" is left
        // unescaped.
        return string
                .replace("\\", "\\\\")
                .replace("]", "\\]");
    }
}

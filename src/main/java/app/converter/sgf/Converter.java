package app.converter.sgf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Convert records to SGF <br>
 *
 */
public interface Converter {

    /**
     * Convert file to SGF
     * @param  file Record file
     * @return sgf format string
     * @throws IOException If an I/O error occurs reading from the stream.
     */
    public abstract String convertFile(File file) throws IOException;

    /**
     * Set file charset <br>
     * (only valid for text files)
     *
     * @param charset charset
     */
    public abstract void setCharset(Charset charset);

    /**
     * Convert text to SGF
     * @param  string Record text
     * @return sgf format string
     */
    public abstract String convert(String string);

}

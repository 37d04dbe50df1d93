/*
 * Contract for game file input and output: properties are fed in one at a time, callbacks can be
 * tied to a property key, and a list of output is written to a file in a given charset.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public interface GameFileIo {
    public void acceptProperty(SgfProperty property);
    public void runOnKey(String propertyKey, Runnable callback);
    public void writeFile(File saveFile, Charset saveCharset, boolean appendOnly, List output) throws IOException;
}

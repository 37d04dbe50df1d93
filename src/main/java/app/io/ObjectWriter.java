/*
 * Serializes one object into memory, writes the bytes to the given stream in one write, and then
 * closes that stream whatever happened. A failure while serializing or writing is logged instead
 * of thrown.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObjectWriter {

    public void writeObject(FileOutputStream outputStream, Object object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutput objectOutput = new ObjectOutputStream(out);
            objectOutput.writeObject(object);
            objectOutput.close();
            outputStream.write(out.toByteArray());
        } catch (IOException ex) {
            Logger.getLogger(ObjectWriter.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
        } finally {
            // The caller's stream is closed here on success too, so it cannot be used after this
            // call.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
            }
        }
    }

}

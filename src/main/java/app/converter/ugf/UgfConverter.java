package app.converter.ugf;

import java.util.logging.Logger;

import app.converter.sgf.RecordParser;
import app.core.SgfGame;
import sgf.property.SgfRecordException;

/**
 * Converts UGF/UGI records. The record is written into the output game; the returned text is
 * that game as SGF.
 */
public class UgfConverter extends RecordParser {

    public UgfConverter(SgfGame output) {
        super(output);
    }

    @Override
    synchronized public String convert(String string) {
        try {
            resetBoard();
            parseText(string);
            exportText();
        } catch (SgfRecordException e) {
            Logger.getLogger(UgfConverter.class.getName()).warning(e.getMessage());
        }
        return getOutput().toString();
    }
}

/*
 * State kept for a GameTreeList: the charset in use, null until setCharset, and a growing list of
 * LogEntry records.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SgfContext {
    private Charset charset;
    private final GameTreeList owner;
    private final List entries;
    
    public SgfContext(GameTreeList gameTreeList) {
        this.owner = gameTreeList;
        this.entries = new ArrayList();
    }
    
    public void addEntry(LogEntry entry) {
        this.entries.add(entry);
    }
    
    public Charset getCharset() {
        return charset;
    }
    
    public List getEntries() {
        // Returns the live list, so callers also see entries added later.
        return entries;
    }
    
    public void setCharset(Charset charset) {
        this.charset = charset;
    }
}

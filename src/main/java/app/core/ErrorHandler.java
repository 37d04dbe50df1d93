/*
 * Contract for dealing with failures: handling or reporting a throwable, or logging a message at a
 * level.
 */
package app.core;

import java.util.logging.Level;

public interface ErrorHandler {
    
    void handleException(Throwable exp);
    
    void reportException(Throwable throwable);
    
    void logRecord(Level level, String msg, Throwable throwable);
    
}

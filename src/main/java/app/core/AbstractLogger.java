/*
 * Routes exceptions to logRecord with no message, logging handled ones at SEVERE and reported ones
 * at WARNING.
 */
package app.core;

import java.io.Serializable;
import java.util.logging.Level;

public abstract class AbstractLogger implements ErrorHandler,Serializable
{

    @Override
    public void handleException(Throwable ex)
    {
        this.logRecord(Level.SEVERE, null,ex);
    }

    @Override
    public void reportException(Throwable ex)
    {
        this.logRecord(Level.WARNING, null, ex);
    }
    
}

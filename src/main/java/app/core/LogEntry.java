/*
 * Holds one log event, made of a level, a message and an exception, all fixed in the constructor
 * and read back through getters.
 */
package app.core;

import java.util.logging.Level;

public class LogEntry
{

    private final Level level;
    private final String message;
    private final Exception thrown;

    public LogEntry(
            Level level, 
            String message,
            Exception thrown
    )
    {
        this.level = level;
        this.message = message;
        this.thrown = thrown;
    }

    public Exception getThrown()
    {
        return thrown;
    }

    public Level getLevel()
    {
        return level;
    }

    public String getMessage()
    {
        return message;
    }
    
}

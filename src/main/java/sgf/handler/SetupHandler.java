package sgf.handler;

/**
 * Base class for RuleHandlers that work in 'put stone' mode.
 */
public abstract class SetupHandler extends ExclusiveHandler {}

package sgf.handler;

/**
 * Base class for RuleHandlers that work in 'add markup' mode.
 */
public abstract class MarkHandler extends ExclusiveHandler {}

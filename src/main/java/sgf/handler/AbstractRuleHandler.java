package sgf.handler;

import sgf.property.DefaultPropertyFactory;
import sgf.property.PropertyFactory;

/**
 * Abstract RuleHandler class to be extended
 */
public abstract class AbstractRuleHandler implements RuleHandler {
  
  /** The default property factory is used to create properties */
  protected PropertyFactory getProvider() {
    // One shared factory instance; subclasses may override this to create properties elsewhere.
    return DefaultPropertyFactory.getInstance();
  }

  /**
   * Get the SGF key for the property that this RuleHandler creates/modifies
   * @return The SGF property key
   */
  protected abstract String getKey();
  
  /**
   * Some handlers work in a 'single rectangle' mode, as they will always
   * occupy a single rectangle of (at most) a single point in size, e.g.
   * a label. Others work in multiple rectangle mode, as several instances can
   * appear in the same node.
   * @return {@code true}, if this handler is a single handler,
   * {@code false} otherwise
   */
  public boolean isSingle() {
    // Multi-rectangle by default; single-point handlers override this to return true.
    return false;
  }

}

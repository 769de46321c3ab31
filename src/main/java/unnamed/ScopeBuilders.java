package unnamed;

/**
 * Adds nothing; the Scopes statics are also reachable under this name.
 */
public class ScopeBuilders extends Scopes {
}

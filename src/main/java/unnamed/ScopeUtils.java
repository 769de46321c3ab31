package unnamed;

public class ScopeUtils extends Scopes {
}

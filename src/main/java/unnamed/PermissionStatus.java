package unnamed;

/** The permission screen's starting state: nothing asked yet. */
public enum PermissionStatus {
    /**
     * The only constant; nothing here moves the screen out of it.
     */
    DEFAULT
}

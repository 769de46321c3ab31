/*
 * Declares two remote flags: a boolean that defaults to true and a timeout in milliseconds that
 * defaults to 2000.
 */
package unnamed;

public abstract class TrustlessTokenFlags {
    public static final RemoteFlag trustlessTokenEnabled = RemoteFlag.ofBoolean("gads:trustless_token_for_decagon:enabled", true);
    public static final RemoteFlag trustlessTokenTimeoutMillis = RemoteFlag.ofLong("gads:timeout_for_trustless_token:millis", 2000L);
}

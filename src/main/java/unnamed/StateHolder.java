/*
 * Mutable box holding a single Emitter in its public value field.
 */
package unnamed;

public final class StateHolder {
    public Emitter value;
}

/*
 * A two-argument function that treats its first argument as a composer. It renders the stored
 * ScopeProvider through the stored ContentRenderer with the flags from ChangedFlags.update(7),
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchFunction implements TwoArgFunction {
    public final byte opcode;
    public final ContentRenderer handler;
    public final ScopeProvider defaultsSource;

    public DispatchFunction(ContentRenderer renderer, ScopeProvider source, int i, byte b) {
        this.opcode = b;
        this.handler = renderer;
        this.defaultsSource = source;
    }

    @Override // unnamed.TwoArgFunction
    public final Object apply2(Object obj, Object obj2) {
        byte b = this.opcode;
        Unit unit = Unit.INSTANCE;
        ScopeProvider source = this.defaultsSource;
        ContentRenderer renderer = this.handler;
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        // Every opcode, including 0, makes the same render call.
        switch (b) {
            case 0:
                renderer.render(source, composer, ChangedFlags.update(7));
                return unit;
            default:
                renderer.render(source, composer, ChangedFlags.update(7));
                return unit;
        }
    }
}

// Stands in for Compose's ComposeUiNode setters (SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier) under an obfuscated name.
package unnamed;

public final class pz0 {
    public static final NodeSetter A = NodeSetters.SET_MEASURE_POLICY, z = NodeSetters.SET_LOCAL_MAP, B = NodeSetters.SET_KEY_HASH, y = NodeSetters.SET_MODIFIER;
}

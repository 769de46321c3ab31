// Stands in for the Compose pieces that TaskLambda names: a node's enabled flag and a transform matrix's values.
package unnamed

class ToggleState {
    @JvmField var enabled = false
}

class FloatArrayHolder(@JvmField val values: FloatArray)

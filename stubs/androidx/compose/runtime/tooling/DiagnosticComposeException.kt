// Stands in for Compose's DiagnosticComposeException: carries a composition trace as its message.
package androidx.compose.runtime.tooling

class DiagnosticComposeException(val trace: Any?) : RuntimeException(trace.toString())

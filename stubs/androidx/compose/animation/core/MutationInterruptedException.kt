// Stands in for Compose's MutationInterruptedException: cancels a mutation that a newer one interrupts.
package androidx.compose.animation.core

class MutationInterruptedException : java.util.concurrent.CancellationException("Mutation interrupted")

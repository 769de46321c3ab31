package unnamed

// The restart lambdas of the app's composables, stored in their restart scopes.
class tx3(vararg captured: Any?) : RestartLambda(*captured)
// Also PurchaseFlowHolder's kind 21: a newly selected product ends the purchase session set up for the last one.
class e0(vararg captured: Any?) : RestartLambda(*captured), (Any?) -> Unit {
    /**
     * Any product value, null included, clears the session.
     */
    override fun invoke(product: Any?) {
        (captured[0] as PurchaseFlowHolder).session = null
    }
}
/**
 * Like the classes around it, this only passes its captured values on to RestartLambda in order.
 */
class OverlayRestart(vararg captured: Any?) : RestartLambda(*captured)
class TooltipRestart(vararg captured: Any?) : RestartLambda(*captured)
class ModifierRestart(vararg captured: Any?) : RestartLambda(*captured)
class ComposableLambdaB(vararg captured: Any?) : RestartLambda(*captured)
class vx3(vararg captured: Any?) : RestartLambda(*captured)
class ux3(vararg captured: Any?) : RestartLambda(*captured)
class sx3(vararg captured: Any?) : RestartLambda(*captured)
class se3(vararg captured: Any?) : RestartLambda(*captured)
class bz(vararg captured: Any?) : RestartLambda(*captured)
class TitleBarRestart(vararg captured: Any?) : RestartLambda(*captured)
class TapTargetRestart(vararg captured: Any?) : RestartLambda(*captured)
class TapTargetCanvasRestart(vararg captured: Any?) : RestartLambda(*captured)
class ShortAnimationRestart(vararg captured: Any?) : RestartLambda(*captured)
class ScaffoldContentRestart(vararg captured: Any?) : RestartLambda(*captured)
class PinnableItemRestart(vararg captured: Any?) : RestartLambda(*captured)
class ObserveStateValueRestart(vararg captured: Any?) : RestartLambda(*captured)
class ImageItemRestart(vararg captured: Any?) : RestartLambda(*captured)
class EntryRestart(vararg captured: Any?) : RestartLambda(*captured)
class ContentRestart(vararg captured: Any?) : RestartLambda(*captured)
class ContentLambdaB(vararg captured: Any?) : RestartLambda(*captured)
class ComposableLambdaA(vararg captured: Any?) : RestartLambda(*captured)
class ColorPickerRestart(vararg captured: Any?) : RestartLambda(*captured)
class CircleLambda(vararg captured: Any?) : RestartLambda(*captured)
class AnimationRestart(vararg captured: Any?) : RestartLambda(*captured)
class AdContentRestart(vararg captured: Any?) : RestartLambda(*captured)
class RecomposeCallback(vararg captured: Any?) : RestartLambda(*captured)
class ExtendedFabRestart(vararg captured: Any?) : RestartLambda(*captured)
class FabRestart(vararg captured: Any?) : RestartLambda(*captured)
class FabSurfaceRestart(vararg captured: Any?) : RestartLambda(*captured)
class ContentSurfaceRestart(vararg captured: Any?) : RestartLambda(*captured)
class BottomBarRestart(vararg captured: Any?) : RestartLambda(*captured)

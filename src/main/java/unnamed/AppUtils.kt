package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.meldenex.compress.image.R
import com.meldenex.storage.WriteStorageException
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlin.math.max
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Shared helpers: preferences, theming, composition, drawing, storage and client building.
 */
abstract class AppUtils : ClientBuilder {

    companion object {
        @JvmField val config = DeferredConfig()

        const val NINE = 9
        const val SIX = 6
        const val TEN = 10
        const val FIVE = 5
        const val FIFTEEN = 15
        const val ZERO = 0

        @JvmField
        val VECTOR_DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight,
        )

        @JvmField
        val VECTOR_DRAWABLE_GROUP_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY,
        )

        @JvmField
        val VECTOR_DRAWABLE_PATH_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType,
        )

        @JvmField
        val VECTOR_DRAWABLE_CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        @JvmField
        val CONTENT_LAMBDA_18 = Content(-208637373, false, ContentLambdas(18.toByte()))

        @JvmField
        val CONTENT_LAMBDA_19 = Content(86523496, false, ContentLambdas(19.toByte()))

        @JvmField
        val CONTENT_LAMBDA_20 = Content(357033137, false, ContentLambdas(20.toByte()))

        @JvmField
        val SLOT_LAMBDA_21 = Content(-1778899980, false, SlotLambdas(21.toByte()))

        @JvmField
        val CONTENT_LAMBDA_21 = Content(-1686576186, false, ContentLambdas(21.toByte()))

        @JvmField
        val SLOT_LAMBDA_22 = Content(-502596022, false, SlotLambdas(22.toByte()))

        /**
         * Companion initialization runs in textual order, so this runs after the values above and
         * before the ones below.
         */
        init {
            // Created for its side effects only; the instance is not kept.
            Content(-1494042588, false, ExtraLambdas(0.toByte()))
        }

        @JvmField
        val SLOT_LAMBDA_23 = Content(1065131659, false, SlotLambdas(23.toByte()))

        @JvmField
        val SHAPE_CORNER_LARGE: ShapeToken = ShapeToken.CornerLarge

        @JvmField
        val TYPOGRAPHY_LABEL_LARGE: TypographyToken = TypographyToken.LabelLarge

        @JvmField
        val THEME_ATTRS = intArrayOf(android.R.attr.theme, R.attr.theme)

        @JvmField
        val THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)

        @JvmField
        val SHARED_MARKER = SharedMarker()

        @JvmField
        val LOCK = IndexedLambdas(19.toByte())

        @JvmField
        val SHARED_FUNCTION = FunctionLambdas(28.toByte())

        @JvmField
        val SHARED_ACTION = ActionLambdas(5.toByte())

        /**
         * Marks the main screen tutorial as shown.
         */
        @JvmStatic
        fun setMainScreenTutorialShown(
            preferences: SharedPreferences,
        ) {
            // apply writes asynchronously, and a later read through this preferences instance sees
            // true at once.
            preferences.edit().putBoolean(
                "main_screen_tutorial_key",
                true
            ).apply()
        }

        /**
         * Sets an object argument of the last queued operation.
         * @param params The operation queue.
         * @param paramIdx Index of the argument within the last operation.
         * @param value Value for the argument.
         */
        @JvmStatic
        fun setGroupSlot(
            params: OperationQueue,
            paramIdx: Int,
            value: Any?,
        ) {
            // The object arguments of the last queued operation sit at the end of objectArgs. With
            // objectArgsSize 10 and objectCount 3 they start at 7, so paramIdx 1 writes slot 8.
            // The queue must not be empty, or the index is -1.
            val parent = params.opCodes[params.opCodesSize - 1]
            val index = params.objectArgsSize - parent.objectCount
            params.objectArgs[index + paramIdx] = value
        }

        /**
         * Sets two object arguments of the last queued operation.
         * @param params                The operation queue.
         * @param firstParamIdx         Index of the first argument.
         * @param firstValue            Value for the first argument.
         * @param secondParamIdx        Index of the second argument.
         * @param secondValue           Value for the second argument.
         */
        @JvmStatic
        fun setTwoGroupSlots(
            params: OperationQueue,
            firstParamIdx: Int,
            firstValue: Any?,
            secondParamIdx: Int,
            secondValue: Any?,
        ) {
            // Uses the same tail offset as setGroupSlot. Both writes go to the last queued
            // operation only.
            val parent = params.opCodes[params.opCodesSize - 1]
            val index = params.objectArgsSize - parent.objectCount
            val data = params.objectArgs
            data[index + firstParamIdx] = firstValue
            data[index + secondParamIdx] = secondValue
        }

        /**
         * Name of the color model packed in this value.
         */
        @JvmStatic
        val Long.colorSpaceName: String
            get() = when {
                isSameValue(12884901888L) -> "Rgb"
                isSameValue(12884901889L) -> "Xyz"
                isSameValue(12884901890L) -> "Lab"
                isSameValue(17179869187L) -> "Cmyk"
                else -> "Unknown"
            }

        /**
         * Appends the [item] to the [builder], inserting `+` if
         * it's not the first element of the builder.
         * @param item a string to append.
         */
        @JvmStatic
        fun appendSeparated(
            item: String,
            builder: StringBuilder,
        ) {
            // The separator goes only between items, so "a" then "b" gives "a+b".
            if (builder.length > 0) builder.append('+')
            builder.append(item)
        }

        /**
         * Wraps a context with the theme overlay set on the view, if any.
         * @param context the context to wrap.
         * @param attributeSet AttributeSet for constructor or null if no attributes.
         * @param defStyleAttr default style attribute that points to a style resource.
         * @param defStyleRes default style resource to use if default style attribute is not found or
         * null is passed in `defStyleAttr`.
         * @return a context wrapped with a theme overlay.
         */
        @JvmStatic
        fun wrapWithThemeOverlay(
            context: Context,
            attributeSet: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): Context = resolveThemeOverlayContext(
            context,
            attributeSet,
            defStyleAttr,
            defStyleRes,
            IntArray(0),
        )

        /**
         * Wraps a context with a theme overlay and applies View-specific overlay attributes.
         * @param context The context to wrap.
         * @param set AttributeSet for constructor or null if no attributes.
         * @param defStyleAttr default style attribute that points to a style resource.
         * @param defStyleRes default style resource to use if default style attribute is not found or
         * null is passed in `defStyleAttr`.
         * @param viewAttrs attributes whose style resources are applied on top of the overlay.
         * @return a context wrapped with a theme overlay, or [context] if there is none to apply.
         */
        @JvmStatic
        fun resolveThemeOverlayContext(
            context: Context,
            set: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
            viewAttrs: IntArray,
        ): Context {
            val overlayAttributes = context.obtainStyledAttributes(
                set,
                THEME_OVERLAY_ATTRS,
                defStyleAttr,
                defStyleRes,
            )
            // A resource id of 0 means no overlay is set, and the context is returned unwrapped.
            val themeOverlayId = overlayAttributes.getResourceId(/* index = */ 0, /* defValue = */ 0)
            overlayAttributes.recycle()

            // If the context was already wrapped with this same overlay, it is returned unchanged,
            // so the theme is not stacked twice.
            val alreadyApplied = context is ThemedContextWrapper && context.themeResId == themeOverlayId
            if (themeOverlayId == 0 || alreadyApplied)
                return context

            return ThemedContextWrapper(context, themeOverlayId).apply {
                // Copy view-specific attributes from the AttributeSet to the current context
                val values = IntArray(viewAttrs.size)
                // The view-specific styles are applied before the view's own theme. Because
                // applyStyle is called with force, the styles applied later win.
                if (viewAttrs.isNotEmpty()) {
                    val viewAttributes = context.obtainStyledAttributes(set, viewAttrs, defStyleAttr, defStyleRes)
                    for (i in viewAttrs.indices)
                        values[i] = viewAttributes.getResourceId(i, 0)
                    viewAttributes.recycle()
                }
                values.forEach {
                    if (it != 0)
                        theme.applyStyle(it, true)
                }
                // Apply the theme set on the view, preferring android:theme over app:theme.
                val themeAttributes = context.obtainStyledAttributes(set, THEME_ATTRS)
                var themeId = themeAttributes.getResourceId(0, 0)
                val appThemeId = themeAttributes.getResourceId(1, 0)
                themeAttributes.recycle()
                // android:theme is index 0 and is used first. app:theme is read only when it is
                // missing.
                if (themeId == 0)
                    themeId = appThemeId
                if (themeId != 0)
                    theme.applyStyle(themeId, true)
            }
        }

        /**
         * Maps from an ordinal value to the logical value.
         */
        @JvmStatic
        fun mapOrdinalToValue(ordinal: Int): Int {
            // Ordinal 0 maps to 1, 1 to 2 and 2 to 3. Any other ordinal, including a negative one,
            // falls back to 1.
            for (value in intArrayOf(1, 2, 3)) {
                if ((value - 1) == ordinal) {
                    return value
                }
            }
            return 1
        }

        /**
         * Handles an `omid-native` url, forwarding attestation requests.
         * @param url the url to handle.
         * @return `true` if the url was an `omid-native` url.
         */
        @JvmStatic
        fun handleOmidNativeUrl(url: String?): Boolean {
            // The cheap prefix test runs before parsing. The exact scheme check below still
            // rejects urls that only start with the prefix.
            if (url == null || !url.startsWith("omid-native"))
                return false

            val uri: Uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                return false
            }
            try {
                if ("omid-native" != uri.scheme)
                    return false
            } catch (e: Exception) {
                return false
            }

            try {
                val method: String? = uri.getQueryParameter("method")
                // A url with no method counts as handled and returns true without further work.
                if (TextUtils.isEmpty(method)) {
                    uri.toString()
                    return true
                }
                // Methods other than "attest" are accepted and ignored.
                if (method != "attest")
                    return true

                val paramsMap = HashMap<String, String?>()
                for (k in uri.queryParameterNames)
                    paramsMap[k] = uri.getQueryParameter(k)

                // This try is separate so that an attestation failure is logged and the url still
                // counts as handled.
                try {
                    val mechanism: String? = paramsMap["mechanism"]
                    AttestationRequester.request(
                        AppContextHolder.instance.context.applicationContext,
                        mechanism,
                        AttestationCallback(paramsMap)
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError("Error processing attestation request in OmidNativeUrlHandler", e)
                }
                return true
            } catch (e: Exception) {
                // The result is false only if logging the failure throws too.
                return try {
                    ErrorLogger.logError("OmidNativeUrlHandler failed to handle url [$uri]", e)
                    true
                } catch (e2: Exception) {
                    false
                }
            }
        }

        /**
         * Composes an input field, remembering default state, controller and colors
         * when they are not provided by the caller.
         */
        @JvmStatic
        fun ContentSurface(
            shape: InputCallback,
            lastPacketTimestamp: LayoutModifier,
            defaultPlayerId: TextInputState,
            defaultSkuDetails: InputTextStyle,
            trustedApp: InputOptions,
            welcomeValue: InputTransform,
            multiline: InputController,
            enabled: Boolean,
            highestFilenumberedOrId: InputColors,
            visibilityState: DecorationSlot,
            currentComposer: ComposerHandle,
            changed: Int,
        ) {
            currentComposer.startRestartGroup(-2072102870)
            // Any bits the caller already set in `changed` are kept. A parameter is compared with
            // the composer only when its bits are clear.
            var params: Int = if ((changed and 0x06) == 0) {
                (if (currentComposer.changed(shape)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                params = params or (if (currentComposer.changed(lastPacketTimestamp)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                params = params or 0x80
            }
            if ((changed and 0xc00) == 0) {
                params = params or (if (currentComposer.changed(defaultSkuDetails)) 2048 else 1024)
            }
            params = params or 0x6000
            if ((changed and 0x30000) == 0) {
                params = params or (if (currentComposer.changed(trustedApp)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                params = params or (if (currentComposer.changed(welcomeValue)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                params = params or 0x400000
            }
            var dirty = 0x6000000 or params
            if ((changed and 0x30000000) == 0) {
                dirty = 0x16000000 or params
            }
            val slotDirty = if (currentComposer.changedInstance(visibilityState)) 4 else 2

            val state: TextInputState
            val controller: InputController
            val colors: InputColors
            var isEnabled = enabled
            if (currentComposer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (slotDirty and 3) != 2)) {
                currentComposer.startDefaults()
                val empty = ComposerMarkers.empty
                val defaultsDirty: Int
                // On recomposition with valid defaults, the caller's values are reused and no
                // defaults are remembered again.
                if ((changed and 0x01) != 0 && !currentComposer.defaultsInvalid()) {
                    currentComposer.skipToGroupEnd()
                    controller = multiline
                    colors = highestFilenumberedOrId
                    defaultsDirty = dirty and 0x8e3ffc7f.toInt()
                    state = defaultPlayerId
                } else {
                    val inputDefaults = InputDefaults.instance
                    val saveKeys = arrayOfNulls<Any>(0)
                    val saver = TextInputState.saver
                    val keysChanged = currentComposer.changedInt(0) or currentComposer.changedInt(0)
                    var factory = currentComposer.rememberedValue()
                    // The state factory is created once and is replaced only when its keys report
                    // a change.
                    if (keysChanged || factory === empty) {
                        factory = StateFactoryLambdas(7.toByte())
                        currentComposer.updateRememberedValue(factory)
                    }
                    state = ComposeRuntimeHelpers.rememberSaveable(
                        saveKeys, saver, factory as StateFactory, currentComposer, 0
                    ) as TextInputState
                    val controllerScope = ControllerScopes.current(currentComposer)
                    val scopeChanged = currentComposer.changed(controllerScope)
                    var rememberedController = currentComposer.rememberedValue()
                    // A new controller is built only when the controller scope changes, so it
                    // keeps its state across recompositions.
                    if (scopeChanged || rememberedController === empty) {
                        rememberedController = DefaultInputController(controllerScope)
                        currentComposer.updateRememberedValue(rememberedController)
                    }
                    controller = rememberedController as DefaultInputController
                    colors = InputColorDefaults.colors(currentComposer)
                    defaultsDirty = dirty and 0x8e3ffc7f.toInt()
                    // On the defaults path `enabled` is ignored and forced to true.
                    isEnabled = true
                }
                currentComposer.endDefaults()

                val keyDirty = (defaultsDirty and 0xe) or ((defaultsDirty shr 15) and 0x70)
                val invalid =
                    ((((keyDirty and 0xe) xor 6) > 4 && currentComposer.changed(shape)) || (keyDirty and 6) == 4) or
                            ((((keyDirty and 0x70) xor 0x30) > 32 && currentComposer.changed(welcomeValue)) ||
                                    (keyDirty and 0x30) == 32)
                var callback = currentComposer.rememberedValue()
                // The callback is rebuilt only when `shape` or `welcomeValue` changed. Otherwise
                // the remembered instance is passed on, so the renderer sees a stable value.
                if (invalid || callback === empty) {
                    callback = CallbackWrapper(PairedLambdas(shape, welcomeValue, 14.toByte()))
                    currentComposer.updateRememberedValue(callback)
                }
                val surfaceShape = callback as CallbackWrapper
                val shifted = defaultsDirty shr 3
                InputFieldRenderer.render(
                    lastPacketTimestamp,
                    state,
                    surfaceShape,
                    defaultSkuDetails,
                    controller,
                    isEnabled,
                    colors,
                    trustedApp,
                    welcomeValue,
                    visibilityState,
                    currentComposer,
                    (shifted and 0x1c00000) or
                            ((defaultsDirty and 0x1c00) or ((shifted and 0xe) or 0x30000) or (0xe000 and defaultsDirty)) or
                            ((defaultsDirty shl 12) and 0x70000000),
                    ((defaultsDirty shr 18) and 0xe) or ((slotDirty shl 3) and 0x70),
                )
            } else {
                // When skipped, the caller's values are carried into the restart block unchanged.
                currentComposer.skipToGroupEnd()
                state = defaultPlayerId
                controller = multiline
                colors = highestFilenumberedOrId
            }
            // The restart block captures the resolved state, controller and colors, so a later
            // recomposition reuses them rather than the caller's defaults.
            currentComposer.endRestartGroup()?.updateBlock =
                ContentSurfaceRestart(
                    shape,
                    lastPacketTimestamp,
                    state,
                    defaultSkuDetails,
                    trustedApp,
                    welcomeValue,
                    controller,
                    isEnabled,
                    colors,
                    visibilityState,
                    changed,
                )
        }

        /**
         * Creates a [RoundedRect] with the given bounds and the same corner radius on every corner.
         *
         * @param cornerRadius the packed x and y radius used for all four corners.
         */
        @JvmStatic
        fun createUniformCorners(
            all: Float,
            st: Float,
            bottomStart: Float,
            bottomEnd: Float,
            cornerRadius: Long,
        ): RoundedRect {
            // The radius is packed as a Long, with x in the high 32 bits and y in the low 32 bits,
            // each holding raw Float bits.
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            // This rebuilds the exact same packed bits, and all four corners share them.
            val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return RoundedRect(all, st, bottomStart, bottomEnd, radius, radius, radius, radius)
        }

        /**
         * Emits a layout node with the given modifier and content.
         *
         * @param modifier Modifier to be applied to the layout.
         * @param borderColor content of the layout.
         * @param currentComposer composer for this composable.
         * @param changed An integer representing the composition changed status.
         */
        @JvmStatic
        fun ComposeNodeHost(
            modifier: LayoutModifier,
            borderColor: Content,
            currentComposer: ComposerHandle,
            changed: Int,
        ) {
            currentComposer.startRestartGroup(-1854833411)
            val dirty = (if (currentComposer.changed(modifier)) 4 else 2) or changed
            if (currentComposer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var value = currentComposer.rememberedValue()
                // The measure policy is remembered once, on first composition only.
                if (value === ComposerMarkers.empty) {
                    value = LayoutPolicies.defaultPolicy
                    currentComposer.updateRememberedValue(value)
                }
                val rememberedValue = value as LayoutPolicy
                val hashCode = currentComposer.compoundKeyHash.hashCode()
                val localMap = currentComposer.currentLocalMap()
                val materializedModifier = ComposeUiHelpers.materializeModifier(currentComposer, modifier)
                currentComposer.startReusableNode()
                // A new node is created only while inserting. Otherwise the existing node is
                // reused.
                if (currentComposer.inserting) {
                    currentComposer.createNode(NodeFactories.layoutNode)
                } else {
                    currentComposer.useNode()
                }
                NodeUpdater.set(NodeSetters.setMeasurePolicy, currentComposer, rememberedValue)
                NodeUpdater.set(NodeSetters.setLocalMap, currentComposer, localMap)
                NodeUpdater.set(NodeSetters.setCompositeKeyHash, currentComposer, hashCode)
                // The key hash must be set by the line above before this applies it.
                NodeUpdater.applyKeyHash(currentComposer)
                NodeUpdater.set(NodeSetters.setModifier, currentComposer, materializedModifier)
                // Content is emitted after every setter, so children see a configured node.
                NodeContent.emit(6, borderColor, currentComposer, true)
            } else {
                currentComposer.skipToGroupEnd()
            }
            currentComposer.endRestartGroup()?.updateBlock =
                TabBarItem(modifier, borderColor, changed, 0.toByte())
        }

        /**
         * Reports a crash to DropBox, logging if that fails.
         */
        @JvmStatic
        fun reportCrashToDropBox(context: Context, e: Throwable) {
            // Any failure while reporting is logged and swallowed, so the caller's crash path
            // keeps going.
            try {
                ResultUnwrapper.report(context, e)
            } catch (e1: Exception) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e1)
            }
        }

        /**
         * Adds [target] to the suppressed exceptions of [suppressor], directly on newer
         * platforms and through reflection on older ones.
         * @param suppressor the exception that suppressed [target].
         * @param target the exception to be added as suppressed.
         */
        @JvmStatic
        fun addSuppressedThrowable(
            suppressor: Throwable,
            target: Throwable,
        ) {
            // A throwable is never added as suppressed to itself, since Throwable.addSuppressed
            // rejects self-suppression.
            if (suppressor !== target) {
                val sdkVersion: Int? = PlatformVersion.sdkInt
                // An unknown SDK version is treated as new enough for the direct call.
                if (sdkVersion == null || sdkVersion >= 19) {
                    suppressor.addSuppressed(target)
                    return
                }
                val method: Method? = ReflectedMethods.addSuppressed
                // If the method could not be resolved, nothing is recorded.
                method?.invoke(suppressor, target)
            }
        }

        /**
         * Splits what is left of `totalDistance` after `numTargetScene - 1` gaps of
         * `targetInterval` into `numTargetScene` near-equal parts; the first parts get
         * the remainder.
         * @param totalDistance The length of the region to place items in.
         * @param numTargetScene The number of parts.
         * @param targetInterval The separation between each part.
         */
        @JvmStatic
        fun splitEvenly(
            totalDistance: Int,
            numTargetScene: Int,
            targetInterval: Int,
        ): ArrayList<Int> {
            // Whatever is left after the gaps is split evenly. For example, totalDistance 101,
            // numTargetScene 3 and targetInterval 5 leave 91, giving parts 31, 30, 30. A
            // numTargetScene of 0 throws ArithmeticException. When the space left is negative,
            // Kotlin truncates toward zero and the remainder is negative, so no part gets the
            // extra 1.
            val available = totalDistance - (numTargetScene - 1) * targetInterval
            val base = available / numTargetScene
            val remainder = available % numTargetScene
            val parts = ArrayList<Int>(numTargetScene)
            for (index in 0 until numTargetScene) {
                // Only the first `remainder` parts get one extra unit, so the parts add up to
                // `available` exactly.
                parts.add((if (index < remainder) 1 else 0) + base)
            }
            return parts
        }

        /**
         * Writes from `readfrom` into `loc` until there's nothing left to read.
         *
         * @param readfrom The stream to read from.
         * @param loc Destination stream.
         * @throws IOException If a read or write error occurs.
         */
        @JvmStatic
        fun copyStream(
            readfrom: FileInputStream,
            loc: OutputStream,
        ) {
            // read returns -1 at end of stream. A read of 0 bytes writes nothing and loops again.
            // Neither stream is closed here.
            val dataArray = ByteArray(8192)
            var bytesRead = readfrom.read(dataArray)
            while (bytesRead >= 0) {
                loc.write(dataArray, 0, bytesRead)
                bytesRead = readfrom.read(dataArray)
            }
        }

        /**
         * Draws [layer] into the canvas of [scope]. On a canvas that is not hardware
         * accelerated the layer's bounds, transform, clip and content are applied by hand.
         * @param scope scope whose canvas is drawn into.
         * @param layer the layer to draw.
         */
        @JvmStatic
        fun drawRenderNode(
            scope: LayerDrawScope,
            layer: GraphicsLayerNode,
        ) {
            val canvas = scope.drawContext().canvas()
            val parentLayer = scope.drawContext().layer as GraphicsLayerNode?
            val impl = layer.impl
            // A released layer draws nothing, and its offset and the canvas are left untouched.
            if (layer.released) return
            val previousOffset = layer.drawOffset

            val nativeCanvas: Canvas = CanvasAccess.nativeCanvasOf(canvas)
            val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
            // A software canvas cannot draw the layer natively, so its bounds, alpha, transform
            // and clip are applied by hand below.
            if (!hardwareAccelerated) {
                val topLeft = layer.topLeft
                // topLeft packs x in the high 32 bits and y in the low 32 bits as Ints. size is
                // packed the same way. The outsets widen the bounds on each side.
                val x = (topLeft shr 32).toInt().toFloat()
                val left = x - layer.outsetLeft
                val y = (topLeft and 0xffffffffL).toInt().toFloat()
                val top = y - layer.outsetTop
                val size = layer.size
                val right = x + (size shr 32).toInt() + layer.outsetRight
                val bottom = y + (size and 0xffffffffL).toInt() + layer.outsetBottom

                val layerAlpha = impl.alpha()
                val colorFilter = impl.colorFilter()
                val blendMode = impl.blendMode()
                // A plain save is enough only when the alpha is full, there is no color filter,
                // and both the blend mode and the compositing strategy are at the values tested
                // here. Otherwise an offscreen layer with a paint is needed.
                if (!(layerAlpha < 1.0f) && blendMode == 3 && colorFilter == null && impl.compositingStrategy() != 1) {
                    nativeCanvas.save()
                } else {
                    // The paint is created once per layer and reused on later draws.
                    var paint = layer.layerPaint
                    if (paint == null) {
                        paint = PaintFactory.create()
                        layer.layerPaint = paint
                    }
                    paint.setAlpha(layerAlpha)
                    paint.setBlendMode(blendMode)
                    paint.setColorFilter(colorFilter)
                    nativeCanvas.saveLayer(left, top, right, bottom, paint.nativePaint as Paint)
                }

                nativeCanvas.translate(left, top)

                // Translate the matrix such that the offset 0,0 is the top left corner
                val matrix: Matrix = impl.matrix()
                // The canvas was moved to the outset corner, so the matrix is shifted back by the
                // outset to keep the content in place.
                matrix.preTranslate(layer.outsetLeft, layer.outsetTop)
                nativeCanvas.concat(matrix)
                val offset = layer.drawOffset
                val outsetX = layer.outsetLeft
                val outsetY = layer.outsetTop
                val packedX = outsetX.toRawBits().toLong()
                // The draw offset is shifted by the outset while drawing. It is put back to
                // previousOffset at the end.
                layer.drawOffset = OffsetMath.plus(offset, (outsetY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32))
            }

            layer.updateOutline()
            if (!impl.isRecorded()) {
                try {
                    layer.impl.record(layer.density, layer.layoutDirection, layer, layer.drawBlock)
                } catch (e: Throwable) {
                }
            }

            // enableZ is paired with the disableZ below, and is used only when the layer casts a
            // shadow.
            val showCanvas = impl.shadowElevation() > 0.0f
            if (showCanvas) {
                canvas.enableZ()
            }

            // Clipping to the outline is done by hand only on a software canvas.
            val clip = !hardwareAccelerated && layer.clipToOutline
            if (clip) {
                canvas.save()
                val outline = layer.outline()
                if (outline is RectOutline) {
                    LayerCanvas.clipRect(canvas, outline.rect)
                } else if (outline is RoundRectOutline) {
                    // The outline path is kept on the layer and reset for reuse, so no new path is
                    // made on each draw.
                    var path = layer.outlinePath
                    if (path != null) {
                        path.reset()
                    } else {
                        path = PathFactory.create()
                        layer.outlinePath = path
                    }
                    OutlinePath.addRoundRect(path, outline.roundRect)
                    canvas.clipPath(path)
                } else {
                    if (outline !is PathOutline) {
                        ErrorThrowers.noWhenBranchMatched()
                        return
                    }
                    canvas.clipPath(outline.path)
                }
            }

            // Register this layer as a dependency of the layer it is drawn into
            if (parentLayer != null) {
                val tracker = parentLayer.childTracker
                // Dependencies may only be added while the parent is tracking.
                if (!tracker.tracking) {
                    StateChecks.fail("Only add dependencies during a tracking")
                }
                val dependencies = tracker.dependencies as LayerSet?
                if (dependencies != null) {
                    dependencies.add(layer)
                } else if (tracker.dependency as GraphicsLayerNode? != null) {
                    val emptySet = LayerSets.empty
                    val set = LayerSet()
                    val single = tracker.dependency as GraphicsLayerNode
                    set.add(single)
                    set.add(layer)
                    tracker.dependencies = set
                    tracker.dependency = null
                } else {
                    tracker.dependency = layer
                }
                val oldDependencies = tracker.oldDependencies as LayerSet?
                val added: Boolean
                if (oldDependencies != null) {
                    // A layer found among the old dependencies was already counted. Only a newly
                    // added layer raises parentUsageCount.
                    added = !oldDependencies.remove(layer)
                } else if (tracker.oldDependency as GraphicsLayerNode? !== layer) {
                    added = true
                } else {
                    tracker.oldDependency = null
                    added = false
                }
                if (added) {
                    layer.parentUsageCount++
                }
            }

            if (!(canvas as AndroidCanvasWrapper).nativeCanvas.isHardwareAccelerated) {
                var childScope = layer.childDrawScope
                if (childScope == null) {
                    childScope = ChildDrawScope()
                    layer.childDrawScope = childScope
                }
                val drawContext = childScope.drawContext
                val density = layer.density
                val layoutDirection = layer.layoutDirection
                val size = SizeConversions.toSize(layer.size)
                val previousDensity = drawContext.density()
                val previousLayoutDirection = drawContext.layoutDirection()
                val previousCanvas = drawContext.canvas()
                val previousSize = drawContext.size()
                val previousLayer = drawContext.layer as GraphicsLayerNode?
                drawContext.setDensity(density)
                drawContext.setLayoutDirection(layoutDirection)
                drawContext.setCanvas(canvas)
                drawContext.setSize(size)
                drawContext.layer = layer
                canvas.save()
                // The finally block restores the child draw context even if drawContent throws, so
                // the shared scope is not left pointing at this layer.
                try {
                    layer.drawContent(childScope)
                } finally {
                    canvas.restore()
                    drawContext.setDensity(previousDensity)
                    drawContext.setLayoutDirection(previousLayoutDirection)
                    drawContext.setCanvas(previousCanvas)
                    drawContext.setSize(previousSize)
                    drawContext.layer = previousLayer
                }
            } else {
                impl.draw(canvas)
            }

            // The restores below run in the reverse order of the saves above: clip, then Z, then
            // the layer save.
            if (clip)
                canvas.restore()

            if (showCanvas)
                canvas.disableZ()

            // This matches the save or saveLayer made at the start of the software path.
            if (!hardwareAccelerated)
                nativeCanvas.restore()

            // Restore the former drawing offset
            layer.drawOffset = previousOffset
        }

        @JvmStatic
        fun Long.isSameValue(value: Long): Boolean = (this == value)

        /**
         * Reads a `ColorStateList`, preferring one loaded from its resource id.
         */
        @JvmStatic
        fun readColorStateList(
            context: Context,
            array: TypedArray,
            index: Int,
        ): ColorStateList? {
            if (array.hasValue(index)) {
                val resId = array.getResourceId(index, 0)
                if (resId != 0) {
                    // If the resource id does not load a list, the value is read directly from the
                    // array.
                    val csl = ColorResources.loadColorStateList(context, resId)
                    if (csl != null) {
                        return csl
                    }
                }
            }
            return array.getColorStateList(index)
        }

        /**
         * Opens an [OutputStream] for the given [Uri], returning a success or failure result.
         */
        @JvmStatic
        suspend fun openOutputStream(
            storage: TaggedHolder,
            uri: Uri,
        ): Any? = try {
            // Storage work runs through runTask, and its result is either a success or a failure.
            val pending = storage.runTask(OpenOutputStreamTask("w", storage, uri, null)) as PendingResult
            val result = pending.await() as StorageResult
            if (result is StorageFailure) {
                // This exception is caught by the Throwable handler below, reported, and turned
                // into a failure result, not thrown to the caller.
                throw WriteStorageException("Failed to open output stream for uri $uri", result.cause)
            }
            if (result !is StorageSuccess) {
                throw NoWhenBranchMatchedException()
            }
            val stream = result.value as OutputStream?
            if (stream == null) {
                StorageFailure("Output stream is null.", null, null, 6)
            } else {
                StorageSuccess(stream)
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            val controller = ComponentRegistry.getInstance().get(CrashReporterComponent::class.java) as CrashReporterComponent?
            if (controller != null) {
                controller.recordException(error)
                StorageFailure(error.message ?: "Failed to create output stream.", error, null, 4)
            } else {
                // With no crash reporter present, the result is null and is neither a success nor
                // a failure.
                Assertions.fail("FirebaseCrashlytics component is not present.")
                null
            }
        }

        /**
         * Returns the [PoolingListenerHolder] stored as a tag on [view], creating and
         * storing one if there is none yet.
         */
        @JvmStatic
        fun getPoolingContainerListenerHolder(view: View): PoolingListenerHolder {
            // The holder is created on first use and stored as a view tag, so later calls get the
            // same one.
            var updateRegistry = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (updateRegistry == null) {
                updateRegistry = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, updateRegistry)
            }
            return updateRegistry
        }

        @JvmStatic
        fun viewModelScopeOf(viewModel: ViewModel) = getViewModelCoroutineScope(viewModel)

        @JvmStatic
        fun getViewModelScope(viewModel: ViewModel) = getViewModelCoroutineScope(viewModel)

        /**
         * Returns the coroutine scope stored on [viewModel], creating and storing one if needed.
         */
        @JvmStatic
        fun getViewModelCoroutineScope(viewModel: ViewModel): CloseableScope {
            // Synchronizing on LOCK keeps two threads from each creating and storing a scope for
            // the same view model.
            return synchronized(LOCK) {
                var scope = viewModel.getCloseable(
                    "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
                ) as CloseableScope?
                if (scope == null) {
                    // Without a main dispatcher, the scope falls back to an empty context and
                    // still gets a supervisor job.
                    var context: CoroutineContext = EmptyContexts.instance
                    try {
                        val dispatchers = DispatcherHolder.instance
                        context = MainDispatcherHolder.dispatcher.immediate
                    } catch (ignored: MissingMainDispatcherException) {
                    } catch (ignored: IllegalStateException) {
                    }
                    scope = CloseableScope(context.plus(ComposeRuntimeHelpers.supervisorJob()))
                    viewModel.addCloseable(
                        "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
                        scope
                    )
                }
                scope
            }
        }

        /**
         * Returns `true` if all four corner radii are the same and each has equal x and y values.
         */
        @JvmStatic
        fun RoundedRect.isUniformColor(): Boolean {
            // This is true when the high 32 bits equal the low 32 bits, so x and y are bitwise the
            // same, and the other three corners hold the same packed value.
            val radius = topLeftRadius
            return radius ushr 32 == radius and 0xFFFFFFFFL && radius == topRightRadius &&
                    radius == bottomRightRadius && radius == bottomLeftRadius
        }

        /**
         * Observes whether the main screen tutorial has been shown; always `true` in preview mode.
         */
        @JvmStatic
        fun observeMainScreenTutorial(
            preferences: SharedPreferences,
        ): ValueFlow {
            // Preview mode always reports true and never reads or listens to the preferences.
            if (ComposeUiHelpers.inPreviewMode) {
                return FixedValueFlow(true)
            }

            // The flow starts from the stored value. Until the key is first written, it defaults
            // to false.
            val data = StateFlows.create(
                preferences.getBoolean("main_screen_tutorial_key", false)
            )

            val listener = PreferenceFlowListener(
                "main_screen_tutorial_key",
                data,
                preferences,
            )

            preferences.registerOnSharedPreferenceChangeListener(listener)
            return ReadOnlyFlow(
                data,
                null,
            )
        }

        /**
         * Reads everything from the given FileInputStream into a byte array. The FileInputStream is kept
         * open.
         *
         * @param readfrom The stream to read from.
         * @return The contents of the stream as a byte array.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readFully(readfrom: FileInputStream): ByteArray {
            // available() is only an estimate, so the buffer starts at no less than 8192 bytes and
            // grows as needed. Only the output buffer is closed by use.
            ByteArrayOutputStream(
                max(8192, readfrom.available())
            ).use {
                copyStream(readfrom, it)
                return it.toByteArray()
            }
        }
    }

    /**
     * Creates a client by delegating to [buildClient].
     * @param context    The Context to use.
     * @param looper     The Looper where callbacks should run.
     * @param clientConfig The settings of the client.
     * @param options  The optional args for the API.
     * @param connectedCallbacks The callbacks called on connection.
     * @param failedCallbacks The callbacks called when the connection fails.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        clientConfig: ClientConfig,
        options: Any?,
        connectedCallbacks: ConnectedCallbacks?,
        failedCallbacks: ConnectionFailedCallbacks?,
    ): ApiClient {
        // The callbacks are cast to ConnectionListener. Either may be null.
        return buildClient(
            context,
            looper,
            clientConfig,
            options,
            connectedCallbacks as ConnectionListener?,
            failedCallbacks as ConnectionListener?,
        )
    }

    /**
     * Builds the client; subclasses must override this.
     * @param context    The Context to use.
     * @param looper     The Looper where callbacks should run.
     * @param clientConfig The settings of the client.
     * @param options The optional args for the API.
     * @param connectedListener The callbacks called on connection.
     * @param connectionFailedListener The callbacks called when the connection fails.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientConfig: ClientConfig,
        options: Any?,
        connectedListener: ConnectionListener?,
        connectionFailedListener: ConnectionListener?,
    ): ApiClient {
        // The base version always throws, so any client built through createClient needs an
        // override.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}

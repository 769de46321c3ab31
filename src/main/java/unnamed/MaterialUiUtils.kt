/*
 * Gathers shared UI helpers: packing, blending and interpolating 64-bit color values, cached
 * vector icons, XML parser checks, theme color lookup, pointer-event and text-editor adapters, a
 * bitmap save routine, and composable button, list and overlay functions. The composable functions
 * share one pattern. Each opens a restart group, builds a dirty bit set with three bits per
 * parameter from the changed and defaults masks, fills in defaults, calls a lower-level function,
 * and stores a restart lambda holding the resolved arguments. textButton and tonalButton resolve
 * their own defaults and then call button, which draws through a clickable surface. The instance
 * part turns results from two abstract boundary finders into segment starts and ends.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.inputmethod.ExtractedText
import com.meldenex.storage.OutOfStorageSpaceException
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import org.xmlpull.v1.XmlPullParser

/**
 * Instance methods build boundary and segment answers on the two abstract finders at the end of
 * the class. Every companion member is static and shares the companion fields: the lazily built
 * icons and the lazily fetched session repository.
 */
abstract class MaterialUiUtils : TextBoundaryIterator, TextSegmentFinder {
    companion object {
        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var cachedMethodResolved: Boolean = false

        /**
         * Set by the first endSharedSessionIfActive call from the component entry point and reused
         * after that. Reading it earlier throws, because the property is lateinit; the
         * isInitialized check in that method guards against this.
         */
        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Null until getErrorIcon runs once. From then on it holds the built icon, which every
         * later call returns.
         */
        @JvmField
        var cachedErrorIcon: VectorIcon? = null

        /**
         * Null until getShareIcon runs once. From then on it holds the built icon, which every
         * later call returns.
         */
        @JvmField
        var filledShareIcon: VectorIcon? = null

        @JvmField
        var cachedVectorIcon: VectorIcon? = null

        const val DefaultSize: Float = 30.0f

        const val DefaultFlags: Int = 0

        /**
         * Attribute IDs used to read a vector drawable tag. Each ID's position in the array is the
         * index at which its value appears in the styled attribute array, so reordering the
         * entries changes which index yields which attribute.
         */
        @JvmField
        val styleableVectorDrawable =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.tint,
                android.R.attr.height,
                android.R.attr.width,
                android.R.attr.alpha,
                android.R.attr.autoMirrored,
                android.R.attr.tintMode,
                android.R.attr.viewportWidth,
                android.R.attr.viewportHeight,
            )

        /**
         * Attribute IDs for a group tag inside a vector drawable. Indexing follows the same
         * positional rule as styleableVectorDrawable.
         */
        @JvmField
        val styleableVectorGroup =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.pivotX,
                android.R.attr.pivotY,
                android.R.attr.scaleX,
                android.R.attr.scaleY,
                android.R.attr.rotation,
                android.R.attr.translateX,
                android.R.attr.translateY,
            )

        /**
         * Attribute IDs for a path tag: fill, stroke, trim and path data. The values are read back
         * by their position in this array.
         */
        @JvmField
        val styleableVectorPath =
            intArrayOf(
                android.R.attr.name,
                android.R.attr.fillColor,
                android.R.attr.pathData,
                android.R.attr.strokeColor,
                android.R.attr.strokeWidth,
                android.R.attr.trimPathStart,
                android.R.attr.trimPathEnd,
                android.R.attr.trimPathOffset,
                android.R.attr.strokeLineCap,
                android.R.attr.strokeLineJoin,
                android.R.attr.strokeMiterLimit,
                android.R.attr.strokeAlpha,
                android.R.attr.fillAlpha,
                android.R.attr.fillType,
            )

        /**
         * Attribute IDs for a clip-path tag. It carries only a name, path data and fill type.
         */
        @JvmField
        val styleableVectorClipPath = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)

        /**
         * Holds a single ID, the drawable reference of an animated vector, read at index 0.
         */
        @JvmField
        val styleableAnimatedVector = intArrayOf(android.R.attr.drawable)

        /**
         * Attribute IDs for one animation target: the name of the element to animate and the
         * animation resource.
         */
        @JvmField
        val styleableAnimatedVectorTarget = intArrayOf(android.R.attr.name, android.R.attr.animation)

        @JvmField
        val sharedComposable = RecordedLambda(-640301436, false, PresetComposableBody(17))

        @JvmField
        val presetCallback = PresetCallback(29)

        @JvmField
        val presetHandler = PresetHandler(2)

        @JvmField
        val lock = Any()

        /**
         * Each converter pairs a forward mapping with a backward mapping between a value type and
         * its animatable form.
         */
        @JvmField
        val floatConverter = TwoWayMapping(ConversionLambda(19), MappingLambda(6))

        @JvmField
        val intConverter = TwoWayMapping(ConversionLambda(20), ConversionLambda(21))

        /**
         * button passes this converter to ValueAnimator, so the elevation animation runs on Dp
         * values.
         */
        @JvmField
        val dpConverter = TwoWayMapping(ConversionLambda(22), ConversionLambda(23))

        @JvmField
        val dpOffsetConverter = TwoWayMapping(ConversionLambda(24), ConversionLambda(25))

        @JvmField
        val sizeConverter = TwoWayMapping(ConversionLambda(26), ConversionLambda(27))

        @JvmField
        val offsetConverter = TwoWayMapping(ConversionLambda(28), ConversionLambda(29))

        @JvmField
        val intOffsetConverter = TwoWayMapping(MappingLambda(0), MappingLambda(1))

        @JvmField
        val intSizeConverter = TwoWayMapping(MappingLambda(2), MappingLambda(3))

        @JvmField
        val rectConverter = TwoWayMapping(MappingLambda(4), MappingLambda(5))

        @JvmField
        val presetAction = PresetAction(19)

        @JvmField
        val presetProvider = PresetProvider(13)

        @JvmStatic
        fun advanceCursor(
            cursor: SlotCursor,
            applier: ChangeApplier,
            targetLine: Int,
        ) {
            // Leaves groups until targetLine lies strictly after the cursor's current position and
            // before its end, or until both the position and the target are 0. Each step skips to
            // the group end, moves the applier up when the slot there is a node, and then closes
            // the group. Example: with current 3, end 8 and target 12, the target is out of range,
            // so the group is closed and the test runs again with the new current and end.
            while (true) {
                val currentLine = cursor.current
                val inRange = targetLine in (currentLine + 1) until cursor.end
                val startReached = currentLine == 0 && targetLine == 0
                if (!(inRange || startReached)) {
                    cursor.skipToGroupEnd()
                    // Only node slots move the applier. Leaving a plain group changes the cursor
                    // alone, which keeps the applier's depth equal to the count of node groups
                    // left.
                    if (cursor.isNode(cursor.current)) {
                        applier.up()
                    }
                    cursor.endGroup()
                } else {
                    return
                }
            }
        }

        @JvmStatic
        fun applyAlphaToColor(
            alpha: Float,
            backgroundColor: Int,
            drawableColor: Int,
        ): Int {
            // Scales the drawable color's own alpha instead of replacing it. An alpha of 200 with
            // a factor of 0.5 gives round(100.0) = 100, and a factor of 0 gives a fully
            // transparent color.
            val clampedAlpha = Math.round(Color.alpha(drawableColor) * alpha)
            val newColor = ColorMath.withAlpha(drawableColor, clampedAlpha)
            // The faded color is then passed to ColorMath.composite together with backgroundColor,
            // so the returned Int is the result over that background rather than a translucent
            // color.
            return ColorMath.composite(newColor, backgroundColor)
        }

        @JvmStatic
        fun blendColors(
            foreground: Long,
            background: Long,
        ): Long {
            // The foreground is converted into the background's color space first. All arithmetic
            // below, and the packed result, use that space.
            val source = ColorValue.convert(foreground, ColorValue.colorSpace(background))
            val backgroundAlpha = ColorValue.alpha(background)
            val sourceAlpha = ColorValue.alpha(source)
            val remainingAlpha = 1f - sourceAlpha
            // Source-over alpha. A source at 0.5 over an opaque background gives 1 * 0.5 + 0.5 =
            // 1.0, and two fully transparent inputs give 0.
            val outputAlpha = backgroundAlpha * remainingAlpha + sourceAlpha
            // Each channel is weighted by its layer's effective alpha and divided by outputAlpha,
            // which gives a non-premultiplied result. With background red 1.0, source red 0.0 and
            // the alphas above, red is (1 * 1 * 0.5 + 0 * 0.5) / 1.0 = 0.5. A zero outputAlpha
            // gives 0 instead of dividing by zero.
            val outputRed =
                if (outputAlpha == 0f) {
                    0f
                } else {
                    (
                        ColorValue.red(background) *
                            backgroundAlpha *
                            remainingAlpha +
                            ColorValue.red(source) *
                            sourceAlpha
                        ) / outputAlpha
                }
            val outputGreen =
                if (outputAlpha == 0f) {
                    0f
                } else {
                    (
                        ColorValue.green(background) *
                            backgroundAlpha *
                            remainingAlpha +
                            ColorValue.green(source) *
                            sourceAlpha
                        ) / outputAlpha
                }
            val outputBlue =
                if (outputAlpha == 0f) {
                    0f
                } else {
                    (
                        ColorValue.blue(background) *
                            backgroundAlpha *
                            remainingAlpha +
                            ColorValue.blue(source) *
                            sourceAlpha
                        ) / outputAlpha
                }
            // Packed without clamping, in the background's color space.
            return packColorFromFloats(outputRed, outputGreen, outputBlue, outputAlpha, ColorValue.colorSpace(background))
        }

        @JvmStatic
        fun button(
            onClick: ClickAction,
            modifier: UiModifier,
            enabled: Boolean,
            shape: ShapeSpec,
            colors: ButtonColorSet,
            elevation: ElevationSpec?,
            contentPadding: PaddingInfo,
            content: RowContent,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Opens the restart group that endRestartGroup closes at the end. Every path between
            // the two calls has to leave the composer's groups balanced.
            composer.startRestartGroup(-1310015664)
            // dirty holds three bits per parameter starting at bit 1: onClick in bits 1-3,
            // modifier in 4-6, enabled in 7-9, and so on up to content in 28-30. A slot the caller
            // left at 0 in changed is filled with 4 when the composer reports a change and with 2
            // when it does not. A slot the caller already set is kept as it is.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            // A defaulted modifier gets marker 6 (0x30) without asking the composer, because its
            // passed value is replaced in the defaults step below.
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val enabledDefaulted = defaults and 4
            var currentEnabled = enabled
            if (enabledDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
            }
            var currentShape = shape
            if ((changed and 0xc00) == 0) {
                // A defaulted shape, colors or elevation always gets marker 2 (1024 here) without
                // asking the composer. The default is computed later, and its slot is then cleared
                // from dirty.
                dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(shape)) 2048 else 1024)
            }
            var currentColors = colors
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(colors)) 16384 else 8192)
            }
            var currentElevation = elevation
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(elevation)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(null)) 1048576 else 524288)
            }
            val paddingDefaulted = defaults and 0x80
            var currentPadding = contentPadding
            if (paddingDefaulted != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changed(null)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
            }
            // The mask keeps bit 0 and the lowest bit of each three-bit slot. It equals 0x12492492
            // only when bit 0 is clear and every slot holds marker 2 or 6. So the body runs when
            // any slot reported a change, and otherwise the decision is left to shouldExecute with
            // bit 0.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                // When the caller set bit 0 and the composer's defaults are still valid, the
                // arguments as passed are used. Only the dirty slots of a defaulted shape, colors
                // or elevation are cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
                } else {
                    // Otherwise each parameter whose defaults bit is set is replaced: modifier by
                    // the root modifier, enabled by true, shape by the button shape token, colors
                    // from the color scheme, elevation from the container elevation token, and
                    // padding from the holder.
                    if (modifierDefaulted != 0) {
                        currentModifier = ModifierRoot.instance
                    }
                    if (enabledDefaulted != 0) {
                        currentEnabled = true
                    }
                    if ((defaults and 8) != 0) {
                        currentShape = ShapeResolver.resolve(ShapeTokens.buttonShape, composer)
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        // The default colors are built once for each color scheme object and
                        // stored on it as defaultButtonColors, so later calls with the same scheme
                        // reuse that set. Each disabled color is its token role with the matching
                        // token opacity applied as alpha.
                        val scheme = composer.consume(ColorSchemeAccess.localColorScheme) as ColorSchemeData
                        var cachedColors = scheme.defaultButtonColors
                        if (cachedColors == null) {
                            val containerColor = ColorSchemeAccess.fromRole(scheme, PrimaryButtonTokens.containerColor)
                            val contentColor = ColorSchemeAccess.fromRole(scheme, PrimaryButtonTokens.contentColor)
                            val disabledContainerBase = ColorSchemeAccess.fromRole(scheme, PrimaryButtonTokens.disabledContainerColor)
                            val disabledContainerColor =
                                ColorValue.copyWithAlpha(PrimaryButtonTokens.disabledContainerOpacity, disabledContainerBase)
                            val disabledContentBase = ColorSchemeAccess.fromRole(scheme, PrimaryButtonTokens.disabledContentColor)
                            val disabledContentColor =
                                ColorValue.copyWithAlpha(PrimaryButtonTokens.disabledContentOpacity, disabledContentBase)
                            cachedColors = ButtonColorSet(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                            scheme.defaultButtonColors = cachedColors
                        }
                        currentColors = cachedColors
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        currentElevation = ElevationSpec(PrimaryButtonTokens.containerElevation)
                        dirty = dirty and 0x70000.inv()
                    }
                    if (paddingDefaulted != 0) {
                        currentPadding = ButtonDefaultsHolder.contentPadding
                    }
                }
                composer.endDefaults()
                // The interaction source is remembered once in this group and reused on every
                // later pass. The collector and the surface below therefore always see the same
                // source object.
                composer.startReplaceGroup(1691738187)
                var rememberedSource = composer.rememberedValue()
                val empty = ComposerSentinels.Empty
                if (rememberedSource === empty) {
                    rememberedSource = InteractionSourceState()
                    composer.updateRememberedValue(rememberedSource)
                }
                val interactionSource = rememberedSource as InteractionSourceState
                composer.endGroup(false)
                // Enabled picks the normal color pair and disabled picks the disabled pair. The
                // choice is made here, and the surface receives only the final colors.
                val containerColor = if (currentEnabled) currentColors.containerColor else currentColors.disabledContainerColor
                val contentColor = if (currentEnabled) currentColors.contentColor else currentColors.disabledContentColor
                val animationState: AnimationState?
                if (currentElevation == null) {
                    composer.startReplaceGroup(1691921830)
                    composer.endGroup(false)
                    animationState = null
                } else {
                    composer.startReplaceGroup(-499611205)
                    // Packs two slots into one mask: enabled (dirty bits 7-9 moved to bits 1-3)
                    // and elevation (dirty bits 16-18 moved to bits 7-9). The animation change
                    // test below reads this mask.
                    val elevationDirty = ((dirty shr 6) and 0xe) or ((dirty shr 9) and 0x380)
                    var rememberedInteractions = composer.rememberedValue()
                    if (rememberedInteractions === empty) {
                        // The interaction list is remembered once. The collector effect, rebuilt
                        // only when the interaction source changes or on first composition,
                        // receives both the source and this list.
                        rememberedInteractions = ObservableList<UserInteraction>()
                        composer.updateRememberedValue(rememberedInteractions)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val interactions = rememberedInteractions as ObservableList<UserInteraction>
                    val sourceChanged = composer.changed(interactionSource)
                    var collector = composer.rememberedValue()
                    if (sourceChanged || collector === empty) {
                        collector = InteractionCollectorEffect(interactionSource, interactions, null, 0)
                        composer.updateRememberedValue(collector)
                    }
                    // Launched with the interaction source as its key. The last element of the
                    // list then decides the target elevation.
                    EffectRunner.launched(collector as SuspendBlock, composer, interactionSource)
                    val lastInteraction = interactions.lastOrNull()
                    // Only an elevating interaction on an enabled button raises the elevation.
                    val targetElevation =
                        if (!currentEnabled || lastInteraction is ExcludedInteraction || lastInteraction !is ElevatingInteraction) {
                            0.0f
                        } else {
                            currentElevation.defaultElevation
                        }
                    // The animator is created once, starting at the first target elevation, and
                    // animates through dpConverter. Later targets reach it only through the
                    // animation effect below.
                    var rememberedAnimator = composer.rememberedValue()
                    if (rememberedAnimator === empty) {
                        rememberedAnimator = ValueAnimator(DpValue(targetElevation), dpConverter)
                        composer.updateRememberedValue(rememberedAnimator)
                    }
                    val elevationAnimator = rememberedAnimator as ValueAnimator
                    val targetKey = DpValue(targetElevation)
                    // The animation block is rebuilt when the animator, the target, enabled, the
                    // elevation spec or the last interaction changes. For enabled the packed slot
                    // is read first: marker 4 counts as changed, 2 or 6 as unchanged, and 0 asks
                    // the composer.
                    val animationChanged =
                        composer.changedInstance(elevationAnimator) or
                            composer.changedFloat(targetElevation) or
                            (
                                (((elevationDirty and 0xe) xor 6) > 4 && composer.changedBoolean(currentEnabled)) ||
                                    (elevationDirty and 6) == 4
                                ) or
                            (
                                if ((((elevationDirty and 0x380) xor 0x180) <= 256 || !composer.changed(currentElevation)) &&
                                    (elevationDirty and 0x180) != 256
                                ) {
                                    false
                                } else {
                                    true
                                }
                                ) or
                            composer.changedInstance(lastInteraction)
                    var animation = composer.rememberedValue()
                    // A rebuilt block captures the current target, enabled state, spec and last
                    // interaction. It is launched with targetKey as its key.
                    if (animationChanged || animation === empty) {
                        animation =
                            ElevationAnimationEffect(
                                elevationAnimator,
                                targetElevation,
                                currentEnabled,
                                currentElevation,
                                lastInteraction,
                                null,
                                0,
                            )
                        composer.updateRememberedValue(animation)
                    }
                    EffectRunner.launched(animation as SuspendBlock, composer, targetKey)
                    animationState = elevationAnimator.animationState
                    composer.endGroup(false)
                }
                // The drawn elevation is the animator's current Dp value when an elevation spec
                // exists, and 0 otherwise.
                val elevationValue = if (animationState != null) (animationState.valueState.value as DpValue).value else 0.0f
                // The semantics block is remembered once. It wraps the caller's modifier before
                // that modifier reaches the surface.
                var semanticsBlock = composer.rememberedValue()
                if (semanticsBlock === empty) {
                    semanticsBlock = SemanticsLambda(2)
                    composer.updateRememberedValue(semanticsBlock)
                }
                // The mask passed on keeps dirty bits 1-3 and 7-12 (onClick, enabled, shape) as
                // they are. The content lambda is memoized under a fixed key and captures
                // contentColor, the padding and the caller's content.
                SurfaceLayout.clickableSurface(
                    onClick,
                    SemanticsModifiers.semantics(currentModifier, false, semanticsBlock as SingleArgFunction),
                    currentEnabled,
                    currentShape,
                    containerColor,
                    contentColor,
                    0.0f,
                    elevationValue,
                    null,
                    interactionSource,
                    LambdaMemo.remember(-535639973, ButtonContentLambda(contentColor, currentPadding, content, 0), composer),
                    composer,
                    (dirty and 0x1f8e) or (0xe000000 and (dirty shl 6)),
                    64,
                )
            } else {
                // Skip path: no parameter reported a change, so the group keeps its earlier output
                // and the arguments are reused as passed.
                composer.skipToGroupEnd()
            }
            // When a scope comes back, its restart lambda stores the resolved arguments together
            // with the original changed and defaults, so a later re-run goes through the same
            // default logic.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    ButtonRestartLambda(
                        onClick,
                        currentModifier,
                        currentEnabled,
                        currentShape,
                        currentColors,
                        currentElevation,
                        currentPadding,
                        content,
                        changed,
                        defaults,
                        0,
                    )
            }
        }

        @JvmStatic
        fun copyOf(original: NumericVector): NumericVector {
            // newInstance supplies the target vector. Values are copied index by index up to the
            // target's size, so that size, not the original's, decides how many entries are read.
            val copy = original.newInstance()
            for (i in 0 until copy.size()) {
                copy.set(i, original.get(i))
            }
            return copy
        }

        /**
         * Moves the 32-bit ARGB value into the upper half of the Long. toLong sign-extends, but
         * the shift pushes the extra bits out, so 0xFF0000FF becomes 0xFF0000FF00000000 with the
         * lower 32 bits zero, the same layout the sRGB path of packColorFromFloats produces.
         */
        @JvmStatic
        fun colorFromArgb(argb: Int): Long = argb.toLong() shl 32

        @JvmStatic
        fun createLabel(
            style: Int,
            text: String,
        ): LabeledInsets {
            // The label always starts with all-zero insets, and only its text comes from the
            // caller.
            val blankRect = IntInsets(0, 0, 0, 0)
            val label =
                LabeledInsets(blankRect, text)
            return label
        }

        @JvmStatic
        fun dispatchPointerEvent(
            event: PointerEventData,
            packedPointerPosition: Long,
            dispatcher: SingleArgFunction,
            cancelEvent: Boolean,
        ) {
            val motionEvent = event.motionEvent()
            if (motionEvent != null) {
                val previousAction = motionEvent.action
                // 3 is MotionEvent.ACTION_CANCEL. The action saved just above is written back
                // after dispatch.
                if (cancelEvent) {
                    motionEvent.action = 3
                }
                // packedPointerPosition holds two Float bit patterns, x in the upper 32 bits and y
                // in the lower 32. For x = 10.0 and y = 20.0, the event is shifted by (-10, -20),
                // so the dispatcher sees coordinates relative to that point.
                val xInt = (packedPointerPosition shr 32).toInt()
                val xFloat = java.lang.Float.intBitsToFloat(xInt)
                val yInt = (packedPointerPosition and 4294967295L).toInt()
                val yFloat = java.lang.Float.intBitsToFloat(yInt)
                motionEvent.offsetLocation(-xFloat, -yFloat)
                dispatcher.invoke(motionEvent)
                // The offset and the action are both put back after dispatch, so the caller's
                // MotionEvent object leaves this method with its own location and action.
                motionEvent.offsetLocation(xFloat, yFloat)
                motionEvent.action = previousAction
            } else {
                // A pointer event without a MotionEvent is rejected here, and nothing is
                // dispatched.
                Errors.throwIllegalState("The PointerEvent receiver cannot have a null MotionEvent.")
            }
        }

        @JvmStatic
        fun endSharedSessionIfActive() {
            try {
                // The repository is looked up once through the component entry point and kept in
                // the companion for later calls. A failure during that lookup falls into the catch
                // below, just like a failure in endSession.
                if (!::sharedSessionRepository.isInitialized) {
                    val component = ComponentHolder.instance().entryPoint(SessionEntryPoint::class.java) as SessionComponent
                    sharedSessionRepository = component.sessionRepositoryProvider.get() as SharedSessionRepository
                }
                // Only an active session is ended. With no active session, the call does nothing.
                if (sharedSessionRepository.hasActiveSession) {
                    sharedSessionRepository.endSession()
                }
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }

        @JvmStatic
        fun findAttributeValue(
            xmlParser: XmlPullParser,
            attributeName: String,
        ): String? {
            // Linear scan using exact, case-sensitive String equality on the attribute name.
            // Namespaces are not compared, the first matching index wins, and null means that no
            // attribute has that name.
            for (i in 0 until xmlParser.getAttributeCount()) {
                if (xmlParser.getAttributeName(i) == attributeName) {
                    return xmlParser.getAttributeValue(i)
                }
            }
            return null
        }

        @JvmStatic
        fun getErrorIcon(): VectorIcon {
            // After the first build, the cached icon is returned, and the path below is not
            // recorded again.
            cachedErrorIcon?.let { return it }
            // Icon size and viewport are both 24 by 24, with no auto-mirroring.
            val builder = VectorIconBuilder("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidFill(ColorValue.Black)
            val path = PathRecorder(0)
            // Outer contour: from (12,2) a curve to (2,12), then reflective curves to (12,22) and
            // (22,12). The node appended below returns to (12,2), which closes a ring of radius 10
            // around (12,12).
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            val reflectiveCurve = ReflectiveCurveNode(17.52f, 2.0f, 12.0f, 2.0f)
            val nodes = path.nodes
            // This node is added straight to the recorder's node list, so it sits between the last
            // reflective curve and close, in the same order as the other calls.
            nodes.add(reflectiveCurve)
            path.close()
            // A 2 by 2 square from (11,15) to (13,17).
            path.moveTo(13.0f, 17.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            // A bar 2 wide from (11,7) to (13,13).
            path.moveTo(13.0f, 13.0f)
            path.horizontalLineToRelative(-2.0f)
            path.lineTo(11.0f, 7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(6.0f)
            path.close()
            // All three closed sub-paths go into one path with one black fill.
            VectorIconBuilder.addPath(builder, nodes, fill)
            val errorIcon = builder.build()
            cachedErrorIcon = errorIcon
            return errorIcon
        }

        @JvmStatic
        fun getOrCreateViewHelper(view: View): ViewInsetsHolder =
            synchronized(ViewInsetsHolder.instances) {
                val existing = ViewInsetsHolder.instances[view]
                if (existing != null) {
                    return existing
                }
                ViewInsetsHolder(view).also { ViewInsetsHolder.instances[view] = it }
            }

        @JvmStatic
        fun getShareIcon(): VectorIcon {
            // After the first build, the cached icon is returned, and the path below is not
            // recorded again.
            filledShareIcon?.let { return it }
            // A 24 by 24 size and viewport with a single closed sub-path and a black fill.
            val builder = VectorIconBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidFill(ColorValue.Black)
            val path = PathRecorder(0)
            // The outline is traced once, starting and ending at (18,16.08). Absolute and relative
            // commands are mixed, so each relative offset counts from the end of the command
            // before it.
            path.moveTo(18.0f, 16.08f)
            path.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
            path.lineTo(8.91f, 12.7f)
            path.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
            path.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
            path.lineToRelative(7.05f, -4.11f)
            path.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
            path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
            path.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
            path.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
            path.lineTo(8.04f, 9.81f)
            path.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
            path.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
            path.lineToRelative(7.12f, 4.16f)
            path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            path.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
            path.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
            path.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            val shareIcon = builder.build()
            filledShareIcon = shareIcon
            return shareIcon
        }

        @JvmStatic
        fun horizontalList(
            modifier: UiModifier,
            state: ListScrollState,
            contentPadding: PaddingInfo,
            horizontalArrangement: HorizontalArrangement,
            verticalAlignment: VerticalAlignment,
            flingBehavior: FlingSpec,
            userScrollEnabled: Boolean,
            overscroll: OverscrollSpec,
            content: SingleArgFunction,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Slots: modifier in bits 1-3, state in 4-6, padding in 7-9, and content in 28-30. The
            // remaining parameters get fixed markers through 0x2cb0c00 instead of composer
            // comparisons.
            composer.startRestartGroup(-1884325601)
            val modifierDirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            var currentState = state
            // The state slot is 32 only when a state is passed and the composer reports a change.
            // A defaulted state counts as unchanged, because it is replaced by a remembered one
            // below.
            val stateBits = if ((defaults and 2) == 0 && composer.changed(state)) 32 else 16
            var dirty = modifierDirty or stateBits
            val paddingDefaulted = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            var allDirty = dirty or 0x2cb0c00 or (if (composer.changedInstance(content)) 536870912 else 268435456)
            var scrollEnabled = userScrollEnabled
            val currentOverscroll: OverscrollSpec
            val currentAlignment: VerticalAlignment
            val currentFling: FlingSpec
            if (composer.shouldExecute(allDirty and 1, (allDirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val finalDirty: Int
                // Kept-defaults branch: the passed alignment, fling and overscroll are used. The
                // 0xf1c7ffff mask clears bits 19-21 and 25-27 before the mask is forwarded.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                    finalDirty = (if ((defaults and 2) != 0) allDirty and 0x70.inv() else allDirty) and 0xf1c7ffff.toInt()
                } else {
                    if ((defaults and 2) != 0) {
                        // A defaulted state is taken from ListStates.remember, and its slot is
                        // cleared from the mask.
                        currentState = ListStates.remember(composer)
                        allDirty = allDirty and 0x70.inv()
                    }
                    currentPadding = if (paddingDefaulted != 0) PaddingSpec(0.0f, 0.0f, 0.0f, 0.0f) else currentPadding
                    currentAlignment = SharedInstances.defaultVerticalAlignment
                    // The fling behavior is remembered and rebuilt only when the decay spec
                    // instance changes or on first composition.
                    val decaySpec = DecaySpecs.remember(composer)
                    val decayChanged = composer.changed(decaySpec)
                    var rememberedFling = composer.rememberedValue()
                    if (decayChanged || rememberedFling === ComposerSentinels.Empty) {
                        rememberedFling = DefaultFling(decaySpec)
                        composer.updateRememberedValue(rememberedFling)
                    }
                    val defaultFling = rememberedFling as DefaultFling
                    currentOverscroll = OverscrollSpecs.remember(composer)
                    finalDirty = allDirty and 0xf1c7ffff.toInt()
                    currentFling = defaultFling
                    scrollEnabled = true
                }
                composer.endDefaults()
                // The fourth argument is false here and true in verticalList, and the two
                // functions also fill different argument pairs with null. From finalDirty, only
                // the modifier, state and padding slots are forwarded, plus bits shifted down from
                // 18 upward; the rest of the mask is fixed.
                LayoutFunctions.lazyList(
                    modifier,
                    currentState,
                    currentPadding,
                    false,
                    currentFling,
                    scrollEnabled,
                    currentOverscroll,
                    null,
                    null,
                    currentAlignment,
                    horizontalArrangement,
                    content,
                    composer,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or 0x180c00,
                    0x1b0 or ((finalDirty shr 18) and 0x1c00),
                    1792,
                )
            } else {
                // Skip path: the passed alignment, fling and overscroll are kept so the restart
                // lambda receives them unchanged.
                composer.skipToGroupEnd()
                currentFling = flingBehavior
                currentOverscroll = overscroll
                currentAlignment = verticalAlignment
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    HorizontalListRestartLambda(
                        modifier,
                        currentState,
                        currentPadding,
                        horizontalArrangement,
                        currentAlignment,
                        currentFling,
                        scrollEnabled,
                        currentOverscroll,
                        content,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * True only at an END_TAG event whose name equals tagName exactly. Any other event type
         * returns false without comparing names.
         */
        @JvmStatic
        fun isEndTag(
            xmlParser: XmlPullParser,
            tagName: String,
        ): Boolean = xmlParser.eventType == XmlPullParser.END_TAG && xmlParser.name == tagName

        /**
         * True only at a START_TAG event whose name equals tagName exactly. Any other event type
         * returns false without comparing names.
         */
        @JvmStatic
        fun isStartTag(
            xmlParser: XmlPullParser,
            tagName: String,
        ): Boolean = xmlParser.eventType == XmlPullParser.START_TAG && xmlParser.name == tagName

        @JvmStatic
        fun lerpColorValue(
            startValue: Long,
            stopValue: Long,
            fraction: Float,
        ): Long {
            // Both colors are mixed in the shared interpolation space. The result is then
            // converted into the stop color's space, not the start color's.
            val colorSpace = ColorSpaceRegistry.interpolationSpace
            val startColor = ColorValue.convert(startValue, colorSpace)
            val stopColor = ColorValue.convert(stopValue, colorSpace)
            val startAlpha = ColorValue.alpha(startColor)
            val startRed = ColorValue.red(startColor)
            val startGreen = ColorValue.green(startColor)
            val startBlue = ColorValue.blue(startColor)
            val stopAlpha = ColorValue.alpha(stopColor)
            val stopRed = ColorValue.red(stopColor)
            val stopGreen = ColorValue.green(stopColor)
            val stopBlue = ColorValue.blue(stopColor)
            // Fractions outside 0..1 are clamped, so 1.5 gives the stop color and -0.2 gives the
            // start color, each after the round trip through the interpolation space.
            val clampedFraction = fraction.coerceIn(0.0f, 1.0f)
            return ColorValue.convert(
                packColorFromFloats(
                    Interpolation.lerp(startRed, stopRed, clampedFraction),
                    Interpolation.lerp(startGreen, stopGreen, clampedFraction),
                    Interpolation.lerp(startBlue, stopBlue, clampedFraction),
                    Interpolation.lerp(startAlpha, stopAlpha, clampedFraction),
                    colorSpace,
                ),
                ColorValue.colorSpace(stopValue),
            )
        }

        @JvmStatic
        fun overlayHost(
            overlayVisible: Boolean,
            modifier: UiModifier,
            onDismissRequest: ClickAction,
            registry: OverlayRegistry,
            alignment: BoxAlignment,
            content: RecordedLambda,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Slots: overlayVisible in bits 1-3, modifier in 4-6, onDismissRequest in 7-9,
            // registry in 10-12 with fixed marker 6 (0xc00), alignment in 13-15, and content in
            // 16-18.
            composer.startRestartGroup(2051136598)
            var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(overlayVisible)) 4 else 2) or changed else changed
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 256 else 128)
            }
            var flags = dirty or 0xc00
            val alignmentDefaulted = defaults and 0x10
            var currentAlignment = alignment
            if (alignmentDefaulted != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.changed(alignment)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            val currentRegistry: OverlayRegistry
            // The same skip test as in button, here over six slots: mask 0x12493 against 0x12492.
            if (composer.shouldExecute(flags and 1, (flags and 0x12493) != 74898)) {
                if (modifierDefaulted != 0) {
                    currentModifier = ModifierRoot.instance
                }
                // The registry is remembered once. The registry argument is read only on the skip
                // path, where it is handed to the restart lambda.
                var rememberedRegistry = composer.rememberedValue()
                val empty = ComposerSentinels.Empty
                if (rememberedRegistry === empty) {
                    rememberedRegistry = OverlayRegistry()
                    composer.updateRememberedValue(rememberedRegistry)
                }
                currentRegistry = rememberedRegistry as OverlayRegistry
                if (alignmentDefaulted != 0) {
                    currentAlignment = SharedInstances.defaultBoxAlignment
                }
                val registryChanged = (flags and 0x1c00) == 2048
                // The overlay scope wraps the remembered registry and is created on first
                // composition. content receives it below.
                var rememberedScope = composer.rememberedValue()
                if (registryChanged || rememberedScope === empty) {
                    rememberedScope = OverlayScope(currentRegistry)
                    composer.updateRememberedValue(rememberedScope)
                }
                val overlayScope = rememberedScope as OverlayScope
                val layoutPolicy = BoxPolicies.forAlignment(currentAlignment, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materializedModifier = LayoutFunctions.materializeModifier(composer, currentModifier)
                // Node emission: a new node is created while inserting, and the existing one is
                // reused otherwise. Measure policy, locals, key hash and modifier are then set on
                // it, and endGroup(true) below closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(NodeConstructors.nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeSetters.measurePolicy, composer, layoutPolicy)
                NodeUpdater.set(NodeSetters.locals, composer, locals)
                NodeUpdater.set(NodeSetters.keyHash, composer, keyHash)
                NodeUpdater.applyKeyHash(composer)
                NodeUpdater.set(NodeSetters.modifier, composer, materializedModifier)
                // (flags shr 12) and 0x70 moves the content slot from bits 16-18 down to bits 4-6,
                // the slot of the callee's second parameter.
                content.call(overlayScope, composer, (flags shr 12) and 0x70)
                // Each branch opens a replace group with its own key, so switching overlayVisible
                // does not mix the slot contents of the two branches.
                if (overlayVisible) {
                    composer.startReplaceGroup(511556475)
                    // The entry shown is the one stored under the registry's current key. With no
                    // entry there, an empty group is emitted and nothing is shown.
                    val entry = currentRegistry.entries[currentRegistry.currentKey.read()] as OverlayEntry?
                    if (entry != null) {
                        composer.startReplaceGroup(511639896)
                        // The memoized overlay content captures the entry, the registry and
                        // onDismissRequest.
                        UiHelpers.showOverlay(
                            LambdaMemo.remember(-1696902890, OverlayContent(entry, currentRegistry, onDismissRequest), composer),
                            composer,
                            54,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(512126162)
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(512132114)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
                currentRegistry = registry
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    OverlayHostRestartLambda(
                        overlayVisible,
                        currentModifier,
                        onDismissRequest,
                        currentRegistry,
                        currentAlignment,
                        content,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * The same shift as colorFromArgb, applied to a Long: only the lower 32 bits of xBits
         * remain, moved into the upper half.
         */
        @JvmStatic
        fun packArgb(xBits: Long): Long = xBits shl 32

        @JvmStatic
        fun packClampedColor(
            red: Float,
            green: Float,
            blue: Float,
            alpha: Float,
            colorSpace: ColorSpaceModel,
        ): Long {
            // sRGB path: each channel is clamped to 0..1, scaled by 255 and rounded by adding 0.5,
            // then laid out as ARGB in the upper 32 bits. For example, alpha 1.0, red 0.5, green
            // 2.0 and blue -1.0 give 0xFF, 0x80, 0xFF and 0x00, so the result is 0xFF80FF00
            // shifted left by 32.
            if (colorSpace.isSrgb()) {
                val alphaBits = (alpha.coerceIn(0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 24
                val redBits = alphaBits or ((red.coerceIn(0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 16)
                val greenBits = redBits or ((green.coerceIn(0.0f, 1.0f) * 255.0f + 0.5f).toInt() shl 8)
                return (greenBits or (blue.coerceIn(0.0f, 1.0f) * 255.0f + 0.5f).toInt()).toLong() shl 32
            }
            val colorSpaceId = colorSpace.id
            // -1 marks a color space without an id. Checks.fail is called in that case.
            if (colorSpaceId == -1) {
                Checks.fail("Unknown color space, please use a color space in ColorSpaces")
            }
            // Each component is clamped to the color space range and packed as a half float.
            val redMin = colorSpace.minValue(0)
            val redMax = colorSpace.maxValue(0)
            val redLow = if (red < redMin) redMin else red
            val redBits = java.lang.Float.floatToRawIntBits(if (redLow > redMax) redMax else redLow)
            // Float-to-half conversion: the sign goes to bit 15, the exponent is rebased from bias
            // 127 to bias 15 by subtracting 112, and the top 10 mantissa bits are kept.
            val redSign = redBits ushr 31
            var redExponent = (redBits ushr 23) and 0xff
            val redMantissa = redBits and 0x7fffff
            val redHalf: Int
            // Exponent 255 means infinity or NaN. The half gets exponent 31, and the 512 bit is
            // set only for NaN, so NaN stays NaN.
            if (redExponent == 255) {
                redHalf = (if (redMantissa != 0) 512 else 0) or ((redSign shl 15) or (31 shl 10))
            } else {
                redExponent -= 112
                if (redExponent >= 31) {
                    redHalf = (redSign shl 15) or (49 shl 10)
                } else if (redExponent <= 0) {
                    var subnormal = 0
                    if (redExponent >= -10) {
                        val shifted = (redMantissa or 0x800000) shr (1 - redExponent)
                        subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    }
                    redHalf = subnormal or (redSign shl 15)
                } else {
                    // Normal range: the mantissa is cut to 10 bits, and 1 is added when bit 12 of
                    // the float is set. That carry can move into the exponent. Example: 1.0f has
                    // exponent 127, rebased to 15, with mantissa 0, giving 0x3C00.
                    val truncated = redMantissa shr 13
                    redHalf =
                        if ((redBits and 0x1000) != 0) {
                            (((redExponent shl 10) or truncated) + 1) or (redSign shl 15)
                        } else {
                            truncated or ((redSign shl 15) or (redExponent shl 10))
                        }
                }
            }
            val redShort = redHalf.toShort()
            // Green and blue repeat the same clamp and conversion with component indices 1 and 2.
            val greenMin = colorSpace.minValue(1)
            val greenMax = colorSpace.maxValue(1)
            val greenLow = if (green < greenMin) greenMin else green
            val greenBits = java.lang.Float.floatToRawIntBits(if (greenLow > greenMax) greenMax else greenLow)
            val greenSign = greenBits ushr 31
            var greenExponent = (greenBits ushr 23) and 0xff
            val greenMantissa = greenBits and 0x7fffff
            val greenHalf: Int
            if (greenExponent == 255) {
                greenHalf = (if (greenMantissa != 0) 512 else 0) or ((greenSign shl 15) or (31 shl 10))
            } else {
                greenExponent -= 112
                if (greenExponent >= 31) {
                    greenHalf = (greenSign shl 15) or (49 shl 10)
                } else if (greenExponent <= 0) {
                    var subnormal = 0
                    if (greenExponent >= -10) {
                        val shifted = (greenMantissa or 0x800000) shr (1 - greenExponent)
                        subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    }
                    greenHalf = subnormal or (greenSign shl 15)
                } else {
                    val truncated = greenMantissa shr 13
                    greenHalf =
                        if ((greenBits and 0x1000) != 0) {
                            (((greenExponent shl 10) or truncated) + 1) or (greenSign shl 15)
                        } else {
                            truncated or ((greenSign shl 15) or (greenExponent shl 10))
                        }
                }
            }
            val greenShort = greenHalf.toShort()
            val blueMin = colorSpace.minValue(2)
            val blueMax = colorSpace.maxValue(2)
            val blueLow = if (blue < blueMin) blueMin else blue
            val blueBits = java.lang.Float.floatToRawIntBits(if (blueLow > blueMax) blueMax else blueLow)
            val blueSign = blueBits ushr 31
            var blueExponent = (blueBits ushr 23) and 0xff
            val blueMantissa = blueBits and 0x7fffff
            val blueHalf: Int
            if (blueExponent == 255) {
                blueHalf = (if (blueMantissa != 0) 512 else 0) or ((blueSign shl 15) or (31 shl 10))
            } else {
                blueExponent -= 112
                if (blueExponent >= 31) {
                    blueHalf = (blueSign shl 15) or (49 shl 10)
                } else if (blueExponent <= 0) {
                    var subnormal = 0
                    if (blueExponent >= -10) {
                        val shifted = (blueMantissa or 0x800000) shr (1 - blueExponent)
                        subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    }
                    blueHalf = subnormal or (blueSign shl 15)
                } else {
                    val truncated = blueMantissa shr 13
                    blueHalf =
                        if ((blueBits and 0x1000) != 0) {
                            (((blueExponent shl 10) or truncated) + 1) or (blueSign shl 15)
                        } else {
                            truncated or ((blueSign shl 15) or (blueExponent shl 10))
                        }
                }
            }
            val blueShort = blueHalf.toShort()
            // Layout: red half in bits 48-63, green in 32-47, blue in 16-31, alpha as a 10-bit
            // value in 6-15 (clamped, times 1023, rounded), and the color space id in 0-5. Alpha
            // 0.5 gives 0.5 * 1023 + 0.5 = 512.
            return (colorSpaceId.toLong() and 0x3fL) or
                ((redShort.toLong() and 0xffffL) shl 48) or
                ((greenShort.toLong() and 0xffffL) shl 32) or
                ((blueShort.toLong() and 0xffffL) shl 16) or
                (((alpha.coerceIn(0.0f, 1.0f) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6)
        }

        @JvmStatic
        fun packColorFromFloats(
            red: Float,
            green: Float,
            blue: Float,
            alpha: Float,
            colorSpace: ColorSpaceModel,
        ): Long {
            // sRGB path with no clamping, so channels are expected in 0..1. Alpha 1.0 and red 0.2
            // give 0xFF and (int)(51.5) = 51.
            if (colorSpace.isSrgb()) {
                return (
                    ((alpha * 255.0f + 0.5f).toInt() shl 24) or
                        ((red * 255.0f + 0.5f).toInt() shl 16) or
                        ((green * 255.0f + 0.5f).toInt() shl 8) or
                        (255.0f * blue + 0.5f).toInt()
                    ).toLong() shl 32
            }
            // Components are packed as half floats without clamping.
            val redBits = java.lang.Float.floatToRawIntBits(red)
            // The same half-float conversion as in packClampedColor, applied directly to the
            // unclamped component.
            val redSign = redBits ushr 31
            var redExponent = (redBits ushr 23) and 0xff
            val redMantissa = redBits and 0x7fffff
            val redHalf: Int
            if (redExponent == 255) {
                redHalf = (if (redMantissa != 0) 512 else 0) or ((redSign shl 15) or (31 shl 10))
            } else {
                redExponent -= 112
                if (redExponent >= 31) {
                    redHalf = (redSign shl 15) or (49 shl 10)
                } else if (redExponent <= 0) {
                    var subnormal = 0
                    if (redExponent >= -10) {
                        val shifted = (redMantissa or 0x800000) shr (1 - redExponent)
                        subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    }
                    redHalf = subnormal or (redSign shl 15)
                } else {
                    val truncated = redMantissa shr 13
                    redHalf =
                        if ((redBits and 0x1000) != 0) {
                            (((redExponent shl 10) or truncated) + 1) or (redSign shl 15)
                        } else {
                            truncated or ((redSign shl 15) or (redExponent shl 10))
                        }
                }
            }
            val redShort = redHalf.toShort()
            val greenBits = java.lang.Float.floatToRawIntBits(green)
            val greenSign = greenBits ushr 31
            var greenExponent = (greenBits ushr 23) and 0xff
            val greenMantissa = greenBits and 0x7fffff
            val greenHalf: Int
            if (greenExponent == 255) {
                greenHalf = (if (greenMantissa != 0) 512 else 0) or ((greenSign shl 15) or (31 shl 10))
            } else {
                greenExponent -= 112
                if (greenExponent >= 31) {
                    greenHalf = (greenSign shl 15) or (49 shl 10)
                } else if (greenExponent <= 0) {
                    var subnormal = 0
                    if (greenExponent >= -10) {
                        val shifted = (greenMantissa or 0x800000) shr (1 - greenExponent)
                        subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                    }
                    greenHalf = subnormal or (greenSign shl 15)
                } else {
                    val truncated = greenMantissa shr 13
                    greenHalf =
                        if ((greenBits and 0x1000) != 0) {
                            (((greenExponent shl 10) or truncated) + 1) or (greenSign shl 15)
                        } else {
                            truncated or ((greenSign shl 15) or (greenExponent shl 10))
                        }
                }
            }
            val greenShort = greenHalf.toShort()
            val blueBits = java.lang.Float.floatToRawIntBits(blue)
            val blueSign = blueBits ushr 31
            var blueExponent = (blueBits ushr 23) and 0xff
            val blueMantissa = blueBits and 0x7fffff
            val blueHalf: Int
            if (blueExponent == 255) {
                blueHalf = (if (blueMantissa != 0) 512 else 0) or ((blueSign shl 15) or (31 shl 10))
            } else {
                blueExponent -= 112
                if (blueExponent < 31) {
                    if (blueExponent <= 0) {
                        var subnormal = 0
                        if (blueExponent >= -10) {
                            val shifted = (blueMantissa or 0x800000) shr (1 - blueExponent)
                            subnormal = (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        }
                        blueHalf = (blueSign shl 15) or subnormal
                    } else {
                        val truncated = blueMantissa shr 13
                        blueHalf =
                            if ((blueBits and 0x1000) != 0) {
                                (((blueExponent shl 10) or truncated) + 1) or (blueSign shl 15)
                            } else {
                                (blueSign shl 15) or (blueExponent shl 10) or truncated
                            }
                    }
                } else {
                    blueHalf = (blueSign shl 15) or (49 shl 10)
                }
            }
            // The same bit layout as packClampedColor. Here only alpha is clamped, using max and
            // min instead of coerceIn.
            return ((blueHalf.toShort().toLong() and 0xffffL) shl 16) or
                (((redShort.toLong() and 0xffffL) shl 48) or ((greenShort.toLong() and 0xffffL) shl 32)) or
                (((Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f).toInt().toLong() and 0x3ffL) shl 6) or
                (colorSpace.id.toLong() and 0x3fL)
        }

        @JvmStatic
        fun rememberViewInsets(composer: UiComposer): ViewInsetsHolder {
            // The view is read from the composition local, and getOrCreateViewHelper returns the
            // one holder shared by every caller for that view.
            val view = composer.consume(PlatformLocals.localView) as View
            val helper = getOrCreateViewHelper(view)
            val needsUpdate =
                composer.changedInstance(helper) or
                    composer.changedInstance(view)
            var cachedBlock = composer.rememberedValue()
            // The effect block is rebuilt when the helper or the view instance changes, or on
            // first composition. It then runs as a disposable effect keyed on the helper.
            if (needsUpdate || cachedBlock === ComposerSentinels.Empty) {
                cachedBlock = ViewInsetsEffect(helper, view, 5)
                composer.updateRememberedValue(cachedBlock)
            }
            val effectId = cachedBlock as SingleArgFunction
            EffectRunner.disposable(helper, effectId, composer)
            return helper
        }

        @JvmStatic
        fun reportError(
            exceptionReporter: WrappedObject,
            throwable: Throwable,
            errorMessage: String,
        ) {
            // The wrapped object must unwrap to a Context and the sample-rate flag must hold a
            // Double. Otherwise a cast throws before anything is reported.
            CrashReporter
                .getInstance(WrapperUtils.unwrap(exceptionReporter) as Context)
                .report(throwable, errorMessage, (ReportingFlags.sampleRate.get() as Double).toFloat())
        }

        @JvmStatic
        fun requireThemeColor(
            view: View,
            colorAttrResId: Int,
        ): Int {
            val context = view.context
            val viewClassName = view.javaClass.canonicalName
            val theme = context.theme
            val typedValue = UiHelpers.resolveAttribute(theme, colorAttrResId)
            // An unresolved attribute throws. The message names the view class and the attribute's
            // resource name, and asks for a theme that defines it.
            if (typedValue == null) {
                val message =
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        viewClassName,
                        context.resources.getResourceName(colorAttrResId),
                    )
                throw IllegalArgumentException(message)
            }
            val colorResourceId = typedValue.resourceId
            // A resource reference is read through getColor. A resourceId of 0 means the theme
            // held the color inline in data.
            return if (colorResourceId != 0) view.context.getColor(colorResourceId) else typedValue.data
        }

        @JvmStatic
        fun resolveThemeColor(
            context: Context,
            colorAttrResId: Int,
        ): Int {
            val theme = context.theme
            val typedValue = UiHelpers.resolveAttribute(theme, colorAttrResId)
            val colorResourceId = typedValue?.resourceId
            // Resolves the same way as requireThemeColor, but an unresolved attribute returns 0
            // instead of throwing. That value is also a fully transparent color.
            return if (colorResourceId != 0 && colorResourceId != null) context.getColor(colorResourceId) else typedValue?.data ?: 0
        }

        @JvmStatic
        fun rgbToColorLong(
            xInt: Int,
            yInt: Int,
            zInt: Int,
        ): Long {
            // Alpha is forced to 0xFF by the -16777216 term, and each component keeps only its low
            // 8 bits. For example, (255, 128, 300) packs as 0xFFFF802C before the shift into the
            // upper half.
            val packedColor = ((xInt and 255) shl 16) or -16777216 or ((yInt and 255) shl 8) or (zInt and 255)
            return colorFromArgb(packedColor)
        }

        @JvmStatic
        fun textButton(
            onClick: ClickAction,
            modifier: UiModifier,
            enabled: Boolean,
            shape: ShapeSpec,
            colors: ButtonColorSet,
            contentPadding: PaddingInfo,
            content: RowContent,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-1061374109)
            // Slots for onClick, modifier and enabled are handled as in button. Shape always gets
            // marker 2 (0x400), and every slot from elevation through bits 25-27 gets a fixed
            // marker through 0x6db0000.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefaulted = defaults and 2
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val enabledDefaulted = defaults and 4
            var currentEnabled = enabled
            if (enabledDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            var currentColors = colors
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(colors)) 16384 else 8192)
            }
            var allDirty = dirty or 0x6db0000
            if ((changed and 0x30000000) == 0) {
                allDirty = allDirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
            }
            var defaultedModifier = modifier
            val currentModifier: UiModifier
            val currentShape: ShapeSpec
            val currentPadding: PaddingInfo
            if (composer.shouldExecute(allDirty and 1, (allDirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val finalDirty: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentPadding = contentPadding
                    // In the kept-defaults branch the passed padding, modifier and shape are used.
                    // The shape slot is always cleared, and the colors slot is cleared too when
                    // colors is defaulted.
                    finalDirty = if ((defaults and 0x10) != 0) allDirty and 0xfc00.inv() else allDirty and 0x1c00.inv()
                    currentModifier = modifier
                    currentShape = shape
                } else {
                    if (modifierDefaulted != 0) {
                        defaultedModifier = ModifierRoot.instance
                    }
                    if (enabledDefaulted != 0) {
                        currentEnabled = true
                    }
                    // In this branch shape always comes from the button shape token and padding
                    // always becomes the text-button padding.
                    currentShape = ShapeResolver.resolve(ShapeTokens.buttonShape, composer)
                    var defaultsDirty = allDirty and 0x1c00.inv()
                    if ((defaults and 0x10) != 0) {
                        // Default colors come from textButtonColors for the current scheme. When
                        // they are used, slots 3 and 4 (bits 10-15) are cleared; otherwise only
                        // slot 3 is cleared.
                        currentColors =
                            ButtonDefaultsHolder.textButtonColors(composer.consume(ColorSchemeAccess.localColorScheme) as ColorSchemeData)
                        defaultsDirty = allDirty and 0xfc00.inv()
                    }
                    finalDirty = defaultsDirty
                    currentPadding = ButtonDefaultsHolder.textContentPadding
                    currentModifier = defaultedModifier
                }
                composer.endDefaults()
                // Delegates with a null elevation, so button takes its no-elevation branch and
                // draws at 0. Bit 0 is cleared and defaults is 0, so button resolves no defaults
                // of its own.
                button(
                    onClick,
                    currentModifier,
                    currentEnabled,
                    currentShape,
                    currentColors,
                    null,
                    currentPadding,
                    content,
                    composer,
                    finalDirty and 0x7ffffffe,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentShape = shape
                currentPadding = contentPadding
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    TextButtonRestartLambda(
                        onClick,
                        currentModifier,
                        currentEnabled,
                        currentShape,
                        currentColors,
                        currentPadding,
                        content,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * Converts into sRGB, whose packed form holds ARGB in the upper 32 bits, and returns those
         * 32 bits as an Int.
         */
        @JvmStatic
        fun toArgbInt(color: Long): Int = (ColorSpaceRegistry.srgb.let { ColorValue.convert(color, it) } ushr 32).toInt()

        @JvmStatic
        fun toExtractedText(value: EditorValue): ExtractedText {
            val extractedText = ExtractedText()
            val annotatedString = value.content
            val plainText = annotatedString.text
            extractedText.text = plainText
            extractedText.startOffset = 0
            // The whole text is reported. partialStartOffset -1 marks the report as not describing
            // a partial change.
            extractedText.partialEndOffset = plainText.length
            extractedText.partialStartOffset = -1
            val range = value.selection
            extractedText.selectionStart = SelectionRange.start(range)
            extractedText.selectionEnd = SelectionRange.end(range)
            // 1 is ExtractedText.FLAG_SINGLE_LINE. It is set only when the text contains no
            // newline.
            extractedText.flags = if (value.content.text.contains('\n')) 0 else 1
            return extractedText
        }

        @JvmStatic
        fun tonalButton(
            onClick: ClickAction,
            modifier: UiModifier,
            enabled: Boolean,
            shape: ShapeSpec,
            colors: ButtonColorSet,
            elevation: ElevationSpec?,
            contentPadding: PaddingInfo,
            content: RecordedLambda,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-102343472)
            // Unlike button, the onClick slot in changed is not checked first; the composer result
            // is OR'd in whatever it holds. Every slot after modifier gets a fixed marker through
            // 0x6d92580.
            var dirty = changed or (if (composer.changedInstance(onClick)) 4 else 2)
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val allDirty = dirty or 0x6d92580
            var currentEnabled = enabled
            val currentShape: ShapeSpec
            val currentColors: ButtonColorSet
            val currentElevation: ElevationSpec?
            val currentPadding: PaddingInfo
            if (composer.shouldExecute(allDirty and 1, (allDirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val finalDirty: Int
                // In the kept-defaults branch every passed argument is used, and the slots in bits
                // 10-18 are cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentColors = colors
                    currentElevation = elevation
                    currentPadding = contentPadding
                    finalDirty = allDirty and 0x7fc00.inv()
                    currentShape = shape
                } else {
                    // This branch fills shape, colors, elevation and padding from the tonal tokens
                    // and holder, and sets enabled to true.
                    currentModifier = if (modifierDefaulted != 0) ModifierRoot.instance else currentModifier
                    currentShape = ShapeResolver.resolve(ShapeTokens.buttonShape, composer)
                    val scheme = composer.consume(ColorSchemeAccess.localColorScheme) as ColorSchemeData
                    // Tonal colors are cached on the scheme, as button does for its default
                    // colors. The disabled container uses 0.12 alpha of its token role, and the
                    // disabled content uses 0.38.
                    val cachedColors = scheme.tonalButtonColors
                    currentColors = cachedColors
                        ?: ButtonColorSet(
                            ColorSchemeAccess.fromRole(scheme, TonalButtonTokens.containerColor),
                            ColorSchemeAccess.fromRole(scheme, TonalButtonTokens.contentColor),
                            ColorValue.copyWithAlpha(0.12f, ColorSchemeAccess.fromRole(scheme, TonalButtonTokens.disabledContainerColor)),
                            ColorValue.copyWithAlpha(0.38f, ColorSchemeAccess.fromRole(scheme, TonalButtonTokens.disabledContentColor)),
                        ).also { scheme.tonalButtonColors = it }
                    currentElevation = ElevationSpec(TonalButtonTokens.containerElevation)
                    currentPadding = ButtonDefaultsHolder.contentPadding
                    finalDirty = allDirty and 0x7fc00.inv()
                    currentEnabled = true
                }
                composer.endDefaults()
                // Delegates with defaults 0 and bit 0 cleared, so button draws with exactly these
                // resolved values, including the elevation animation.
                button(
                    onClick,
                    currentModifier,
                    currentEnabled,
                    currentShape,
                    currentColors,
                    currentElevation,
                    currentPadding,
                    content,
                    composer,
                    finalDirty and 0x7ffffffe,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
                currentShape = shape
                currentColors = colors
                currentElevation = elevation
                currentPadding = contentPadding
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Reuses ButtonRestartLambda, with a final argument of 1 where button passes 0.
                scope.updateBlock =
                    ButtonRestartLambda(
                        onClick,
                        currentModifier,
                        currentEnabled,
                        currentShape,
                        currentColors,
                        currentElevation,
                        currentPadding,
                        content,
                        changed,
                        defaults,
                        1,
                    )
            }
        }

        // AnimatedVisibility: the content shows while visible; enter and exit animations end at once.
        @JvmStatic
        fun visibilityContainer(
            scope: Any?, modifier: UiModifier?, visible: Boolean, enter: Any?, exit: Any?, label: String?, content: Any,
            composer: UiComposer, changed: Int, defaults: Int,
        ) {
            // When not visible nothing is emitted, so content leaves the layout at once.
            if (visible) Ui.box(composer, modifier) { Ui.content(content, composer, UiScope) }
        }

        @JvmStatic
        fun verticalList(
            modifier: UiModifier,
            state: ListScrollState,
            contentPadding: PaddingInfo,
            verticalArrangement: VerticalArrangement,
            horizontalAlignment: HorizontalAlignment,
            flingBehavior: FlingSpec,
            userScrollEnabled: Boolean,
            overscroll: OverscrollSpec,
            content: SingleArgFunction,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(53695811)
            // Here the modifier's defaults bit is bit 0 (defaults and 1), not bit 1 as in
            // horizontalList. A defaulted modifier gets marker 6 and is replaced by the root
            // modifier below.
            val modifierDefaulted = defaults and 1
            var currentModifier = modifier
            val modifierDirty = if (modifierDefaulted != 0) changed or 6 else changed or (if (composer.changed(modifier)) 4 else 2)
            var currentState = state
            val stateBits = if ((defaults and 2) == 0 && composer.changed(state)) 32 else 16
            // Padding and the later parameter slots get fixed markers through 0x2cb0d80 instead of
            // composer comparisons. Content still gets 4 or 2 in bits 28-30.
            var allDirty = modifierDirty or stateBits or 0x2cb0d80 or (if (composer.changedInstance(content)) 536870912 else 268435456)
            var scrollEnabled = userScrollEnabled
            val currentPadding: PaddingInfo
            val currentAlignment: HorizontalAlignment
            val currentFling: FlingSpec
            val currentOverscroll: OverscrollSpec
            if (composer.shouldExecute(allDirty and 1, (allDirty and 0x12492493) != 306783378)) {
                composer.startDefaults()
                val finalDirty: Int
                // Kept-defaults branch: the passed padding, alignment, fling and overscroll are
                // used, and bits 19-21 and 25-27 are cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    finalDirty = (if ((defaults and 2) != 0) allDirty and 0x70.inv() else allDirty) and 0xf1c7ffff.toInt()
                    currentPadding = contentPadding
                    currentAlignment = horizontalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                } else {
                    if (modifierDefaulted != 0) {
                        currentModifier = ModifierRoot.instance
                    }
                    if ((defaults and 2) != 0) {
                        currentState = ListStates.remember(composer)
                        allDirty = allDirty and 0x70.inv()
                    }
                    // Default padding is zero on all four sides, and the fling is remembered and
                    // rebuilt only when the decay spec changes.
                    val defaultPadding = PaddingSpec(0.0f, 0.0f, 0.0f, 0.0f)
                    currentAlignment = SharedInstances.defaultHorizontalAlignment
                    val decaySpec = DecaySpecs.remember(composer)
                    val decayChanged = composer.changed(decaySpec)
                    var rememberedFling = composer.rememberedValue()
                    if (decayChanged || rememberedFling === ComposerSentinels.Empty) {
                        rememberedFling = DefaultFling(decaySpec)
                        composer.updateRememberedValue(rememberedFling)
                    }
                    val defaultFling = rememberedFling as DefaultFling
                    currentOverscroll = OverscrollSpecs.remember(composer)
                    finalDirty = allDirty and 0xf1c7ffff.toInt()
                    currentPadding = defaultPadding
                    currentFling = defaultFling
                    scrollEnabled = true
                }
                composer.endDefaults()
                // The fourth argument is true here and false in horizontalList. The alignment and
                // arrangement fill the pair of slots that horizontalList leaves null.
                LayoutFunctions.lazyList(
                    currentModifier,
                    currentState,
                    currentPadding,
                    true,
                    currentFling,
                    scrollEnabled,
                    currentOverscroll,
                    currentAlignment,
                    verticalArrangement,
                    null,
                    null,
                    content,
                    composer,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or 0x30180d80,
                    6 or ((finalDirty shr 18) and 0x1c00),
                    6400,
                )
            } else {
                // Skip path: the passed values are kept for the restart lambda.
                composer.skipToGroupEnd()
                currentPadding = contentPadding
                currentAlignment = horizontalAlignment
                currentFling = flingBehavior
                currentOverscroll = overscroll
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock =
                    VerticalListRestartLambda(
                        currentModifier,
                        currentState,
                        currentPadding,
                        verticalArrangement,
                        currentAlignment,
                        currentFling,
                        scrollEnabled,
                        currentOverscroll,
                        content,
                        changed,
                        defaults,
                    )
            }
        }

        @JvmStatic
        suspend fun awaitQualifyingChange(scope: PointerAwaitScope): Any? {
            while (true) {
                // Each event from the Main pass is checked. Events with neither tested type bit,
                // or with any change failing PointerChanges.qualifies, are dropped and the loop
                // waits again. The function returns only through a qualifying event.
                val event = scope.awaitEvent(PointerPass.Main) as PointerEventData
                val type = event.type
                val changes = event.changes
                // Returns the first change once every change of a matching event qualifies.
                if ((type and 0x42) != 0) {
                    val size = changes.size
                    var index = 0
                    while (index < size) {
                        if (!PointerChanges.qualifies(changes[index] as PointerChangeRecord)) {
                            break
                        }
                        index++
                    }
                    // index reaches size only when the scan found no failing change.
                    if (index >= size) {
                        return changes[0]
                    }
                }
            }
        }

    suspend fun saveBitmap(
        request: BitmapSaveRequest,
        store: ContentStore,
        uri: Uri,
    ): StorageResult {
        // A failed open is returned as it is. On success the OutputStream is taken from the
        // result.
        val opened = StreamOpener.openOutputStream(store, uri) as StorageResult
        val stream =
            when (opened) {
                is StorageFailure -> return opened
                is StorageSuccess -> opened.value as OutputStream
            }
        val bitmap = request.bitmap
        val result: StorageResult =
            try {
                // use closes the stream after compressing, and also when compressing throws.
                val compressed =
                    stream.use { output ->
                        val guardedStream = ErrorCapturingStream(output)
                        val compressed = bitmap.compress(request.format.compressFormat, request.quality, guardedStream)
                        val writeError = guardedStream.writeError
                        if (writeError != null) {
                            throw writeError
                        }
                        compressed
                    }
                // A false from compress with no write error becomes a failure with a message.
                if (compressed) {
                    StorageSuccess(true)
                } else {
                    StorageFailure("Can't compress bitmap to output stream.")
                }
            } catch (e: IOException) {
                // Looks through the cause chain for an out-of-space error.
                var current: Throwable? = e
                var failure: StorageResult
                while (true) {
                    if (current == null) {
                        failure = StorageFailure(cause = e)
                        break
                    }
                    val message = current.message
                    // Each throwable in the cause chain is tested. An IOException whose message
                    // contains ENOSPC or the no-space text, ignoring case, gives an
                    // OutOfStorageSpaceException wrapping the original exception. If the chain
                    // ends with no match, the original exception becomes the cause.
                    val hasErrorCode = message != null && message.contains("ENOSPC", true)
                    val otherMessage = current.message
                    val hasErrorText = otherMessage != null && otherMessage.contains("No space left on device", true)
                    if (current is IOException && (hasErrorCode || hasErrorText)) {
                        failure = StorageFailure(cause = OutOfStorageSpaceException(e))
                        break
                    }
                    current = current.cause
                }
                failure
            } catch (e: Throwable) {
                // Any other throwable also becomes a failure result, so compression problems come
                // back as StorageFailure.
                StorageFailure(cause = e)
            }
        // Only a successful result goes on to the metadata step. A failure is returned before any
        // EXIF is written.
        if (StorageResults.valueOrNull(result) as Boolean? == null) {
            return result
        }
        // With no metadata, there is no EXIF step.
        val metadata = request.metadata ?: return result
        val dimensions =
            mapOf(
                "Orientation" to "1",
                "PixelXDimension" to bitmap.width.toString(),
                "PixelYDimension" to bitmap.height.toString(),
            )
        // Copies the attributes, then adds orientation and pixel dimensions. putAll runs after the
        // copy, so these three keys replace any values the metadata held; a 640 by 480 bitmap
        // writes 640 and 480.
        val attributes = LinkedHashMap(metadata.attributes)
        attributes.putAll(dimensions)
        val updatedMetadata = ExifMetadata(metadata.isEnabled, metadata.mode, attributes)
        // The return value of writeExif is not used. The method returns the compression result.
        SharedInstances.exifWriter.writeExif(store, uri, updatedMetadata, ExifWriteOptions.defaultOptions)
        return result
    }
    }

    override fun precedingSegmentStart(i: Int): Int {
        // Returns the boundary before i only if another boundary comes before it. With boundaries
        // at 0, 5 and 10, i = 7 gives 5 because 0 lies before it, while i = 3 gives 0, which has
        // nothing before it, so the result is -1.
        val precedingBoundary = findPrecedingBoundary(i)
        return if (precedingBoundary == -1 || findPrecedingBoundary(precedingBoundary) == -1) {
            -1
        } else {
            precedingBoundary
        }
    }

    override fun followingSegmentEnd(i: Int): Int {
        // Returns the boundary after i only if another boundary follows it. With boundaries at 0,
        // 5 and 10, i = 3 gives 5 because 10 follows, while i = 7 gives 10, which has nothing
        // after it, so the result is -1.
        val followingBoundary = findFollowingBoundary(i)
        return if (followingBoundary == -1 || findFollowingBoundary(followingBoundary) == -1) {
            -1
        } else {
            followingBoundary
        }
    }

    /**
     * Direct delegation to the abstract finder. Its -1 passes through unchanged.
     */
    override fun followingBoundary(i: Int): Int = findFollowingBoundary(i)

    override fun precedingBoundary(i: Int): Int = findPrecedingBoundary(i)

    /**
     * The segment methods treat -1 from this finder as no boundary after the position, so
     * implementations must use -1 for that case.
     */
    abstract fun findFollowingBoundary(i: Int): Int

    /**
     * The segment methods treat -1 from this finder as no boundary before the position, so
     * implementations must use -1 for that case.
     */
    abstract fun findPrecedingBoundary(i: Int): Int
}

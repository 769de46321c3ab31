/*
 * Top-level helpers that other code calls directly. The bit-stream readers take fields from a
 * BitWriter strictly in stream order, and readRotation relies on readVariableLengthValue for its
 * escape-coded entry count. The four restart-group composables share one pattern: build dirty bits
 * from the caller's flags and changed() checks, run or skip the body, then register a restart
 * block with the same arguments. compressImageToSize runs a nested binary search over two
 * compression parameters and passes one map of measured sizes through compressWithCache, so a pair
 * that already succeeded is not compressed again. The rest round numbers, hash ints, start
 * coroutines undispatched, classify failures and compute progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ImageCompressUtils")

package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import com.meldenex.compress.image.R
import com.meldenex.images.common.io.MediaLoadException
import java.io.FileNotFoundException
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

var primaryPrefs: ImageVector? = null

var secondaryPrefs: ImageVector? = null

var sharedResource: SharedResource? = null

val defaultTextStyle = TextStyleToken.TitleLarge

val lightTheme = ComposableBlock(-470194036, false, ThemeContentLambda(0.toByte()))

val emptyScaffoldState = ScaffoldStateHolder(0.toByte())

val nullPlaceholder = NamedSymbol("NULL", 3.toByte())

val testTagsAsResourceId: TestTagsState = TestTagsState(
    "TestTagsAsResourceId",
    false,
    SemanticsMerger(22.toByte())
)

val accessibilityClassName: TestTagsState = TestTagsState(
    "AccessibilityClassName",
    true,
    SemanticsMerger(14.toByte())
)

val credentialRequest: TestTagsState = TestTagsState(
    "CredentialRequest",
    false,
    SemanticsMerger(23.toByte())
)

val defaultStyleSet = StyleSet(1.toByte())

val defaultShapes = ShapeSet(9.toByte())

val defaultInsets = InsetSet(19.toByte())

@JvmName(name = "initializeSessionLegacy")
fun initializeSessionLegacy(c: BitWriter) {
    c.skipBits(3)
    c.skipBits(8)
    // Both flags are read before either optional field, so the 5-bit field belonging to the first
    // flag comes after the second flag in the stream, and the 6-bit field comes last.
    val n = c.readBitInt()
    val n2 = c.readBitInt()
    if (n) {
        c.skipBits(5)
    }
    if (n2) {
        c.skipBits(6)
    }
}

// Reads a value stored in up to three fields; a field with all bits set means the next field follows.
@JvmName(name = "readVariableLengthValue")
fun readVariableLengthValue(c: BitWriter, n: Int, n2: Int, n3: Int): Int {
    // Every width must be at most 31 so that the all-ones masks below fit in a positive int.
    Checks.checkArgument(Math.max(Math.max(n, n2), n3) <= 31)
    // The mask has the low n bits set, for example width 5 gives 31; a field equal to its mask is
    // the escape value that pulls in the next field.
    val n4 = -1 shl n xor -1
    val n5 = -1 shl n2 xor -1
    // throws if the largest value would overflow
    Math.addExact(Math.addExact(n4, n5), 1 shl n3)
    // A result of -1 always means the stream ran out of bits before the needed field, never a
    // decoded value.
    if (c.bitsLeft() >= n) {
        val n6 = c.readBits(n)
        if (n6 == n4) {
            if (c.bitsLeft() < n2) {
                return -1
            }
            val n7 = c.readBits(n2)
            // The escape value itself is part of the sum. With widths 5, 8 and 16, reading 31 then
            // 7 gives 38; reading 31 then 255 goes on to add the 16-bit field.
            val n8 = n6 + n7
            if (n7 == n5) {
                if (c.bitsLeft() < n3) {
                    return -1
                }
                return c.readBits(n3) + n8
            }
            return n8
        }
        return n6
    }
    return -1
}

fun AdContent(n: ContentHolder, hl: Modifier?, qf: Callback?, ah: Composer, i: Int, i2: Int) {
    ah.startRestartGroup(970750394)
    // Each parameter takes two bits in the dirty mask. For the first slot, 4 means changed and 2
    // means unchanged, and the caller's own bits in i are ORed in as well.
    var changed = i or (if (ah.changedInstance(n)) 4 else 2)
    // Bit 2 of i2 marks the modifier as defaulted. Its slot is then forced to 0x30 and
    // Modifiers.companion is used in place of hl.
    val defaultModifier = i2 and 2
    if (defaultModifier != 0) {
        changed = changed or 0x30
    } else if (i and 0x30 == 0) {
        changed = changed or (if (ah.changed(hl)) 32 else 16)
    }
    // The callback slot is always flagged with 0x180. In the executing branch the callback comes
    // from a remembered initializer rather than from qf.
    val dirty = changed or 0x180
    val modifier: Modifier?
    val onLoaded: Callback?
    if (ah.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
        modifier = if (defaultModifier != 0) Modifiers.companion else hl
        val empty = ComposerConstants.EMPTY
        // The initializer is created on the first composition only, because rememberedValue
        // returns EMPTY only for a new slot; later recompositions reuse it.
        var remembered = ah.rememberedValue()
        if (remembered === empty) {
            remembered = RememberInitializers(25.toByte())
            ah.updateRememberedValue(remembered)
        }
        onLoaded = remembered as Callback
        val adChanged = ah.changed(n)
        var loadedState = ah.rememberedValue()
        // The loaded flag is rebuilt whenever n changes and starts from whether n already has
        // responseInfo, so a holder that already has a response shows its view at once.
        if (adChanged || loadedState === empty) {
            loadedState = StateFactory.mutableStateOf(n.responseInfo != null)
            ah.updateRememberedValue(loadedState)
        }
        val isLoaded: ReadableValue = loadedState as MutableValue
        // Wrapping the callback in updated state lets the effect read the latest callback without
        // being recreated when only the callback changes.
        val currentOnLoaded = StateFactory.rememberUpdatedState(onLoaded, ah)
        val effectChanged = ah.changedInstance(n) or ah.changed(isLoaded) or ah.changed(currentOnLoaded)
        var effect = ah.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = AdListenerEffect(n, isLoaded, currentOnLoaded, 2.toByte())
            ah.updateRememberedValue(effect)
        }
        // The effect is keyed on n, so its disposal and re-creation follow the ad holder and not
        // the other captured values.
        Effects.disposableEffect(n, effect as Callback2, ah)
        // Each branch opens a replace group with its own key, so switching between loaded and not
        // loaded replaces the group rather than reusing the other branch's slots.
        if (isLoaded.value as Boolean) {
            ah.startReplaceGroup(1610942413)
            val string = ResourceStrings.stringResource(R.string.advertisement, ah)
            val factoryChanged = ah.changedInstance(n)
            var factory = ah.rememberedValue()
            if (factoryChanged || factory === empty) {
                factory = AdViewFactory(n, 17.toByte())
                ah.updateRememberedValue(factory)
            }
            val viewFactory = factory as Callback2
            val descriptionChanged = ah.changed(string)
            var update = ah.rememberedValue()
            if (descriptionChanged || update === empty) {
                update = AdDescriptionUpdate(string, 2.toByte())
                ah.updateRememberedValue(update)
            }
            // dirty and 0x70 forwards only the modifier's change bits to the view.
            AndroidViews.androidView(viewFactory, modifier, update as Callback2, ah, dirty and 0x70, 0)
            ah.end(false)
        } else {
            ah.startReplaceGroup(1611337384)
            ah.end(false)
        }
    } else {
        // When skipped, the incoming arguments are kept so the restart block below captures the
        // same values.
        ah.skipToGroupEnd()
        modifier = hl
        onLoaded = qf
    }
    val scope = ah.endRestartGroup()
    if (scope != null) {
        // A null scope means the group cannot restart; otherwise Compose can re-invoke this
        // function with the same arguments and flags.
        scope.block = AdContentRestart(n, modifier, onLoaded, i, i2)
    }
}

fun TitleBar(hl: Modifier?, sf: Callback2, ah: Composer, i: Int) {
    ah.startRestartGroup(-932836462)
    val dirty = (if (ah.changed(hl)) 4 else 2) or i or (if (ah.changedInstance(sf)) 32 else 16)
    // The body is skipped only when both slots report unchanged: 2 for the modifier and 16 for the
    // content, together 18 under the mask 0x13.
    if (ah.shouldExecute(dirty and 1, dirty and 0x13 != 18)) {
        Layouts.cutoutContainer(ah, ComposeDefaults.modifierWith(hl, sf))
    } else {
        ah.skipToGroupEnd()
    }
    val scope = ah.endRestartGroup()
    if (scope != null) {
        scope.block = TitleBarRestart(hl, sf, i, 4.toByte())
    }
}

fun ScaffoldContent(qf: Callback, qf2: Callback, qf3: Callback, ah: Composer, i: Int) {
    ah.startRestartGroup(-1433975910)
    val dirty = i or (if (ah.changedInstance(qf)) 4 else 2) or
        (if (ah.changedInstance(qf2)) 32 else 16) or
        (if (ah.changedInstance(qf3)) 256 else 128)
    // 146 is the sum of the unchanged flags 2, 16 and 128 for the three callbacks.
    if (ah.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
        val inputs = arrayOfNulls<Any>(0)
        var init = ah.rememberedValue()
        if (init === ComposerConstants.EMPTY) {
            init = RememberInitializers(22.toByte())
            ah.updateRememberedValue(init)
        }
        // The saveable state has no inputs, so it keeps its value across recomposition. The two
        // button lambdas and the text lambda all get this same holder and see each other's writes.
        val state = SaveableState.rememberSaveable(inputs, init as Callback, ah, 48) as MutableValue
        val options = DialogOptions(4)
        Layouts.scaffoldLayout(
            qf,
            Effects.rememberComposableLambda(404302306, DialogButtonContent(qf2, state, 0.toByte()), ah),
            null,
            Effects.rememberComposableLambda(473950180, DialogButtonContent(qf3, state, 1.toByte()), ah),
            ComposeDefaults.iconSlot,
            ComposeDefaults.titleSlot,
            Effects.rememberComposableLambda(578421991, DialogTextContent(state, 1.toByte()), ah),
            null, 0L, 0L, 0L, 0L, options, ah, dirty and 0xe or 0x1b6c30, 3072,
            8068
        )
    } else {
        ah.skipToGroupEnd()
    }
    val scope = ah.endRestartGroup()
    if (scope != null) {
        scope.block = ScaffoldContentRestart(3.toByte(), i, qf, qf2, qf3)
    }
}

fun ObserveStateValue(q: StateHolder, o: Any?, i: Int, o2: Any?, ah: Composer, i2: Int) {
    ah.startRestartGroup(1439843069)
    val dirty = (if (ah.changed(q)) 4 else 2) or i2 or (if (ah.changed(o)) 32 else 16) or
        (if (ah.changed(i)) 256 else 128) or (if (ah.changed(o2)) 2048 else 1024)
    // 1170 = 2 + 16 + 128 + 1024, the unchanged flags of all four parameters under the mask 0x493.
    if (ah.shouldExecute(dirty and 1, dirty and 0x493 != 1170)) {
        (o as ContentSlot).render(o2, Effects.rememberComposableLambda(980966366, SlotItemContent(i, q, o2), ah), ah, 48)
    } else {
        ah.skipToGroupEnd()
    }
    val scope = ah.endRestartGroup()
    if (scope != null) {
        scope.block = ObserveStateValueRestart(q, o, i, o2, i2)
    }
}

fun calculateVectorLength(qp: VectorHolder, f: Float, f2: Float): Float {
    val spec = qp.spec
    // Component 0 gets spec.valueAt(f, f2) and every later component gets spec.valueAt(0, 0). The
    // result is whatever vector.value gives for those components.
    val vector = Vector(0.0f)
    val size = vector.size()
    for (n in 0 until size) {
        vector.set(n, spec.valueAt(if (n == 0) f else 0.0f, if (n == 0) f2 else 0.0f))
    }
    return vector.value
}

// Keeps the items that pass every filter, dropping leading, repeated and trailing separators.
@JvmName(name = "collectFilteredItems")
fun collectFilteredItems(zr: UiCallback): ListView {
    val builder = MenuBuilder()
    // A bound reference to MenuBuilder.addFilter, so the visitor can register filters into this
    // builder.
    val addFilter = FilterRef(
        1, builder, MenuBuilder::class.java, "addFilter",
        "addFilter\$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 3.toByte()
    )
    val scope = ForwardRef(builder, 14.toByte())
    val visitor = ForwardRef(scope, addFilter)
    // The traversal runs before the loop, which then reads builder.items and builder.filters.
    Traversals.traverse(zr, ContentFilter.KEY, visitor)
    val result = ObjectList()
    val items = builder.items
    val content = items.content
    val count = items.size
    var index = 0
    // atStart clears after the first item that passes the leading check, whether or not the
    // filters keep it, so only separators before that item are dropped as leading.
    var atStart = 1
    var previous: MenuItem? = null
    var separator: MenuItem
    while (true) {
        // Separators are matched by identity with this single instance, not by equality.
        separator = Separator.INSTANCE
        if (index >= count) {
            break
        }
        val item = content[index] as MenuItem
        if (atStart == 0 || item !== separator) {
            var keep = true
            // previous tracks the last kept item, so a separator directly after a kept separator
            // is dropped and runs collapse to one.
            if (item === separator && previous === separator) {
                keep = false
            } else if (item !== separator) {
                // Separators skip the filters; an item is kept only if every filter returns true,
                // and the first false stops the check.
                val filters = builder.filters
                val filterContent = filters.content
                val filterCount = filters.size
                for (i in 0 until filterCount) {
                    if (!((filterContent[i] as Callback2).invoke(item) as Boolean)) {
                        keep = false
                        break
                    }
                }
            }
            if (keep) {
                result.add(item)
                previous = item
            }
            atStart = 0
        }
        index++
    }
    // Collapsing runs earlier leaves at most one trailing separator, so a single removal is
    // enough.
    if ((if (!result.isEmpty()) result.content[result.size - 1] else null) as MenuItem? === separator) {
        result.removeAt(result.size - 1)
    }
    // The view is cached on the result list and created only once.
    var view = result.listView
    if (view == null) {
        view = ObjectListView(result, 0.toByte())
        result.listView = view
    }
    return ListView(view)
}

// Offsets and sizes are passed as two floats packed into one long.
@JvmName(name = "drawPainter")
fun drawPainter(cy: DrawCanvas, jw: DrawTransform, l: Long) {
    if (jw is PainterRegion) {
        val bounds = jw.bounds
        val a = bounds.left
        val b = bounds.top
        // The left edge goes in the high 32 bits and the top in the low 32, as raw float bits. The
        // mask stops a negative top's sign extension from overwriting the high half.
        val topLeft = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
        val f = bounds.right - bounds.left
        val f1 = bounds.bottom - bounds.top
        // The same packing holds width and height. l is passed through unchanged.
        cy.drawRect(l, topLeft, (f.toRawBits().toLong() shl 32) or (0xffffffffL and f1.toRawBits().toLong()), 1.0f, 3)
        return
    }
    val isRounded = jw is ShapePainter
    val fill = FillStyle
    if (isRounded) {
        val shape = jw as ShapePainter
        val path = shape.path
        // A shape with a path draws that path; a round rect is used only when path is null.
        if (path != null) {
            cy.drawPath(path, l, fill)
            return
        }
        val rect = shape.roundRect
        val b = rect.top
        val a1 = rect.left
        // The high 32 bits of the top-left corner value give one float radius.
        val radius = java.lang.Float.intBitsToFloat((rect.topLeftCornerRadius shr 32).toInt())
        val topLeft = (a1.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
        val f = rect.right - a1
        val f1 = rect.bottom - b
        val size = (f.toRawBits().toLong() shl 32) or (f1.toRawBits().toLong() and 0xffffffffL)
        val l3 = radius.toRawBits().toLong()
        // That one radius is packed into both halves, so every corner is drawn with the top-left
        // corner's first radius.
        cy.drawRoundRect(l, topLeft, size, (radius.toRawBits().toLong() and 0xffffffffL) or (l3 shl 32), fill)
        return
    }
    if (jw is ImagePainter) {
        cy.drawPath(jw.path, l, fill)
        return
    }
    // Any DrawTransform that is none of the three handled types ends here.
    Errors.noWhenBranchMatched()
}

// Binary-searches the first compression parameter, and for each candidate the second one,
// for an output close below the target size.
@JvmName(name = "compressImageToSize")
suspend fun compressImageToSize(v: FileSize, w: ImageCompressor): CompressResult? {
    val cache: MutableMap<Any?, Any?> = LinkedHashMap()
    // The accepted window runs from 80% of the target up to the target. For a 1,000,000-byte
    // target, l is 200,000 and the lower bound is 800,000.
    val l = (v.bytes * 0.2).toLong()
    FileSize(l)
    val lowerBound = FileSize(v.bytes - l)
    val range: SizeRange = SizeWindow(v, lowerBound, 6.toByte())
    // The pair (100, 100) is tried first. If that output already fits, the search is skipped and
    // the result is (100, 1.0).
    val first = compressWithCache(cache, w, 100, 100)
    if (first == CompressCancelled.INSTANCE) {
        return CompressCancelled.INSTANCE
    }
    if (first is CompressFailed) {
        return first
    }
    if (first !is CompressSuccess) {
        Errors.noWhenBranchMatched()
        return null
    }
    val size = first.value as FileSize
    if (size.bytes <= v.bytes) {
        return CompressSuccess(CompressParams(100, 1.0))
    }
    // The outer search covers 0..100 for the first parameter. For each middle value,
    // binarySearchQuality finds the largest second parameter whose output is at or under the
    // target.
    var best = 0
    var bestQuality = 1
    var low = 0
    var high = 100
    var bestSize: FileSize? = null
    while (low <= high) {
        val mid = (low + high) / 2
        val previousBest = best
        best = mid
        val result = binarySearchQuality(range, v, cache, w, mid)
        if (result == CompressCancelled.INSTANCE) {
            return CompressCancelled.INSTANCE
        }
        if (result is CompressFailed) {
            return result
        }
        if (result !is CompressSuccess) {
            Errors.noWhenBranchMatched()
            return null
        }
        val found = result.value as ValuePair?
        if (found == null) {
            high = best - 1
            best = previousBest
        } else {
            bestQuality = (found.first as Number).toInt()
            bestSize = found.second as FileSize
            // An output inside the window ends the search at once. Otherwise it is under the lower
            // bound, and the search tries larger first values.
            if (range.contains(bestSize)) {
                break
            }
            low = best + 1
        }
    }
    if (bestSize != null) {
        if (bestSize.bytes <= v.bytes) {
            // The second parameter is scaled to a fraction; for example best 62 and quality 80
            // give CompressParams(62, 0.8).
            return CompressSuccess(CompressParams(best, bestQuality / 100.0))
        }
    }
    return CompressFailed("Could not compress image to meet target size.", null)
}

@JvmName(name = "compressWithCache")
suspend fun compressWithCache(v: MutableMap<Any?, Any?>, hg: CompressStep, w: Int, x: Int): CompressResult {
    // The cache key is the parameter pair, so lookups depend on ValuePair equality.
    val cached = v[ValuePair(w, x)] as FileSize?
    if (cached != null) {
        return CompressSuccess(cached)
    }
    val result = hg.invoke(w, x) as CompressResult
    // Only successes are stored, so a pair that failed or was cancelled is compressed again on the
    // next request.
    if (result is CompressSuccess) {
        v[ValuePair(w, x)] = result.value
    }
    return result
}

@JvmName(name = "binarySearchQuality")
suspend fun binarySearchQuality(r: SizeRange, k: FileSize, map: MutableMap<Any?, Any?>, hg: CompressStep, i: Int): CompressResult? {
    // The second parameter is searched over 1..100 with the first fixed at i, and every
    // compression goes through the shared cache.
    var high = 100
    var bestSize: FileSize? = null
    var best: Int? = null
    var low = 1
    while (low <= high) {
        val mid = (low + high) / 2
        val result = compressWithCache(map, hg, i, mid)
        if (result == CompressCancelled.INSTANCE) {
            return CompressCancelled.INSTANCE
        }
        if (result is CompressFailed) {
            return result
        }
        if (result !is CompressSuccess) {
            Errors.noWhenBranchMatched()
            return null
        }
        val size = result.value as FileSize
        // A size inside the window returns at once with its parameter. Failing that, the largest
        // parameter seen whose output is at or under the target is kept.
        if (r.contains(size)) {
            return CompressSuccess(ValuePair(mid, size))
        }
        // For example, with a 1,000,000-byte target, a 700,000-byte output at 50 moves the search
        // to 51..100, and 1,100,000 moves it to 1..49.
        if (size.bytes <= k.bytes) {
            best = mid
            low = mid + 1
            bestSize = size
        } else {
            high = mid - 1
        }
    }
    val found = if (best != null && bestSize != null) ValuePair(best, bestSize) else null
    // Success with a null value means no parameter in 1..100 gave output at or under the target.
    return CompressSuccess(found)
}

@JvmName(name = "getPreferences")
fun getPreferences(context: Context): SharedPreferences {
    // Mode 0 is Context.MODE_PRIVATE. The name is the package name plus "_preferences".
    return context.getSharedPreferences(context.packageName + "_preferences", 0)
}

@JvmName(name = "resolvePickImagesActivity")
fun resolvePickImagesActivity(context: Context): ResolveInfo? {
    // resolveActivity returns null when no activity handles the photo-picker action.
    return context.packageManager.resolveActivity(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112)
}

@JvmName(name = "getMimeType")
fun getMimeType(n: UiService): String? {
    if (n is ImagesType) {
        return "image/*"
    }
    if (n is VideosType) {
        return "video/*"
    }
    if (n is NoneType) {
        return null
    }
    Errors.noWhenBranchMatched()
    return null
}

@JvmName(name = "bindServiceAndAwait")
suspend fun bindServiceAndAwait(v: Context, c: Class<*>): ServiceBinding? {
    val pending = Deferreds.newCompletable()
    val connection = ResultServiceConnection(pending, 0.toByte())
    // If binding fails, null is returned at once and there is nothing to unbind.
    if (!v.bindService(Intent(v, c), connection, 0)) {
        return null
    }
    try {
        // Suspends until the connection completes the deferred.
        return pending.await() as ServiceBinding
    } finally {
        // The connection is unbound on return, on exception and on cancellation alike.
        v.unbindService(connection)
    }
}

@JvmName(name = "newWeakKeyCache")
fun newWeakKeyCache(): WeakKeyCache? {
    val qc = CacheBuilder(0.toByte(), false)
    val strength = qc.keyStrength as StrengthOption?
    if (strength == null) {
        qc.keyStrength = ReferenceStrength.WEAK
        return WeakKeyCache(qc)
    }
    Errors.illegalState(TextFormat.lenientFormat("Key strength was already set to %s", strength))
    return null
}

@JvmName(name = "roundToInt")
fun roundToInt(d: Double): Int {
    if (!java.lang.Double.isNaN(d)) {
        // Values beyond the int range clamp to its ends, for example 3.0E9 gives Int.MAX_VALUE.
        // After clamping, the long from Math.round fits in an int.
        if (d > 2.147483647E9) {
            return Int.MAX_VALUE
        }
        if (d < -2.147483648E9) {
            return Int.MIN_VALUE
        }
        return Math.round(d).toInt()
    }
    Errors.illegalArgument("Cannot round NaN value.")
    return 0
}

@JvmName(name = "roundFloatToInt")
fun roundFloatToInt(f: Float): Int {
    if (!java.lang.Float.isNaN(f)) {
        // Math.round(float) rounds halves up, so 2.5f gives 3 and -2.5f gives -2, and it saturates
        // at the int limits.
        return Math.round(f)
    }
    Errors.illegalArgument("Cannot round NaN value.")
    return 0
}

@JvmName(name = "roundToLong")
fun roundToLong(d: Double): Long {
    if (!java.lang.Double.isNaN(d)) {
        // Math.round(double) saturates at the long limits, so only NaN needs checking.
        return Math.round(d)
    }
    Errors.illegalArgument("Cannot round NaN value.")
    return 0L
}

// Murmur3 mixing step for a single int.
fun hashInt(i: Int): Int {
    // The products are computed as longs and cut to int, which keeps the same low 32 bits as int
    // multiplication with overflow.
    return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
}

// Runs the block without dispatching and completes the coroutine with its result.
fun runSafely(no: ScopedCoroutine, z: Boolean, o: Any?, gg: (Any?, ScopedCoroutine) -> Any?): Any? {
    var result: Any?
    try {
        // A block that is not a ContinuationBase is started through startUnintercepted; otherwise
        // it is invoked directly with the coroutine as its continuation.
        if (gg !is ContinuationBase) {
            result = CoroutineIntrinsics.startUnintercepted(gg, o, no)
        } else {
            result = gg.invoke(o, no)
        }
    } catch (e: DispatchException) {
        val cause = e.cause
        no.makeCompleting(FailedCompletion(cause, false))
        throw cause
    } catch (e: Throwable) {
        // Any other exception becomes a failed result and goes through normal completion below.
        result = FailedCompletion(e, false)
    }
    val suspended = COROUTINE_SUSPENDED
    // If the block suspended, the marker is returned and completion happens later when the block
    // resumes.
    if (result !== suspended) {
        val state = no.makeCompletingOnce(result)
        // While children are still running, completion is not final and the caller also gets the
        // suspended marker.
        if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
            no.afterCompletionUndispatched()
            if (state is FailedCompletion) {
                // When z is false, a timeout raised by this same coroutine is not rethrown. The
                // block's own result is returned instead, or its own exception is rethrown.
                if (!z) {
                    val cause = state.cause
                    if (cause is TimeoutCancellationException && cause.coroutine === no) {
                        if (result is FailedCompletion) {
                            throw result.cause
                        }
                        return result
                    }
                }
                throw state.cause
            }
            // A normal completion is unboxed before it is returned.
            return JobStates.unboxState(state)
        }
    }
    return suspended
}

@JvmName(name = "classifyError")
fun classifyError(throwable: Throwable): MediaErrorType {
    val nextCause = CauseStep(27.toByte())
    val causes = ThrowableSequence(InitialCause(throwable, 20.toByte()), nextCause)
    val iterator = if ((causes as Any) is LimitedSequence) (causes as LimitedSequence).take().iterator() else OnceSequence(causes).iterator()
    // The chain is scanned from the throwable itself through its causes, and the first match
    // decides. A MediaLoadException gives its own type, and a FileNotFoundException or
    // SecurityException met earlier gives INACCESSIBLE.
    while (iterator.hasNext()) {
        val cause = iterator.next() as Throwable
        if (cause is MediaLoadException) {
            return cause.errorType
        }
        if (cause !is FileNotFoundException && cause !is SecurityException) {
            continue
        }
        return MediaErrorType.INACCESSIBLE
    }
    return MediaErrorType.UNKNOWN
}

@JvmName(name = "getProgressPercent")
fun getProgressPercent(ic: TransferProgress): Int? {
    val total = ic.totalBytes
    // A total of zero returns null instead of dividing by zero. For 512 of 2048 bytes the result
    // is 25, and anything over 100 also gives null.
    if (total != 0L) {
        val i = (ic.processedBytes.toDouble() / total * 100.0).toInt()
        if (i <= 100) {
            return i
        }
    }
    return null
}

@JvmName(name = "buildKeyState")
fun buildKeyState(set: Set<*>): KeyState? {
    val j = KeyState()
    j.defaults = defaultStyleSet
    // Repeating entries move from the single map into the repeating map, and others move the other
    // way. When the set holds two equal entries, the later one decides and each key ends up in one
    // map only.
    for (zy in set as Set<KeyEntry>) {
        val c = zy.repeating
        val b = j.repeatingKeys
        val a = j.singleKeys
        if (c) {
            if (c) {
                a.remove(zy)
                b.put(zy, KeyState.REPEATING_VALUE)
                continue
            }
            Errors.illegalArgument("key must be repeating")
            return null
        }
        b.remove(zy)
        a.put(zy, KeyState.SINGLE_VALUE)
    }
    return j
}

@JvmName(name = "compareAndSetLoop")
fun compareAndSetLoop(updater: AtomicReferenceFieldUpdater<AtomicHolder, Any?>, rg: AtomicHolder, o: Any?, o1: Any?): Boolean {
    do {
        // On a failed compare-and-set, the loop retries only while the field still holds the
        // expected value. Once it holds anything else, the result is false.
        if (updater.compareAndSet(rg, o, o1)) {
            return true
        }
    } while (updater.get(rg) === o || updater.get(rg) === o)
    return false
}

@JvmName(name = "readRotation")
fun readRotation(c: BitWriter) {
    // A 2-bit type picks the layout: 0 skips a fixed 6 bits, 1 skips 7 bits for each entry, and 2
    // decodes each entry. Type 3 reads only the count.
    val type = c.readBits(2)
    var valueBits = 6
    if (type == 0) {
        c.skipBits(6)
        return
    }
    var prefixBits = 5
    // The count is escape-coded with widths 5, 8 and 16, plus one. A truncated count reads as -1,
    // which gives 0 entries.
    val count = readVariableLengthValue(c, 5, 8, 16) + 1
    if (type == 1) {
        c.skipBits(count * 7)
        return
    }
    if (type == 2) {
        val flag = c.readBitInt()
        // With the flag set, values are 8 bits with scale 1 (0 to 255). Without it, they are 6
        // bits times 5, for example a raw 18 gives 90.
        val scale = if (flag) 1 else 5
        if (flag) {
            prefixBits = 7
        }
        if (flag) {
            valueBits = 8
        }
        var i = 0
        while (i < count) {
            val value: Int
            if (c.readBitInt()) {
                c.skipBits(7)
                value = 0
            } else {
                if (c.readBits(2) == 3 && c.readBits(prefixBits) * scale != 0) {
                    c.skip()
                }
                value = c.readBits(valueBits) * scale
                if (value != 0 && value != 180) {
                    c.skip()
                }
                c.skip()
            }
            // A value other than 0 or 180 may carry one more flag bit; when it is set, this entry
            // uses up two counts.
            if (value != 0 && value != 180 && c.readBitInt()) {
                i++
            }
            i++
        }
    }
}

fun noOp() {
}

/** Three actions side by side, each a button. */
fun render(first: ScopeProvider?, second: ScopeProvider?, third: ScopeProvider?, composer: Composer, changed: Int) =
    Ui.linear(composer, false, null) { for (action in listOf(first, second, third)) if (action != null) Ui.button(composer, action, true, null) {} }

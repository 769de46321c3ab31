/*
 * Suspend lambda whose tag picks one of two jobs, both stored in the same fields with different
 * meanings. Tag 0 sets a ScrollSession's offset from an OffsetCalculator, then runs the session
 * with step and finish lambdas tied to the ScrollScopeImpl it receives. Tag 1 asks a
 * TextSelectionSuggesterImpl for a range in its own context and writes the mapped range back as
 * the selection if the field still shows the same text and mapper. invoke goes through create,
 * which copies the stored values into a new instance that then starts.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollOffsetSyncLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    var started: Boolean = false
    val tag: Byte
    /**
     * Tag 0 keeps the session, calculator, target and callback in these fields; tag 1 keeps the
     * text, current range, field and mapper. $recomputeFraction holds the suggester for tag 1 and
     * the ScrollScopeImpl passed to create for tag 0.
     */
    val `$text`: Any?
    val `$textFieldValue`: Any?
    val `$visualTransformation`: Any?
    val `$selection`: Long
    val `$layoutResultState`: Any?
    var `$recomputeFraction`: Any? = null

    constructor(
        `$recomputeFraction`: TextSelectionSuggester,
        `$text`: String,
        `$selection`: Long,
        `$textFieldValue`: TextRange,
        `$visualTransformation`: SelectionField,
        `$layoutResultState`: OffsetMapper,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        tag = 1
        this.`$recomputeFraction` = `$recomputeFraction`
        this.`$text` = `$text`
        this.`$selection` = `$selection`
        this.`$textFieldValue` = `$textFieldValue`
        this.`$visualTransformation` = `$visualTransformation`
        this.`$layoutResultState` = `$layoutResultState`
    }

    constructor(
        session: ScrollSession,
        calculator: OffsetCalculator,
        target: ScrollTarget,
        `$selection`: Long,
        callback: ScrollCallback,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        tag = 0
        this.`$text` = session
        this.`$textFieldValue` = calculator
        this.`$visualTransformation` = target
        this.`$selection` = `$selection`
        this.`$layoutResultState` = callback
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val tag = this.tag
        val unit = UnitValue.INSTANCE
        when (tag.toInt()) {
            0 -> {
                // p1 must be the ScrollScopeImpl that the step lambda is built with.
                val scope = p1 as ScrollScopeImpl
                return (create(p2 as Continuation<Any?>?, scope) as ScrollOffsetSyncLambda).invokeSuspend(unit)
            }
            else -> {
                val handle = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>?, handle) as ScrollOffsetSyncLambda).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val tag = this.tag
        val suspended = COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (tag.toInt()) {
            0 -> {
                val target = `$visualTransformation` as ScrollTarget
                val calculator = `$textFieldValue` as OffsetCalculator
                val session = `$text` as ScrollSession
                val started = this.started
                if (started) {
                    if (!started) {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(p1)
                } else {
                    ResultUtils.throwOnFailure(p1)
                    val scope = `$recomputeFraction` as ScrollScopeImpl
                    // The offset is stored on the session before run starts.
                    session.offset = calculator.calculateOffset(target, `$selection`)
                    val callback = `$layoutResultState` as ScrollCallback
                    val step = ScrollStepLambda(calculator, session, callback, scope)
                    val finish = ScrollFinishLambda(calculator, session, target, 3.toByte())
                    // started is set before run, so a resume returns Unit after only the failure
                    // check.
                    this.started = true
                    if (session.run(step, finish, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val mapper = `$layoutResultState` as OffsetMapper
                val text = `$text` as String
                val options = `$visualTransformation` as SelectionField
                val started = this.started
                val outcome: Any?
                if (started) {
                    if (!started) {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(p1)
                    outcome = p1
                } else {
                    ResultUtils.throwOnFailure(p1)
                    val suggester = `$recomputeFraction` as TextSelectionSuggester
                    this.started = true
                    // The suggester must be a TextSelectionSuggesterImpl, or this cast throws.
                    val impl = suggester as TextSelectionSuggesterImpl
                    val selection = `$selection`
                    // Empty text or a collapsed selection skips the request, leaving outcome null,
                    // so nothing is updated.
                    if (text.length != 0 && !TextRange.isCollapsed(selection)) {
                        val request = SelectionRequestLambda(selection, null, impl, text)
                        outcome = CoroutineBuilders.withContext(
                            impl.context,
                            DispatchingLambda(impl, request, null, 7.toByte(), false),
                            this
                        )
                    } else {
                        outcome = null
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val range = outcome as TextRange?
                if (range != null) {
                    // The upper and lower 32 bits are each mapped on their own; for example, upper
                    // 2 and lower 5 with a mapper that adds 1 become 3 and 6, and if
                    // $textFieldValue already matches that range no update happens.
                    val packed = range.packedValue
                    val mapped = RangePacking.pack(
                        mapper.transform((packed shr 32).toInt()),
                        mapper.transform((packed and 0xffffffffL).toInt())
                    )
                    // The update applies only when the mapped range differs from $textFieldValue,
                    // the field's current text still equals this request's text, and the field's
                    // offsetMapper is this same mapper instance.
                    if (!TextRange.isSame(mapped, `$textFieldValue` as TextRange) &&
                        options.currentState().value.text == text &&
                        mapper === options.offsetMapper
                    ) {
                        // The state holder and pendingSelection receive the same mapped range
                        // together.
                        options.stateHolder.update(SelectionField.withSelection(options.currentState().value, mapped))
                        options.pendingSelection = TextRange(mapped)
                    }
                }
                return unit
            }
        }
    }

    /**
     * Tag 0 copies store value in $recomputeFraction; tag 1 copies are rebuilt from the stored
     * fields alone and keep no reference to value.
     */
    override fun create(p2: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val completion = p2
        when (tag.toInt()) {
            0 -> {
                val lambda = ScrollOffsetSyncLambda(
                    `$text` as ScrollSession,
                    `$textFieldValue` as OffsetCalculator,
                    `$visualTransformation` as ScrollTarget,
                    `$selection`,
                    `$layoutResultState` as ScrollCallback,
                    completion
                )
                lambda.`$recomputeFraction` = value
                return lambda
            }
            else -> {
                return ScrollOffsetSyncLambda(
                    `$recomputeFraction` as TextSelectionSuggester,
                    `$text` as String,
                    `$selection`,
                    `$textFieldValue` as TextRange,
                    `$visualTransformation` as SelectionField,
                    `$layoutResultState` as OffsetMapper,
                    completion
                )
            }
        }
    }
}

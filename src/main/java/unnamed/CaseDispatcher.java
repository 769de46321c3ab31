/*
 * Packs many small callbacks into one Callback class. Each instance holds up to three captured
 * objects and a case id. resumeWith switches on the id, casts the captured objects to the types
 * that case expects, and applies them to the single argument. The cases cover view and text
 * drawing, scroll and drag placement, context menus, focus search, a preferences-backed
 * recent-entries list, results-screen buttons and semantics. Cases 23, 25, 26 and 27 hand off to
 * private helpers, and any id not matched by cases 0–27 falls to the default branch, which applies
 * edit commands. Some cases write into captured holders, so one instance may carry state from one
 * call to the next.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.meldenex.compress.image.R;
import com.meldenex.compress.image.ui.CompressImageActivity;
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * A caller fixes the case id at construction, so the same instance always runs the same branch.
 * Cases 6, 19, 25 and 27 write into captured holders, so repeated calls can see values left by
 * earlier calls.
 */
public final class CaseDispatcher implements Callback {

    /**
     * The role of each slot depends on caseId. resumeWith casts each slot to the type its case
     * expects, so a slot holding the wrong type fails with ClassCastException when the callback
     * runs, not when it is built.
     */
    public final Object captured1, captured2, captured3;
    /**
     * Chooses the branch in resumeWith. Ids 0 to 27 have their own branches and every other value
     * reaches the default branch.
     */
    public final byte caseId;

    /**
     * General constructor. The caller must pass objects in the slot order the chosen case reads
     * them.
     */
    public CaseDispatcher(Object first, Object second, Object third, byte caseId) {
        this.caseId = caseId;
        this.captured1 = first;
        this.captured2 = second;
        this.captured3 = third;
    }

    /**
     * Builds case 12 with the entry string, group name and group key in slots 1, 2 and 3. The
     * preferences are supplied later as the resumeWith argument.
     */
    public CaseDispatcher(RecentEntries store, String entry, String group, PrefKey groupKey) {
        this.caseId = 12;
        this.captured1 = entry;
        this.captured2 = group;
        this.captured3 = groupKey;
    }

    /**
     * Builds case 4 with the scrollable node, the job to cancel and the scroll scope, in that slot
     * order.
     */
    public CaseDispatcher(ScrollableNode node, ScrollAnimationSpec spec, Job task, ScrollScopeImpl scope) {
        this.caseId = 4;
        this.captured1 = node;
        this.captured2 = task;
        this.captured3 = scope;
    }

    /**
     * Builds case 6 with the previous-value holder, the consumer and the velocity holder, in that
     * slot order.
     */
    public CaseDispatcher(FloatHolder previous, ScrollConsumer consumer, FloatHolder velocity, AnimationConfig config) {
        this.caseId = 6;
        this.captured1 = previous;
        this.captured2 = consumer;
        this.captured3 = velocity;
    }

    /**
     * Builds case 0. The layout node goes into slot 3 and the view into slot 2, which is the order
     * case 0 reads them back in.
     */
    public CaseDispatcher(ViewHolderImpl holder, LayoutNodeImpl layoutNode, ViewHolderImpl view) {
        this.caseId = 0;
        this.captured1 = holder;
        this.captured3 = layoutNode;
        this.captured2 = view;
    }

    @Override
    public final Object resumeWith(Object o) {
        // The argument type differs per case, for example a draw scope, a Float delta, a list or a
        // preferences object. A mismatched argument throws ClassCastException at the cast.
        switch (this.caseId) {
            case 0: {
                ViewHolderBase holder = (ViewHolderImpl) this.captured1;
                LayoutNodeImpl layoutNode = (LayoutNodeImpl) this.captured3;
                View view = (ViewHolderImpl) this.captured2;
                DrawCanvas canvas = ((ContentScope) o).getDrawContext().getCanvas();
                // 8 is View.GONE, so a gone view skips the whole block, including the isDrawing
                // flag.
                if (holder.view.getVisibility() != 8) {
                    // isDrawing stays true only while the view draws, and the same holder resets
                    // it to false afterwards.
                    holder.isDrawing = true;
                    NodeOwner owner = layoutNode.owner;
                    ComposeHostView hostView;
                    // When the node's owner is not a ComposeHostView, nothing is drawn, but the
                    // flag is still set and cleared.
                    if (owner instanceof ComposeHostView) {
                        hostView = (ComposeHostView) owner;
                    } else {
                        hostView = null;
                    }

                    if (hostView != null) {
                        // View.draw needs a native android.graphics.Canvas, so the draw-scope
                        // canvas is converted first.
                        Canvas nativeCanvas = CanvasInterop.toNativeCanvas(canvas);
                        hostView.getAndroidViewsHandler$ui();
                        view.draw(nativeCanvas);
                    }

                    holder.isDrawing = false;
                }

                return Unit.INSTANCE;
            }

            case 1: {
                final String label = (String) this.captured1;
                final CoroutineScope scope = (CoroutineScope) this.captured2;
                final SnackbarHost host = (SnackbarHost) this.captured3;
                final SemanticsReceiver receiver = (SemanticsReceiver) o;
                // Adds a labeled semantics action whose click runs a TaskRunner built over the
                // captured coroutine scope and snackbar host.
                receiver.set(SemanticsActions.LABELED_ACTION, new ActionEntry(label, new TaskRunner(scope, host, (byte) 9)));
                return Unit.INSTANCE;
            }

            case 2: {
                final AdViewBase adView = (BannerAdView) this.captured1;
                final MutableValue loaded = (MutableValue) this.captured2;
                final ValueState onLoaded = (MutableValue) this.captured3;
                // The listener is installed before the response check, so a load that finishes
                // later still updates the captured state.
                adView.setAdListener(new AdLoadListener(loaded, onLoaded, (byte) 0));
                // A non-null response info means a response is already present. The loaded flag is
                // then set at once and the stored callback is invoked immediately.
                if (adView.getResponseInfo() != null) {
                    loaded.setValue(Boolean.TRUE);
                    ((Action) onLoaded.getValue()).invoke();
                }

                // The returned disposer is built from the ad view, so disposing the effect acts on
                // the same view.
                return new SingleDisposer(adView, (byte) 6);
            }

            case 3: {
                final Context activity = (CompressImageActivity) this.captured1;
                final ValueState imageCompressionResult = (ValueState) this.captured2;
                final ValueState mediaWriteAccessResults = (ValueState) this.captured3;
                // The argument can be an ErrorResult, an ImageListResult, or some other type that
                // ends in the no-match error.
                MediaResult monitorState = (MediaResult) o;
                int exhaustive = CompressImageActivity.$stable;
                if (monitorState instanceof ErrorResult) {
                    // An error result becomes an error screen with the localized failed-to-load
                    // message; cause details are not passed on.
                    final String message = activity.getString(R.string.failed_to_load_image);
                    return new ErrorScreenState(message);
                }

                if (monitorState instanceof ImageListResult) {
                    final Object originalItem = ((ImageListResult) monitorState).value;
                    MediaItem mediaItem = (MediaItem) originalItem;
                    Uri originalItemUri = mediaItem.uri;
                    // The compression result URIs are copied into a new ArrayList, which the
                    // original-file entry then receives.
                    final ArrayList compressionResultUris = CollectionHelpers.toArrayList((List) imageCompressionResult.getValue());
                    OriginalFileEntry originalFile = new OriginalFileEntry(originalItemUri, compressionResultUris, 10);
                    // The write-access map is keyed by the original item. With no entry,
                    // writeState stays null and the screen shows no write outcome.
                    final OperationResult operationResult = (OperationResult) ((Map) mediaWriteAccessResults.getValue()).get(originalItem);
                    FileMetadata metadata = mediaItem.metadata;
                    MediaResult writeState;
                    if (operationResult != null) {
                        // Success is rewrapped as an ImageListResult. Failure keeps its message
                        // and cause. Cancellation gets a fixed message and no cause.
                        if (operationResult instanceof OperationSuccess) {
                            writeState = new ImageListResult(((OperationSuccess) operationResult).value);
                        } else if (operationResult instanceof OperationFailure) {
                            OperationFailure failure = (OperationFailure) operationResult;
                            String failureMessage = failure.message;
                            Throwable cause = failure.cause;
                            writeState = new ErrorResult(failureMessage, cause, null, 4);
                        } else {
                            if (!(operationResult instanceof OperationCancelled)) {
                                // Any other subtype of the operation result throws through the
                                // no-branch-matched helper; the following return only satisfies
                                // the compiler.
                                Errors.throwNoWhenBranchMatched();
                                return null;
                            }

                            writeState = new ErrorResult("Operation was cancelled", null, null, 6);
                        }
                    } else {
                        writeState = null;
                    }

                    final String description = activity.getString(R.string.file_size_compression_description);
                    // The screen state gets the original file, its metadata, the optional write
                    // state and the localized size-compression description.
                    return new ResultScreenState(originalFile, metadata, writeState, description);
                }

                Errors.throwNoWhenBranchMatched();
                return null;
            }

            case 4: {
                // The sign starts at -1 and becomes 1 when the node scrolls in reverse, so the
                // incoming delta is negated in the normal direction.
                float sign = -1.0F;
                final ScrollableNode node = (ScrollableNode) this.captured1;
                Job task = (Job) this.captured2;
                ScrollScopeImpl scope = (ScrollScopeImpl) this.captured3;
                float delta = (Float) o;
                if (node.reverseDirection) {
                    sign = 1.0F;
                }

                float scaledDelta = sign * delta;
                ScrollingLogic logic = node.scrollLogic;
                // The float delta becomes a packed offset on the node's axis, reversed if the
                // logic needs it, before it is dispatched.
                long offset = logic.reverseIfNeeded(logic.toOffset(scaledDelta));
                ScrollingLogic scopeLogic = scope.logic;
                // The dispatched result is converted back to a float on the same axis and
                // multiplied by the sign again, so it is in the same units and direction as delta.
                float consumed = logic.toFloat(logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.getScrollSource(), offset, 1))) * sign;
                // For example, delta 10 with only 6 consumed gives 6 < 10, so the job is cancelled
                // with a message naming both values. Full consumption keeps the animation going.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    String cancellationMessage = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")";
                    CancellationException exception = new CancellationException(cancellationMessage);
                    exception.initCause(null);
                    task.cancel(exception);
                }

                return Unit.INSTANCE;
            }

            case 5: {
                final TextLayoutState layoutState = (TextLayoutState) this.captured1;
                TextValue fieldValue = (TextValue) this.captured2;
                OffsetMapping offsetMapping = (OffsetMapping) this.captured3;
                ContentScope scope = (ContentScope) o;
                // Without a layout result there is nothing to paint, so the draw returns before
                // touching the canvas.
                LayoutResultHolder holder = layoutState.getLayoutResult();
                if (holder == null) {
                    return Unit.INSTANCE;
                }

                DrawCanvas canvas = scope.getDrawContext().getCanvas();
                // Only one highlight is drawn per frame. A non-collapsed deletion highlight wins
                // over autofill, and autofill wins over the field's own selection.
                long deletionRange = ((TextSpan) layoutState.deletionHighlight.getValue()).packedValue;
                long autofillRange = ((TextSpan) layoutState.autofillHighlight.getValue()).packedValue;
                TextLayoutOutcome layoutResult = holder.value;
                ParagraphStack paragraphs = layoutResult.paragraphs;
                TextLayoutInput input = layoutResult.input;
                PaintImpl paint = layoutState.selectionPaint;
                long selectionColor = layoutState.selectionColor;
                if (!TextSpan.isCollapsed(deletionRange)) {
                    paint.setColor(selectionColor);
                    // Highlight ranges are in original text offsets and are mapped to transformed
                    // offsets before path lookup. A range that maps to equal start and end draws
                    // nothing.
                    int start = offsetMapping.originalToTransformed(TextSpan.getMin(deletionRange));
                    int end = offsetMapping.originalToTransformed(TextSpan.getMax(deletionRange));
                    if (start != end) {
                        canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                    }
                } else if (!TextSpan.isCollapsed(autofillRange)) {
                    long textColor = input.style.getColor();
                    ColorValue color = new ColorValue(textColor);
                    // 16 is the packed value of an unspecified color
                    if (textColor == 16L) {
                        color = null;
                    }

                    long resolvedColor;
                    if (color != null) {
                        resolvedColor = color.value;
                    } else {
                        resolvedColor = ColorValue.UNSPECIFIED;
                    }

                    // The autofill highlight uses the text color at one fifth of its alpha. An
                    // opaque color with alpha 1.0 becomes alpha 0.2.
                    paint.setColor(ColorValue.withAlpha(ColorValue.alphaOf(resolvedColor) * 0.2F, resolvedColor));
                    int start = offsetMapping.originalToTransformed(TextSpan.getMin(autofillRange));
                    int end = offsetMapping.originalToTransformed(TextSpan.getMax(autofillRange));
                    if (start != end) {
                        canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                    }
                } else if (!TextSpan.isCollapsed(fieldValue.selection)) {
                    paint.setColor(selectionColor);
                    long selection = fieldValue.selection;
                    int start = offsetMapping.originalToTransformed(TextSpan.getMin(selection));
                    int end = offsetMapping.originalToTransformed(TextSpan.getMax(selection));
                    if (start != end) {
                        canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                    }
                }

                // Clip to the layout size when the text overflows it
                boolean clipped = layoutResult.hasVisualOverflow() && input.overflow != 3;
                if (clipped) {
                    long size = layoutResult.size;
                    // The layout size packs two ints. Each half is turned into a float and its raw
                    // bits are repacked, so the clip rectangle gets a float size with the same
                    // width and height.
                    Bounds bounds = Rects.fromOffsetAndSize(0L,
                            (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                            | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL);
                    // The canvas is saved only when clipping, and the finally block restores only
                    // under the same flag, so save and restore stay paired even if painting
                    // throws.
                    canvas.save();
                    DrawCanvas.clipToRect(canvas, bounds);
                }

                SpanStyleData spanStyle = input.style.spanStyle;
                Decoration textDecoration = spanStyle.textDecoration;
                ForegroundStyle foreground = spanStyle.foreground;
                // Missing decoration, shadow and draw style fall back to NONE, NONE and fill, so
                // the paint calls never receive null for them.
                Decoration decoration = textDecoration == null ? Decoration.NONE : textDecoration;
                ShadowSpec textShadow = spanStyle.shadow;
                ShadowSpec shadow = textShadow == null ? ShadowSpec.NONE : textShadow;
                DrawStyleSpec textDrawStyle = spanStyle.drawStyle;
                DrawStyleSpec drawStyle = textDrawStyle == null ? FillStyle.INSTANCE : textDrawStyle;
                try {
                    BrushSpec brush = foreground.getBrush();
                    UnspecifiedForeground unspecified = UnspecifiedForeground.INSTANCE;
                    if (brush != null) {
                        // With a brush, the alpha comes from the foreground unless it is the
                        // unspecified one, in which case 1.0 is used.
                        ParagraphPainter.paintWithBrush(paragraphs, canvas, brush, foreground != unspecified ? foreground.getAlpha() : 1.0F, shadow, decoration, drawStyle);
                    } else {
                        long color;
                        if (foreground != unspecified) {
                            color = foreground.getColor();
                        } else {
                            color = ColorValue.UNSPECIFIED;
                        }

                        // Without a brush, the paragraphs are painted in the foreground color, or
                        // in the unspecified color when no foreground was set.
                        paragraphs.paint(canvas, color, shadow, decoration, drawStyle);
                    }
                } finally {
                    if (clipped) {
                        canvas.restore();
                    }
                }

                return Unit.INSTANCE;
            }

            case 6: {
                final FloatHolder previousValue = (FloatHolder) this.captured1;
                final ScrollConsumer consumer = (ScrollConsumer) this.captured2;
                final FloatHolder velocity = (FloatHolder) this.captured3;
                AnimationScope animationScope = (AnimationScope) o;
                // The delta is the distance moved since the last frame. For example, previous 100
                // and current 130 give a delta of 30.
                float delta = ((Number) animationScope.valueState.getValue()).floatValue() - previousValue.value;
                float consumed = consumer.scrollBy(delta);
                // The previous value is set to the current animation value only after scrolling,
                // so the next frame's delta starts from here.
                previousValue.value = ((Number) animationScope.valueState.getValue()).floatValue();
                // The velocity is read from the animation's velocity vector through its type
                // converter, so the holder has a plain float after each frame.
                velocity.value = ((Number) animationScope.animation.typeConverter.convertFromVector(animationScope.velocityVector)).floatValue();
                // If the consumer takes 29.2 of a 30 delta, the gap is 0.8, which is above 0.5, so
                // the animation is cancelled. Gaps up to 0.5 are tolerated.
                if (Math.abs(delta - consumed) > 0.5F) {
                    animationScope.cancelAnimation();
                }

                return Unit.INSTANCE;
            }

            case 7: {
                final ContextMenuModel model = (ContextMenuModel) this.captured1;
                final Context context = (Context) this.captured2;
                final MenuHost host = (MenuHost) this.captured3;
                MenuBuilder scope = (MenuBuilder) o;
                List entries = model.items;
                // The item count is read once, and items are fetched by index rather than
                // iterated.
                int size = entries.size();

                for (int index = 0; index < size; ++index) {
                    MenuEntry entry = (MenuEntry) entries.get(index);
                    if (entry instanceof TextMenuEntry) {
                        TextMenuEntry textEntry = (TextMenuEntry) entry;
                        MenuLabelLambda label = new MenuLabelLambda(textEntry, (byte) 8);
                        ComposableBlock icon;
                        // An icon resource id of 0 gives the item no icon. Any other id wraps an
                        // icon lambda in a composable block.
                        if (textEntry.iconResId == 0) {
                            icon = null;
                        } else {
                            MenuIconLambda iconLambda = new MenuIconLambda(textEntry, (byte) 0);
                            icon = new ComposableBlock(-1930700965, true, iconLambda);
                        }

                        // A text entry's click runs a TaskRunner over the entry and the captured
                        // menu host.
                        MenuBuilder.addItem(scope, label, icon, new TaskRunner(textEntry, host, (byte) 18), 6);
                    } else if (entry instanceof ClassifierMenuEntry) {
                        // TextClassification.getActions needs API level 28, so classifier entries
                        // are skipped entirely on older devices.
                        if (Build.VERSION.SDK_INT >= 28) {
                            ClassifierMenuEntry classifierEntry = (ClassifierMenuEntry) entry;
                            // A null context also skips the entry, since the click task needs a
                            // context.
                            if (context != null) {
                                int actionIndex = classifierEntry.index;
                                TextClassification classification = classifierEntry.textClassification;
                                Drawable drawable = classifierEntry.icon;
                                // A negative index means the entry stands for the classification
                                // as a whole: label and click come from the classification itself
                                // rather than from one of its actions.
                                if (actionIndex < 0) {
                                    LabelTextLambda label = new LabelTextLambda(classification, (byte) 3);
                                    ComposableBlock icon;
                                    if (drawable != null) {
                                        DrawableIconLambda iconLambda = new DrawableIconLambda(drawable, (byte) 0);
                                        icon = new ComposableBlock(-1123224187, true, iconLambda);
                                    } else {
                                        icon = null;
                                    }

                                    MenuBuilder.addItem(scope, label, icon, new SwitchTask(context, classification, (byte) 23), 6);
                                } else {
                                    // A non-negative index selects one RemoteAction, which
                                    // supplies both label and click. The index must lie within
                                    // getActions, or the list lookup throws.
                                    RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                                    LabelTextLambda label = new LabelTextLambda(action, (byte) 4);
                                    ComposableBlock icon;
                                    if (drawable != null) {
                                        DrawableIconLambda iconLambda = new DrawableIconLambda(drawable, (byte) 1);
                                        icon = new ComposableBlock(1106162332, true, iconLambda);
                                    } else {
                                        icon = null;
                                    }

                                    MenuBuilder.addItem(scope, label, icon, new RemoteActionLambda(action, (byte) 29), 6);
                                }
                            }
                        }
                    } else if (entry instanceof SeparatorEntry) {
                        // A separator is appended straight to the builder's item list, without
                        // label, icon or click.
                        scope.items.add(Separator.INSTANCE);
                    }
                }

                return Unit.INSTANCE;
            }

            case 8: {
                final MeasureContext measureScope = (MeasureScopeImpl) this.captured1;
                final DraggableAnchorsNode node = (DraggableAnchorsNode) this.captured2;
                final PlaceableItem placeable = (PlaceableItem) this.captured3;
                ChannelSender placement = (ChannelSender) o;
                // In the lookahead pass the node is placed at the anchor position of its target
                // value. In the main pass it uses the current offset, and requireOffset must be
                // able to supply one.
                boolean lookingAhead = measureScope.isLookingAhead();
                AnchoredState state = node.state;
                float offset;
                if (lookingAhead) {
                    offset = state.getAnchors().positionOf(node.state.targetValue.getValue());
                } else {
                    offset = state.requireOffset();
                }

                ScrollAxis orientation = node.orientation;
                // The offset moves the child only along the node's orientation, and the other
                // coordinate stays 0.
                float x = orientation == ScrollAxis.Horizontal ? offset : 0.0F;
                float y = orientation == ScrollAxis.Vertical ? offset : 0.0F;
                // The direct-placement flag is true only for the duration of this placeRelative
                // call and is cleared right after.
                placement.isDirectPlacement = true;
                // Coordinates are rounded to whole pixels, so an offset of 12.6 places the child
                // at 13.
                ChannelSender.placeRelative(placement, placeable, MathHelpers.roundToInt(x), MathHelpers.roundToInt(y));
                placement.isDirectPlacement = false;
                return Unit.INSTANCE;
            }

            case 9: {
                float sign = -1.0F;
                final MeasureContext measureScope = (MeasureScopeImpl) this.captured1;
                final DraggableOffsetNode node = (DraggableOffsetNode) this.captured2;
                final PlaceableItem placeable = (PlaceableItem) this.captured3;
                ChannelSender placement = (ChannelSender) o;
                boolean lookingAhead = measureScope.isLookingAhead();
                DraggableState state = node.state;
                float offset;
                if (lookingAhead) {
                    // In lookahead the offset of the anchor for the target state is used.
                    // Otherwise the current offset is required.
                    offset = state.getAnchors().offsetOf(((StateValue) node.state.targetState).getValue());
                } else {
                    offset = state.requireOffset();
                }

                LayoutDir direction = Utils.requireLayoutNode(node).layoutDirection;
                LayoutDir rtl = LayoutDir.Rtl;
                ScrollAxis horizontal = ScrollAxis.Horizontal;
                // Horizontal offsets are mirrored in right-to-left layouts
                float factor = direction != rtl || node.orientation != horizontal ? 1.0F : sign;
                ScrollAxis orientation = node.orientation;
                // With offset 50 in a right-to-left horizontal layout the factor is -1, so x is
                // -50. Vertical offsets are never mirrored.
                float x = orientation == horizontal ? factor * offset : 0.0F;
                float y = orientation == ScrollAxis.Vertical ? offset : 0.0F;
                placement.isDirectPlacement = true;
                ChannelSender.placeRelative(placement, placeable, MathHelpers.roundToInt(x), MathHelpers.roundToInt(y));
                placement.isDirectPlacement = false;
                return Unit.INSTANCE;
            }

            case 10: {
                final DragTarget dragTarget = (DragTarget) this.captured1;
                final DragNode node = (DragNode) this.captured2;
                final ScrollAxis orientation = (ScrollAxis) this.captured3;
                // The argument is a packed two-axis velocity. When the node is reversed, both
                // components are negated before an axis is chosen.
                long velocity = ((PackedVelocity) o).packedValue;
                long scaled;
                if (node.reverseDirection) {
                    scaled = OffsetMath.scale(-1.0F, velocity);
                } else {
                    scaled = OffsetMath.scale(1.0F, velocity);
                }

                // Vertical nodes take the low 32 bits and horizontal nodes take the high 32 bits
                // as the delta, reading the bits back as a float.
                float delta = Float.intBitsToFloat((int) (orientation == ScrollAxis.Vertical ? scaled & 0xffffffffL : scaled >> 32));
                // Kind 0 treats the delegate as anchored state and dispatches the offset it
                // computes for the delta. Every other kind calls dragBy on a DragHandler.
                switch (dragTarget.kind) {
                    case 0:
                        AnchoredState state = (AnchoredState) dragTarget.delegate;
                        DragDispatch.dispatchDrag(state.dragScope, state.newOffsetForDelta(delta));
                        break;
                    default:
                        ((DragHandler) dragTarget.delegate).dragBy(delta);
                }

                return Unit.INSTANCE;
            }

            case 11: {
                final FocusNode startNode = (FocusNode) this.captured1;
                final FocusOwnerImpl focusOwner = (FocusOwnerImpl) this.captured2;
                final Callback onFound = (Callback) this.captured3;
                FocusNode node = (FocusNode) o;
                // Reaching the starting node itself yields false without calling the callback.
                // Reaching the owner's root node throws an IllegalStateException.
                boolean found = false;
                if (!Equality.areEqual(node, startNode)) {
                    if (Equality.areEqual(node, focusOwner.rootNode)) {
                        Errors.throwIllegalState("Focus search landed at the root.");
                        return null;
                    }

                    // For any other node the result is whatever the found-callback returns for it,
                    // which must be a Boolean.
                    found = ((Boolean) onFound.resumeWith(node)).booleanValue();
                }

                return found;
            }

            case 12: {
                final String entry = (String) this.captured1;
                final String group = (String) this.captured2;
                final PrefKey groupKey = (PrefKey) this.captured3;
                // The argument is the mutable preferences object being edited. The branch changes
                // it in place and returns null.
                MutablePrefs prefs = (MutablePrefs) o;
                Long zero = 0L;
                PrefKey countKey = RecentEntries.COUNT_KEY;
                PrefKey lastKey = RecentEntries.LAST_KEY;
                String oldestKeyName = "";
                // If the entry equals the last-added entry, no new entry is added; at most it
                // moves to the captured group.
                if (((String) Utils.getOrDefault(prefs, lastKey, "")).equals(entry)) {
                    PrefKey currentKey = RecentEntries.findKeyFor(prefs, entry);
                    // The move happens only when the entry is stored under a group key whose name
                    // differs from the target group. An entry not found anywhere is left alone.
                    if (currentKey != null && !currentKey.name.equals(group)) {
                        PrefKey previousKey = RecentEntries.findKeyFor(prefs, entry);
                        if (previousKey != null) {
                            Collection previous = (Collection) Utils.getOrDefault(prefs, previousKey, new HashSet<>());
                            HashSet previousEntries = new HashSet<>(previous);
                            previousEntries.remove(entry);
                            // When removing the entry empties its old group set, the key itself is
                            // dropped rather than storing an empty set.
                            if (previousEntries.isEmpty()) {
                                prefs.checkNotFrozen();
                                prefs.map.remove(previousKey);
                            } else {
                                prefs.set(previousKey, previousEntries);
                            }
                        }

                        Collection current = (Collection) Utils.getOrDefault(prefs, groupKey, new HashSet<>());
                        HashSet groupEntries = new HashSet<>(current);
                        groupEntries.add(entry);
                        prefs.set(groupKey, groupEntries);
                    }
                } else {
                    // The count defaults to 0 when absent, so the first entry stores a count of 1.
                    long count = (Long) Utils.getOrDefault(prefs, countKey, zero);
                    // At the limit, drop the smallest stored entry before adding the new one
                    if (count + 1L == 30L) {
                        // With a stored count of 29, count + 1 equals 30, so one entry is evicted
                        // and the count becomes 28; the later write then stores 29. Only the exact
                        // value 29 triggers eviction.
                        long currentCount = (Long) Utils.getOrDefault(prefs, countKey, zero);
                        Set oldestSet = new HashSet<>();
                        String oldest = null;
                        // Every Set-valued preference is scanned. Strings are compared with
                        // compareTo, and for equal strings the first one found is kept.
                        for (Map.Entry mapEntry : (Set<Map.Entry>) (Set) prefs.asMap().entrySet()) {
                            if (mapEntry.getValue() instanceof Set) {
                                Set value = (Set) mapEntry.getValue();
                                for (String candidate : (Set<String>) value) {
                                    if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                        continue;
                                    }
                                    oldestKeyName = ((PrefKey) mapEntry.getKey()).name;
                                    oldest = candidate;
                                    oldestSet = value;
                                }
                            }
                        }
                        // The chosen set is copied before the entry is removed, and the result is
                        // written back under a key rebuilt from the stored key name.
                        HashSet remaining = new HashSet<>(oldestSet);
                        remaining.remove(oldest);
                        prefs.set(new PrefKey(oldestKeyName), remaining);
                        count = currentCount - 1L;
                        prefs.set(countKey, count);
                    }

                    // A new entry is added to a copy of its group set, the count is raised by one,
                    // and the entry is recorded as the last entry.
                    Collection current = (Collection) Utils.getOrDefault(prefs, groupKey, new HashSet<>());
                    HashSet groupEntries = new HashSet<>(current);
                    groupEntries.add(entry);
                    prefs.set(groupKey, groupEntries);
                    prefs.set(countKey, count + 1L);
                    prefs.set(lastKey, entry);
                }

                return null;
            }

            case 13: {
                final ResultsActivityBase activity = (ImageOperationResultsActivityImpl) this.captured1;
                final String value = (String) this.captured2;
                final ActivityLauncher launcher = (ActivityLauncher) this.captured3;
                ResultChoice choice = (ResultChoice) o;
                // An event built from the captured value, the chosen result and the launcher is
                // offered to the view model's channel with trySend, which does not suspend.
                activity.getMainViewModel().events.trySend(EventFactory.create(value, choice, launcher));
                return Unit.INSTANCE;
            }

            case 14: {
                NodeDrawScope drawScope = (NodeDrawScope) this.captured1;
                final CanvasDrawScope canvasScope = drawScope.canvasScope;
                final DrawNode node = (DrawNode) this.captured2;
                DrawBlock block = (DrawBlock) this.captured3;
                ContentScope scope = (ContentScope) o;
                // The current node is swapped in for the block and restored in the outer finally,
                // so nested node draws see the right node even if drawing throws.
                DrawNode previousNode = drawScope.currentNode;
                drawScope.currentNode = node;
                try {
                    ScreenDensity density = scope.getDrawContext().getDensity();
                    LayoutDir direction = scope.getDrawContext().getLayoutDirection();
                    DrawCanvas canvas = scope.getDrawContext().getCanvas();
                    long size = scope.getDrawContext().getSize();
                    LayerHandle layer = (LayerHandle) scope.getDrawContext().layer;
                    // The shared canvas scope's density, direction, canvas, size and layer are
                    // saved before being replaced by the incoming scope's values.
                    ScreenDensity previousDensity = canvasScope.drawContext.getDensity();
                    LayoutDir previousDirection = canvasScope.drawContext.getLayoutDirection();
                    DrawCanvas previousCanvas = canvasScope.drawContext.getCanvas();
                    long previousSize = canvasScope.drawContext.getSize();
                    DrawContextImpl context = canvasScope.drawContext;
                    LayerHandle previousLayer = (LayerHandle) context.layer;
                    context.setDensity(density);
                    context.setLayoutDirection(direction);
                    context.setCanvas(canvas);
                    context.setSize(size);
                    context.layer = layer;
                    // The canvas is saved after the context swap. In the finally block it is
                    // restored before the saved context values are put back.
                    canvas.save();

                    try {
                        // The block draws through drawScope, whose canvas scope now points at the
                        // incoming canvas, size and layer.
                        block.draw(drawScope);
                    } finally {
                        canvas.restore();
                        DrawContextImpl restored = canvasScope.drawContext;
                        restored.setDensity(previousDensity);
                        restored.setLayoutDirection(previousDirection);
                        restored.setCanvas(previousCanvas);
                        restored.setSize(previousSize);
                        restored.layer = previousLayer;
                    }
                } finally {
                    drawScope.currentNode = previousNode;
                }

                return Unit.INSTANCE;
            }

            case 15: {
                final LifecycleOwnerImpl owner = (LifecycleOwnerImpl) this.captured1;
                final LifecycleEventHandler onEvent = (LifecycleEventHandler) this.captured2;
                final Callback callback = (Callback) this.captured3;
                EffectScope effectScope = (EffectScope) o;
                // The same holder goes to the observer and to the returned disposable, so both can
                // share whatever the observer stores in it.
                ObjectHolder holder = new ObjectHolder();
                LifecycleObserverImpl observer = new LifecycleObserverImpl(onEvent, holder, callback);
                owner.getLifecycle().addObserver(observer);
                // The disposable receives the owner and the observer so it can act on the same
                // lifecycle registration.
                return new DisposableResult(owner, observer, holder, (byte) 1);
            }

            case 16: {
                final LiveValue liveValue = (LiveValue) this.captured1;
                final LifecycleOwnerImpl owner = (LifecycleOwnerImpl) this.captured2;
                final MutableValue state = (MutableValue) this.captured3;
                EffectScope effectScope = (EffectScope) o;
                ValueObserver observer = new ValueObserver(state);
                // The captured state is updated by an observer tied to the owner's lifecycle, and
                // the returned disposer holds both the live value and the observer.
                liveValue.observe(owner, observer);
                return new ObserverDisposer(liveValue, observer, (byte) 4);
            }

            case 17: {
                final SectionedItems sections = (SectionedItems) this.captured1;
                final ItemContent itemContent = (ItemContent) this.captured2;
                final ComposableBlock statusColorBlue = (ComposableBlock) this.captured3;
                ListBuilder builder = (ListBuilder) o;
                // The primary items are sorted into a new list before rendering. The secondary
                // items keep their given order.
                List sorted = ListHelpers.sortedWith(sections.primaryItems, new ItemComparator((byte) 10));
                ItemKeyLambda itemKey = new ItemKeyLambda((byte) 29);
                int size = sorted.size();
                IndexedKeyLambda key = new IndexedKeyLambda(itemKey, sorted, (byte) 8);
                ContentTypeLambda contentType = new ContentTypeLambda(sorted, (byte) 1);
                ItemContentLambda content = new ItemContentLambda(sorted, itemContent, statusColorBlue, (byte) 0);
                // Each section is added with its own key, content-type and content lambdas, and
                // both sections share the captured item content and color block.
                builder.items(size, key, contentType, new ComposableBlock(802480018, true, content));
                List secondary = sections.secondaryItems;
                SecondaryKeyLambda secondaryItemKey = new SecondaryKeyLambda((byte) 0);
                int secondarySize = secondary.size();
                IndexedKeyLambda secondaryKey = new IndexedKeyLambda(secondaryItemKey, secondary, (byte) 9);
                ContentTypeLambda secondaryContentType = new ContentTypeLambda(secondary, (byte) 2);
                ItemContentLambda secondaryContent = new ItemContentLambda(secondary, itemContent, statusColorBlue, (byte) 1);
                builder.items(secondarySize, secondaryKey, secondaryContentType, new ComposableBlock(802480018, true, secondaryContent));
                return Unit.INSTANCE;
            }

            case 18: {
                final CoroutineScope scope = (CoroutineScope) this.captured1;
                final AnimatableValue animatable = (AnimatableValue) this.captured2;
                final Action onFinished = (Action) this.captured3;
                float target = (Float) o;
                // The animation to the target runs in a new coroutine in the captured scope.
                // invokeOnCompletion runs the completion lambda however the job ends, including on
                // cancellation.
                Common.launch(scope, null, new AnimateToLambda(animatable, target, null), 3).invokeOnCompletion(new CompletionLambda(animatable, onFinished, (byte) 1));
                return Unit.INSTANCE;
            }

            case 19: {
                final Set keys = (Set) this.captured1;
                final ScopeMap scopeMap = (ScopeMap) this.captured2;
                final ObjectHolder dropped = (ObjectHolder) this.captured3;
                // Only arguments present in the key set are looked up. Other values and keys with
                // no stored value add nothing.
                if (keys.contains(o)) {
                    Object value = scopeMap.entries.get(o);
                    if (value != null) {
                        // A stored value is either a packed set of entries or a single
                        // TrackedEntry, and both paths append to the same list.
                        if (value instanceof PackedSet) {
                            PackedSet set = (PackedSet) value;
                            Object[] elements = set.elements;
                            long[] metadata = set.metadata;
                            // The metadata array has one more element than the groups scanned
                            // here, so lastIndex is its length minus 2. A negative lastIndex means
                            // nothing is scanned.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // Each metadata byte below 0x80 marks an occupied slot
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // For groups before lastIndex, ~(group - lastIndex) is
                                        // non-negative, so the count is 8. At lastIndex it is -1,
                                        // the shift gives 1, and the count is 7.
                                        int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((0xffL & slots) < 128L) {
                                                TrackedEntry entry = (TrackedEntry) elements[(group << 3) + slot];
                                                // The result list is created on first use and kept
                                                // in the holder, so later calls keep adding to the
                                                // same list.
                                                Object list = dropped.value;
                                                if (list == null) {
                                                    list = new ArrayList<>();
                                                    dropped.value = list;
                                                }
                                                ((List) list).add(entry);
                                            }
                                            slots >>= 8;
                                        }
                                        // A group with fewer than eight slots is the last one, so
                                        // the scan ends there.
                                        if (slotCount != 8) {
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        return Unit.INSTANCE;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            TrackedEntry entry = (TrackedEntry) value;
                            Object list = dropped.value;
                            if (list == null) {
                                list = new ArrayList<>();
                                dropped.value = list;
                            }
                            ((List) list).add(entry);
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            case 20: {
                final ResultsActivityBase activity = (ResultsActivityBase) this.captured1;
                final MediaWriteAccessRequester requester = (MediaWriteAccessRequester) this.captured2;
                final ValueState actionsEnabled = (ValueState) this.captured3;
                // The argument is the current selection of result items. Each checker on the
                // activity produces one button.
                List selection = (List) o;
                ArrayList checkers = ((ImageOperationResultsActivityImpl) activity).checkers;
                ArrayList buttons = new ArrayList<>();
                int size = checkers.size();
                int index = 0;

                while (index < size) {
                    Object next = checkers.get(index);
                    index++;
                    ResultChecker action = (ResultChecker) next;
                    // The global enabled flag is read for each checker. When it is false, every
                    // button gets false for the availability argument.
                    boolean enabled = (Boolean) actionsEnabled.getValue();
                    ResultAction button;
                    if (Equality.areEqual(action, OpenAction.INSTANCE)) {
                        IconRes icon = new IconRes(R.drawable.ic_open_in_new_24);
                        // Open requires exactly one selected item, while share requires at least
                        // one.
                        boolean available = enabled && selection.size() == 1;
                        OperationResultsAction onClick = new OperationResultsAction(activity, selection, (byte) 0);
                        button = new ResultAction(action, icon, R.string.open, available, false, onClick);
                    } else if (Equality.areEqual(action, ShareAction.INSTANCE)) {
                        IconRes icon = new IconRes(R.drawable.ic_share_24dp);
                        boolean available = enabled && !selection.isEmpty();
                        OperationResultsAction onClick = new OperationResultsAction(activity, selection, (byte) 1);
                        button = new ResultAction(action, icon, R.string.share, available, false, onClick);
                    } else if (Equality.areEqual(action, DeleteAction.INSTANCE)) {
                        IconRes icon = new IconRes(R.drawable.ic_delete_24dp);
                        // Available when at least one selected item is not pending
                        boolean available = false;
                        // A false flag or an empty selection leaves the value false. Otherwise the
                        // loop stops at the first item that is not a MultiImageItem.
                        if (enabled && !selection.isEmpty() && !selection.isEmpty()) {
                            Iterator iterator = selection.iterator();
                            while (iterator.hasNext()) {
                                if (!((ResultItem) iterator.next() instanceof MultiImageItem)) {
                                    available = true;
                                    break;
                                }
                            }
                        }

                        OperationResultsAction onClick = new OperationResultsAction(selection, activity);
                        button = new ResultAction(action, icon, R.string.delete, available, false, onClick);
                    } else if (Equality.areEqual(action, ReplaceAction.INSTANCE)) {
                        IconRes icon = new IconRes(R.drawable.file_replace);
                        // Available when at least one selected item is completed
                        boolean available = false;
                        if (enabled && !selection.isEmpty()) {
                            Iterator iterator = selection.iterator();
                            while (iterator.hasNext()) {
                                // Replace becomes available on the first SingleImageItem in the
                                // selection.
                                if ((ResultItem) iterator.next() instanceof SingleImageItem) {
                                    available = true;
                                    break;
                                }
                            }
                        }

                        // Replace's click runs a task built from the media write-access requester
                        // and the selection, not from the activity.
                        SwitchTask onClick = new SwitchTask(requester, selection, (byte) 12);
                        button = new ResultAction(action, icon, R.string.replace, available, false, onClick);
                    } else if (Equality.areEqual(action, RenameAction.INSTANCE)) {
                        IconRes icon = new IconRes(R.drawable.ic_rename);
                        boolean available = enabled && selection.size() == 1;
                        OperationResultsAction onClick = new OperationResultsAction(activity, selection, (byte) 3);
                        button = new ResultAction(action, icon, R.string.rename, available, true, onClick);
                    } else {
                        if (!Equality.areEqual(action, MoveAction.INSTANCE)) {
                            // A checker that matches none of the known actions throws through the
                            // no-branch-matched helper.
                            Errors.throwNoWhenBranchMatched();
                            return null;
                        }

                        IconRes icon = new IconRes(R.drawable.folder_move);
                        boolean available = enabled && !selection.isEmpty();
                        OperationResultsAction onClick = new OperationResultsAction(activity, selection, (byte) 4);
                        button = new ResultAction(action, icon, R.string.move, available, true, onClick);
                    }

                    buttons.add(button);
                }

                ArrayList visibleButtons = new ArrayList<>();
                int buttonCount = buttons.size();
                // Only buttons whose enabled field is true are returned. The others are built but
                // dropped from the list.
                for (int i = 0; i < buttonCount; i++) {
                    Object button = buttons.get(i);
                    if (((ResultAction) button).enabled) {
                        visibleButtons.add(button);
                    }
                }

                return visibleButtons;
            }

            case 21: {
                final SizeProvider drawnMenuSize = (SizeProvider) this.captured1;
                final PaddingSpec padding = (PaddingSpec) this.captured2;
                final HorizontalAlign alignment = (HorizontalAlign) this.captured3;
                NodeDrawScope drawScope = (NodeDrawScope) o;
                // The menu size is packed with width in the high 32 bits and height in the low 32
                // bits.
                long menuSize = ((PackedSize) drawnMenuSize.get()).packedValue;
                float width = Float.intBitsToFloat((int) (menuSize >> 32));
                // While the menu width is 0 or less, content is drawn without any clip.
                if (width > 0.0F) {
                    float margin = drawScope.toPx(4.0F);
                    CanvasDrawScope canvasScope = drawScope.canvasScope;
                    float leftPadding = drawScope.toPx(padding.leftPadding(drawScope.getLayoutDirection()));
                    float rightPadding = drawScope.toPx(padding.rightPadding(drawScope.getLayoutDirection()));
                    // The menu's left edge is the alignment of its rounded width inside the canvas
                    // width minus both paddings, shifted right by the left padding.
                    float left = alignment.align(MathHelpers.roundToInt(width),
                            MathHelpers.roundToInt(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) - leftPadding - rightPadding),
                            drawScope.getLayoutDirection()) + leftPadding;
                    float halfWidth = width / 2.0F;
                    float center = left + halfWidth;
                    // With left 0, width 100 and a margin of 8 px, the clip runs from -8, clamped
                    // to 0, to 108, capped at the canvas width.
                    float clipStart = center - halfWidth - margin;
                    float clipLeft = clipStart < 0.0F ? 0.0F : clipStart;
                    float clipEnd = center + halfWidth + margin;
                    float canvasWidth = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
                    float clipRight = clipEnd > canvasWidth ? canvasWidth : clipEnd;
                    float height = Float.intBitsToFloat((int) (menuSize & 0xffffffffL));
                    // The vertical clip spans the menu height centered on the top edge. A height
                    // of 40 gives -20 to 20.
                    float clipTop = -height / 2.0F;
                    float clipBottom = height / 2.0F;
                    DrawContextImpl context = canvasScope.drawContext;
                    long previousSize = context.getSize();
                    // The canvas is saved before clipping, and DrawHelpers.restore in finally puts
                    // back the canvas and the size read before it.
                    context.getCanvas().save();

                    try {
                        ((DrawContextImpl) ((ContextTransform) context.transform).drawContext).getCanvas().clipRect(clipLeft, clipTop, clipRight, clipBottom, 0);
                        drawScope.drawContent();
                    } finally {
                        DrawHelpers.restore(context, previousSize);
                    }
                } else {
                    drawScope.drawContent();
                }

                return Unit.INSTANCE;
            }

            case 22: {
                final Callback onChange = (Callback) this.captured1;
                final IntPair current = (IntPair) this.captured2;
                final IntState state = (IntState) this.captured3;
                int value = (Integer) o;
                // The int state is written before the callback runs, and the callback gets a new
                // pair of the value and the current pair's second element.
                state.setIntValue(value);
                int second = current.second;
                onChange.resumeWith(new IntPair(value, second));
                return Unit.INSTANCE;
            }

            case 23:
                return applySemantics(o);

            case 24: {
                final SaveableStateHolder holder = (SaveableStateHolder) this.captured1;
                final RegistryEntry entry = (RegistryEntry) this.captured3;
                EffectScope effectScope = (EffectScope) o;
                KeyRegistry registry = holder.registry;
                // Each key may be registered only once. A first registration drops any saved state
                // for the key, then records the entry.
                if (!registry.containsKey(this.captured2)) {
                    holder.savedStates.remove(this.captured2);
                    registry.put(this.captured2, entry);
                    // The disposable receives the holder, the key and the entry so it can act on
                    // this registration.
                    return new DisposableResult(holder, this.captured2, entry, (byte) 2);
                } else {
                    // A key that is already registered fails through the duplicate-key helper with
                    // a message naming the key.
                    SelectionMode.failDuplicateKey(this.captured2, " was used multiple times ", "Key ");
                    return null;
                }
            }

            case 25:
                return processPendingLoad(o);

            case 26:
                return updateEnabledState(o);

            case 27:
                return applyTextStyle(o);

            default: {
                final EditProcessor implantedInput = (EditProcessor) this.captured1;
                final Callback continuation = (Callback) this.captured2;
                final ObjectHolder runnable = (ObjectHolder) this.captured3;
                final List commandList = (List) o;
                // The subscription in the holder may be null, in which case only the continuation
                // learns of the new state.
                Subscription callback = (Subscription) runnable.value;
                // All commands are applied in one pass, and the resulting value goes to both the
                // subscription and the continuation.
                TextValue newState = implantedInput.applyEditCommands(commandList);
                if (callback != null) {
                    callback.onUpdate(null, newState);
                }

                continuation.resumeWith(newState);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets accessibility semantics for a labeled item. For example, title "Photo" and subtitle "2
     * MB" give the description "Photo. 2 MB". The two captured actions are registered as primary
     * and secondary semantics actions.
     */
    private Object applySemantics(Object value) {
        LabeledItem item = (LabeledItem) this.captured1;
        Action primaryAction = (Action) this.captured2;
        Action secondaryAction = (Action) this.captured3;
        SemanticsReceiver receiver = (SemanticsReceiver) value;
        SemanticsHelpers.setContentDescription(receiver, item.title.text + ". " + item.subtitle.text);
        SemanticsHelpers.setRole(receiver, 0);
        receiver.set(SemanticsActions.PRIMARY_ACTION, new ActionEntry(null, new ActionAdapter(primaryAction, (byte) 15)));
        receiver.set(SemanticsActions.SECONDARY_ACTION, new ActionEntry(null, new ActionAdapter(secondaryAction, (byte) 16)));
        return Unit.INSTANCE;
    }

    /**
     * Handles one pointer change during text selection. The selection is updated only when the
     * field is focused, its text is non-empty, and a layout state with a layout result exists. Any
     * failed condition leaves the change unconsumed and the flag unchanged.
     */
    private final Object processPendingLoad(Object value) {
        SelectionGestureHandler handler = (SelectionGestureHandler) this.captured1;
        SelectionMode mode = (SelectionMode) this.captured2;
        BooleanHolder consumed = (BooleanHolder) this.captured3;
        PointerChange change = (PointerChange) value;
        long position = change.position;
        TextSelectionState state = (TextSelectionState) handler.state;
        TextLayoutState layoutState;
        boolean handled;
        if (state.hasFocus()
                && state.currentValue().annotatedText.text.length() != 0
                && (layoutState = state.layoutState) != null
                && layoutState.getLayoutResult() != null) {
            // The selection is extended to the pointer position from the current field value, in
            // the captured selection mode.
            handler.updateSelection(state.currentValue(), position, false, mode);
            handled = true;
        } else {
            handled = false;
        }

        // A handled change is consumed so other handlers skip it, and the shared flag records that
        // this gesture consumed input.
        if (handled) {
            change.consume();
            consumed.value = true;
        }

        return Unit.INSTANCE;
    }

    /**
     * Turns a checked value into an enabled flag for the field and passes the raw value on. A
     * read-only config always yields false.
     */
    private final Object updateEnabledState(Object value) {
        FieldConfig config = (FieldConfig) this.captured1;
        Callback onChange = (Callback) this.captured2;
        MutableValue enabled = (MutableValue) this.captured3;
        Boolean checked = (Boolean) value;
        // Checked true with readOnly false gives true. Checked true with readOnly true gives
        // false. The callback still receives true.
        enabled.setValue(checked && !config.readOnly);
        onChange.resumeWith(checked);
        return Unit.INSTANCE;
    }

    /**
     * Maps one style range in a sequence. The range right after one equal to the target is
     * replaced when it is a span style with the same bounds as the target. The holder remembers
     * whether the previous range matched.
     */
    private final Object applyTextStyle(Object value) {
        BooleanHolder matched = (BooleanHolder) this.captured1;
        StyleRange target = (StyleRange) this.captured2;
        SpanStyleData style = (SpanStyleData) this.captured3;
        StyleRange range = (StyleRange) value;
        StyleRange result = range;
        // The matched flag comes from the previous call, so the first range in a sequence is never
        // replaced unless the holder started true.
        if (matched.value) {
            Object item = range.item;
            int end = range.end;
            int start = range.start;
            if (item instanceof SpanStyleData && start == target.start && end == target.end) {
                // A null captured style is replaced by a SpanStyleData built from defaults, so the
                // range always carries a style object.
                result = new StyleRange(start, end,
                        style == null
                        ? new SpanStyleData(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        : style);
            }
        }

        // The flag is updated after the replacement check. A range that equals the target marks
        // only the next range for replacement.
        matched.value = target.equals(range);
        return result;
    }
}

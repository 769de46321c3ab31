/*
 * Runs one of several small tasks chosen by stateId, with first and second as that task's two
 * inputs. Cases 0 to 28 each have their own branch, and any other value takes the last one. Each
 * branch casts the inputs to the types it expects, so a mismatched pairing fails with a
 * ClassCastException. The tasks include a media-location permission request, refreshing
 * accessibility bounds after a scroll, finding an object in a composition's slot table, logging
 * image-compression analytics and handing the images to a processing screen, building enum
 * descriptors and JSON alternative-name maps, collecting semantics from modifier nodes, and
 * assembling list or grid items. Branch 14 builds a new TaskRunner with stateId 15 and runs it
 * either directly or after a permission request.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldenex.compress.image.ui.CompressImageActivity;
import com.meldenex.compress.image.ui.CompressImageProcessingActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.JsonDecodingException;
import kotlin.jvm.functions.Function0;

public final class TaskRunner implements ScopeProvider, Function0<Object> {
    public final byte stateId;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        byte stateId = this.stateId;
        int i = 0;
        FirebaseAnalytics analytics = null;
        SlotLocation location = null;
        Object result = null;
        switch (stateId) {
            case 0:
                PermissionRequester permissionRequester = (PermissionRequester) this.first;
                ((MutableValue) this.second).setValue(Boolean.TRUE);
                PermissionLauncher permissionLauncher = permissionRequester.launcherHolder.launcher;
                if (permissionLauncher != null) {
                    permissionLauncher.launch("android.permission.ACCESS_MEDIA_LOCATION", null);
                } else {
                    Errors.throwIllegalState("Launcher has not been initialized");
                }
                return Unit.INSTANCE;
            case 1:
                ScopeProvider scopeProvider = (ScopeProvider) this.first;
                DismissHandler dismissHandler = (DismissHandler) this.second;
                // The provider runs before onDismiss, so its effects are in place when the dismiss
                // callback fires.
                scopeProvider.invoke();
                dismissHandler.onDismiss.invoke();
                return Unit.INSTANCE;
            case 2:
                return ComposeHostView.handleKeyEvent((ComposeHostView) this.first, (KeyEvent) this.second);
            case 3:
                ScrollObservation observation = (ScrollObservation) this.first;
                AccessibilityDelegate accessibilityDelegate = (AccessibilityDelegate) this.second;
                ScrollRange horizontalRange = observation.horizontalRange;
                ScrollRange verticalRange = observation.verticalRange;
                Float lastX = observation.lastX;
                Float lastY = observation.lastY;
                float deltaY = 0.0f;
                // Each axis delta is the range's current value minus the last value seen, and it
                // is 0 when either one is missing. For example, a horizontal value of 120 after a
                // lastX of 100 gives a deltaX of 20.
                float deltaX = (horizontalRange == null || lastX == null) ? 0.0f : ((Number) horizontalRange.value.invoke()).floatValue() - lastX.floatValue();
                if (verticalRange != null && lastY != null) {
                    deltaY = ((Number) verticalRange.value.invoke()).floatValue() - lastY.floatValue();
                }
                // With no movement on either axis nothing is refreshed, but the current positions
                // are still recorded below.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    int virtualViewId = accessibilityDelegate.toVirtualViewId(observation.nodeId);
                    NodeWithBounds focusedNode = (NodeWithBounds) accessibilityDelegate.currentNodes().get(accessibilityDelegate.focusedViewId);
                    if (focusedNode != null) {
                        try {
                            NodeInfoWrapper focusedInfo = accessibilityDelegate.focusedNodeInfo;
                            if (focusedInfo != null) {
                                // The focused node info and the hovered node info each get fresh
                                // screen bounds. An IllegalStateException from either is
                                // swallowed, so the other update and the invalidate still run.
                                focusedInfo.info.setBoundsInScreen(accessibilityDelegate.boundsInScreen(focusedNode));
                            }
                        } catch (IllegalStateException unused) {
                        }
                    }
                    NodeWithBounds hoveredNode = (NodeWithBounds) accessibilityDelegate.currentNodes().get(accessibilityDelegate.hoveredViewId);
                    if (hoveredNode != null) {
                        try {
                            NodeInfoWrapper hoveredInfo = accessibilityDelegate.hoveredNodeInfo;
                            if (hoveredInfo != null) {
                                hoveredInfo.info.setBoundsInScreen(accessibilityDelegate.boundsInScreen(hoveredNode));
                            }
                        } catch (IllegalStateException unused2) {
                        }
                    }
                    accessibilityDelegate.view.invalidate();
                    NodeWithBounds scrolledNode = (NodeWithBounds) accessibilityDelegate.currentNodes().get(virtualViewId);
                    if (scrolledNode != null) {
                        AccessNode semanticNode = scrolledNode.node;
                        UiNode scrolledLayout;
                        if (semanticNode != null && (scrolledLayout = semanticNode.layoutNode) != null) {
                            // Ranges are stored under the scrolled node's virtual id, and its
                            // subtree is reported changed, only when that node has a semantics
                            // node with a layout node.
                            if (horizontalRange != null) {
                                accessibilityDelegate.horizontalRanges.put(virtualViewId, horizontalRange);
                            }
                            if (verticalRange != null) {
                                accessibilityDelegate.verticalRanges.put(virtualViewId, verticalRange);
                            }
                            accessibilityDelegate.notifySubtreeChanged(scrolledLayout);
                        }
                    }
                }
                // Storing the current values makes the next run measure movement from this point.
                // A missing range leaves its last value as it was, and the casts require the range
                // values to be Float.
                if (horizontalRange != null) {
                    observation.lastX = (Float) horizontalRange.value.invoke();
                }
                if (verticalRange != null) {
                    observation.lastY = (Float) verticalRange.value.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                ((Holder) this.first).value = ((ScopeProvider) this.second).invoke();
                return Unit.INSTANCE;
            case 5:
                ((ValueSink) this.first).accept(this.second);
                return Unit.INSTANCE;
            case 6:
                ((TrackerHolder) this.first).current = (ScopeProvider) this.second;
                return Unit.INSTANCE;
            case 7:
                BackgroundNode backgroundNode = (BackgroundNode) this.first;
                ContentDrawer contentDrawer = (ContentDrawer) this.second;
                // Rebuilds the outline from the draw area's current size and the drawer's layout
                // direction, replacing the previous outline.
                backgroundNode.outline = backgroundNode.shape.createOutline(contentDrawer.drawArea.size(), contentDrawer.getLayoutDirection(), contentDrawer);
                return Unit.INSTANCE;
            case 8:
                TransformChain transformChain = (TransformChain) this.first;
                ContentValue contentValue = (ContentValue) this.second;
                // A null chain returns the input unchanged. Otherwise each transform, in list
                // order, edits a scope seeded with the cached result, and the final value is
                // cached again. A null cached result falls back to the input.
                if (transformChain != null) {
                    StateList transforms = transformChain.transforms;
                    boolean empty = transforms.isEmpty();
                    ContentValue transformed = transformChain.result;
                    if (!empty) {
                        TransformScope transformScope = new TransformScope(transformed);
                        int transformCount = transforms.size();
                        for (; i < transformCount; i++) {
                            ((Callback2) transforms.get(i)).apply(transformScope);
                        }
                        transformed = transformScope.value;
                    }
                    transformChain.result = transformed;
                    if (transformed != null) {
                        contentValue = transformed;
                    }
                }
                return contentValue;
            case 9:
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                LaunchTarget launchTarget = (LaunchTarget) this.second;
                // Returns true without waiting on the call to w.
                BuildersKt.w(coroutineScope, null, new LaunchBlock(launchTarget, null, (byte) 0), 3);
                return Boolean.TRUE;
            case 10:
                ScopeProvider boundsProvider = (ScopeProvider) this.first;
                BoundsNode boundsNode = (BoundsNode) this.second;
                // Bounds from the provider win when they are non-null. Otherwise a node that is
                // still attached yields a rectangle at offset 0 with the node's size, and a
                // detached node yields null.
                if (boundsProvider != null) {
                    Bounds providedBounds = (Bounds) boundsProvider.invoke();
                    if (providedBounds != null) {
                        return providedBounds;
                    }
                }
                if (!boundsNode.getNode().isAttached) {
                    boundsNode = null;
                }
                if (boundsNode != null) {
                    result = Rects.fromOffsetAndSize(0L, SizeConversions.toSize(boundsNode.size));
                }
                return result;
            case 11:
                ((ItemDispatcher) this.first).onItem.apply((DispatchedItem) this.second);
                return Unit.INSTANCE;
            case 12:
                ScopeProvider scopeProvider3 = (ScopeProvider) this.first;
                MutableValue mutableValue = (MutableValue) this.second;
                // The provider runs before the flag is set to true.
                scopeProvider3.invoke();
                mutableValue.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                CompositionInspector inspector = (CompositionInspector) this.first;
                Object target = this.second;
                CompositionState composition = inspector.composition;
                SlotStore slotStore = composition.slotTable;
                SlotCursor cursor = slotStore.openReader();
                int group = 0;
                // Locate the group node or slot holding the target, directly or wrapped in an ObserverHolder
                found: {
                    search: {
                        try {
                            int nextGroup;
                            // Visits the groups in order. For each group it tests the node first
                            // and then each slot, and a match is either the target itself or an
                            // ObserverHolder whose wrapped value is the target.
                            groups: for (; group < slotStore.groupCount; group = nextGroup) {
                                checkNode: {
                                    if (cursor.isNode(group)) {
                                        Object node = cursor.node(group);
                                        if (node != target) {
                                            ObserverHolder observerHolder;
                                            if (node instanceof ObserverHolder) {
                                                observerHolder = (ObserverHolder) node;
                                            } else {
                                                observerHolder = null;
                                            }
                                            if ((observerHolder != null ? observerHolder.wrapped : null) != target) {
                                                break checkNode;
                                            }
                                        }
                                        // A match on a node records the group with no slot index.
                                        location = new SlotLocation(group, null);
                                        break search;
                                    }
                                }
                                int[] groupData = cursor.groups;
                                int slotStart = SlotMath.slotStart(groupData, group);
                                nextGroup = group + 1;
                                // The slot count is where the next group's slots start, read from
                                // groups, minus this group's start. The last group uses the total
                                // slotCount instead. For example, a start of 10 followed by a next
                                // start of 14 gives 4 slots.
                                int slotCount = (nextGroup < cursor.groupCount ? groupData[nextGroup * 5 + 4] : cursor.slotCount) - slotStart;
                                int slotIndex = 0;
                                while (slotIndex < slotCount) {
                                    Object slot = cursor.slot(group, slotIndex);
                                    if (slot != target) {
                                        ObserverHolder slotHolder;
                                        if (slot instanceof ObserverHolder) {
                                            slotHolder = (ObserverHolder) slot;
                                        } else {
                                            slotHolder = null;
                                        }
                                        if ((slotHolder != null ? slotHolder.wrapped : null) != target) {
                                            slotIndex++;
                                            continue;
                                        }
                                    }
                                    // A match on a slot records both the group and the slot index,
                                    // and ends the whole scan.
                                    location = new SlotLocation(group, slotIndex);
                                    result = location;
                                    break groups;
                                }
                            }
                            // Reaching the end without a match leaves result null.
                            break found;
                        } finally {
                            // The reader is closed on every exit, including when an exception is
                            // thrown.
                            cursor.close();
                        }
                    }
                    result = location;
                }
                List entries;
                // When a location is found, a second reader builds the path to it and is closed
                // even if that throws. With no match the entries are empty, but a SlotPath is
                // still returned with the composition's context.
                if (result != null) {
                    int locationGroup = location.group;
                    Integer locationSlot = location.slotIndex;
                    SlotCursor pathCursor = slotStore.openReader();
                    ArrayList path;
                    try {
                        path = SlotPathBuilder.collectPath(pathCursor, locationGroup, locationSlot);
                    } finally {
                        pathCursor.close();
                    }
                    entries = CollectionsKt.r0(path, composition.trailingEntries());
                } else {
                    entries = EmptyCollection.INSTANCE;
                }
                return new SlotPath(entries, composition.context);
            case 14:
                CompressImageActivity compressImageActivity = (CompressImageActivity) this.first;
                StateValue stateValue = (StateValue) this.second;
                int defaultFlags = CompressImageActivity.$stable;
                // Builds one ImageSink from the current settings. Each selected item is then
                // turned into an ImageSource, and items that convert to null are dropped.
                ImageViewModel imageViewModel = compressImageActivity.getImageViewModel();
                CompressionSettings settings = (CompressionSettings) stateValue.getValue();
                // Throws a NullPointerException when the settings value is null.
                settings.getClass();
                ImageSink imageSink = imageViewModel.createSink(settings, null);
                Iterable iterable = (Iterable) imageViewModel.selection.current;
                ArrayList arrayList = new ArrayList();
                for (ImageItem pickedItem : (Iterable<ImageItem>) iterable) {
                    ImageSource imageSource = (ImageSource) FileOperations.toImageSource(pickedItem);
                    if (imageSource != null) {
                        arrayList.add(imageSource);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionMapper.sizeOrDefault(arrayList, 10));
                int i10 = 0;
                // Each source becomes its own ImageRepository. Its request id is its position as a
                // string ("0", "1" and so on), it has a one-element source list, the fixed title
                // and the source's name, and every repository shares the one sink.
                for (Object obj3 : arrayList) {
                    int i11 = i10 + 1;
                    // The counter going negative means the int index overflowed, which is reported
                    // as an error.
                    if (i10 < 0) {
                        ComposeUtils.throwIndexOverflow();
                        throw null;
                    }
                    MediaSource mediaSource = (ImageSource) obj3;
                    arrayList2.add(new ImageRepository(new RequestId(String.valueOf(i10)), ComposeUtils.singletonListOf(mediaSource), "Compress Image", mediaSource.name, imageSink));
                    i10 = i11;
                }
                try {
                    ArrayList arrayList3 = new ArrayList(CollectionMapper.sizeOrDefault(arrayList2, 10));
                    int size3 = arrayList2.size();
                    while (i < size3) {
                        Object entry = arrayList2.get(i);
                        i++;
                        arrayList3.add(((ImageRepository) entry).sources);
                    }
                    // Analytics use the algorithm of the sink of the repository returned by j0;
                    // with no repository, sink or algorithm, nothing is logged. Any Throwable in
                    // this block is swallowed, so logging never blocks the hand-off below.
                    ImageRepository imageRepository = (ImageRepository) CollectionsKt.j0(arrayList2);
                    ImageSink firstSink;
                    CompressionAlgorithm algorithm;
                    if (imageRepository != null && (firstSink = imageRepository.sink) != null && (algorithm = firstSink.algorithm) != null) {
                        // The logged image count is the number of repositories, which is one per
                        // source that converted.
                        int imageCount = arrayList3.size();
                        Bundle bundle = new Bundle();
                        bundle.putString("image_count", String.valueOf(imageCount));
                        bundle.putString("compression_algorithm", algorithm.id);
                        FirebaseAnalytics compressAnalytics = Event.analytics();
                        if (compressAnalytics != null) {
                            compressAnalytics.logEvent("compress_image", bundle);
                        }
                        // Each event is logged only when Event.analytics returns non-null. For
                        // example, a QuickCompression at 70 logs "compress_image" and then
                        // "quick_compress" with the percentage "70".
                        boolean z = algorithm instanceof QuickCompression;
                        if (z) {
                            QuickCompression quickCompression = (QuickCompression) algorithm;
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("percentage", String.valueOf(quickCompression.percentage));
                            FirebaseAnalytics quickAnalytics = Event.analytics();
                            if (quickAnalytics != null) {
                                quickAnalytics.logEvent("quick_compress", bundle2);
                            }
                        } else if (algorithm instanceof FileSizeCompression) {
                            FileSizeCompression sizeCompression = (FileSizeCompression) algorithm;
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("file_size_kb", String.valueOf(sizeCompression.targetSize.kilobytes));
                            FirebaseAnalytics sizeAnalytics = Event.analytics();
                            if (sizeAnalytics != null) {
                                sizeAnalytics.logEvent("file_size_compress", bundle3);
                            }
                        } else if (algorithm instanceof PresetCompression) {
                            Event.logPreset((PresetCompression) algorithm);
                        } else if (algorithm instanceof ManualCompression) {
                            ManualCompression manualCompression = (ManualCompression) algorithm;
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("scale", String.valueOf(manualCompression.scale));
                            bundle4.putString("quality", String.valueOf(manualCompression.quality));
                            FirebaseAnalytics manualAnalytics = Event.analytics();
                            if (manualAnalytics != null) {
                                manualAnalytics.logEvent("scale_manual_compress", bundle4);
                            }
                        } else if (!z) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                } catch (Throwable unused3) {
                }
                // The follow-up task (stateId 15) gets the activity and the repositories. It runs
                // immediately when there is no permission requester; otherwise it is passed to
                // request inside a Finisher, together with a CallbackAdapter built on
                // HandlerConfig 20.
                TaskRunner taskRunner = new TaskRunner(compressImageActivity, arrayList2, (byte) 15);
                HandlerConfig handlerConfig = new HandlerConfig((byte) 20);
                PermissionRequester dependencies = compressImageActivity.permissionRequester;
                if (dependencies == null) {
                    taskRunner.invoke();
                } else {
                    dependencies.request(new Finisher(taskRunner, (byte) 13), new CallbackAdapter(handlerConfig, (byte) 14));
                }
                return Unit.INSTANCE;
            case 15:
                Context context = (CompressImageActivity) this.first;
                ArrayList arrayList4 = (ArrayList) this.second;
                int defaultFlags2 = CompressImageActivity.$stable;
                HandoffSlot taggedHolder = CompressImageBaseActivity.stateHolder;
                int size2 = arrayList4.size();
                Bundle bundle5 = new Bundle();
                // The number of repositories is logged under the "video_count" key.
                bundle5.putInt("video_count", size2);
                try {
                    // Failing to get the analytics instance leaves result null, so logging is
                    // skipped but the activity is still started.
                    ComponentRegistry registry = ComponentRegistry.getInstance();
                    registry.ensureAlive();
                    analytics = FirebaseAnalytics.getInstance(registry.context);
                    result = analytics;
                } catch (Exception unused4) {
                }
                if (result != null) {
                    analytics.logEvent("start_work", bundle5);
                }
                Intent intent = new Intent(context, CompressImageProcessingActivity.class);
                HandoffSlot taggedHolder2 = CompressImageBaseActivity.stateHolder;
                // The repository list is published on the shared stateHolder, under its primary
                // lock, before the processing activity is started.
                synchronized (taggedHolder2.primary) {
                    taggedHolder2.secondary = arrayList4;
                }
                context.startActivity(intent);
                return Unit.INSTANCE;
            case 16:
                ((Callback2) this.first).apply((ActionEvent) this.second);
                return Unit.INSTANCE;
            case 17:
                // Converts the mapped coordinates into a packed long and wraps it as a
                // PackedOffset.
                return new PackedOffset(FileOperations.toPackedLong(((PositionMapper) this.first).map((LayoutCoordinator) ((ScopeProvider) this.second).invoke())));
            case 18:
                ((ResultOwner) this.first).onResult.apply((ResultItem) this.second);
                return Unit.INSTANCE;
            case 19:
                EnumTypeSerializer enumSerializer = (EnumTypeSerializer) this.first;
                String str = (String) this.second;
                Enum[] enumArr = enumSerializer.values;
                GeneratedDescriptor enumDescriptor = new EnumTypeDescriptor(enumArr.length, str);
                // The descriptor is sized to the number of enum constants, and each constant's
                // name is added in declaration order with the flag false.
                for (Enum entryValue : enumArr) {
                    enumDescriptor.addElement(entryValue.name(), false);
                }
                return enumDescriptor;
            case 20:
                ((Callback2) this.first).apply(ValueFactory.fromLong(Long.parseLong((String) ((MutableValue) this.second).getValue())));
                return Unit.INSTANCE;
            case 21:
                ((Holder) this.first).value = Resolver.resolve((PropertyHandle) this.second, DefaultContext.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                ((Holder) this.first).value = ((FunctionHandle) this.second).computeType();
                return Unit.INSTANCE;
            case 23:
                ((Holder) this.first).value = Resolver.resolve((ParameterHandle) this.second, DefaultContext.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                ((NodeCollector) this.first).add((ModifierNode) this.second);
                return Unit.INSTANCE;
            case 25:
                ChangeFlag changeFlag = (ChangeFlag) this.first;
                ScopeProvider scopeProvider4 = (ScopeProvider) this.second;
                // The fired flag makes the provider run only on the first call for a given
                // ChangeFlag.
                if (!changeFlag.fired) {
                    changeFlag.fired = true;
                    scopeProvider4.invoke();
                }
                return Unit.INSTANCE;
            case 26:
                ElementDescriptor elementDescriptor = (ElementDescriptor) this.first;
                JsonFormat jsonFormat = (JsonFormat) this.second;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Builds a map from each alternative name to the index of the element that
                // declares it, after the format and descriptor are validated.
                MathUtils.validate(jsonFormat, elementDescriptor);
                int elementCount = elementDescriptor.elementCount();
                for (int i13 = 0; i13 < elementCount; i13++) {
                    Iterable annotations = elementDescriptor.elementAnnotations(i13);
                    ArrayList arrayList5 = new ArrayList();
                    for (Object obj4 : annotations) {
                        if (obj4 instanceof AlternativeNames) {
                            arrayList5.add(obj4);
                        }
                    }
                    // Only elements with exactly one AlternativeNames annotation contribute;
                    // elements with none, or with several, are skipped.
                    AlternativeNames alternativeNames = (AlternativeNames) (arrayList5.size() == 1 ? arrayList5.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String str2 : names) {
                                String str3 = ComposeSupport.objectsEqual(elementDescriptor.kind(), SerialKinds.ENUM) ? "enum value" : "property";
                                // A name that is already mapped throws a JsonDecodingException
                                // naming both elements, called "enum value" for enum descriptors
                                // and "property" otherwise. For example, element 2 reusing a name
                                // from element 0 fails, and so does an element that lists the same
                                // name twice.
                                if (linkedHashMap.containsKey(str2)) {
                                    StringBuilder sb = new StringBuilder("The suggested name '");
                                    sb.append(str2);
                                    sb.append("' for ");
                                    sb.append(str3);
                                    sb.append(" ");
                                    sb.append(elementDescriptor.elementName(i13));
                                    sb.append(" is already one of the names for ");
                                    sb.append(str3);
                                    sb.append(" ");
                                    sb.append(elementDescriptor.elementName(((Number) MapAccess.getOrThrow(str2, linkedHashMap)).intValue()));
                                    sb.append(" in ");
                                    sb.append(elementDescriptor);
                                    String message = sb.toString();
                                    throw new JsonDecodingException(AppSetFeature.formatMessage(-1, message, null, null, null), message, -1, null, null, null);
                                }
                                linkedHashMap.put(str2, Integer.valueOf(i13));
                            }
                        }
                    }
                }
                // An empty map is returned as EmptyMapping.INSTANCE rather than the new
                // LinkedHashMap.
                return linkedHashMap.isEmpty() ? EmptyMapping.INSTANCE : linkedHashMap;
            case 27:
                UiNode layoutElement = (UiNode) this.first;
                Holder holder = (Holder) this.second;
                NodeChain sequence = layoutElement.nodes;
                // Does nothing unless the head's aggregate kinds contain bit 8. Otherwise the
                // chain is walked from the tail toward the head, and every node carrying that bit
                // is explored.
                if ((((ModifierNode) sequence.head).aggregateKinds & 8) != 0) {
                    for (ModifierNode chainNode = (TailNode) sequence.tail; chainNode != null; chainNode = chainNode.previous) {
                        if ((chainNode.kinds & 8) != 0) {
                            ModifierNode visiting = chainNode;
                            NodeVector stack = null;
                            while (visiting != null) {
                                if (visiting instanceof SemanticsProvider) {
                                    SemanticsProvider semanticsProvider = (SemanticsProvider) visiting;
                                    // A provider that clears descendants replaces the holder's
                                    // value with a new config marked clearing. One that merges
                                    // descendants marks the current config as merging. The
                                    // provider then writes its own properties into the holder's
                                    // config.
                                    if (semanticsProvider.clearsDescendants()) {
                                        SemanticsConfig config = new SemanticsConfig();
                                        holder.value = config;
                                        config.clearing = true;
                                    }
                                    if (semanticsProvider.mergesDescendants()) {
                                        ((SemanticsConfig) holder.value).merging = true;
                                    }
                                    semanticsProvider.applyTo((SemanticsReceiver) holder.value);
                                } else if ((visiting.kinds & 8) != 0 && visiting instanceof DelegatingNode) {
                                    ModifierNode delegated = ((DelegatingNode) visiting).delegate;
                                    int count = 0;
                                    for (; delegated != null; delegated = delegated.next) {
                                        if ((delegated.kinds & 8) != 0) {
                                            if (++count == 1) {
                                                visiting = delegated;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (visiting != null) {
                                                    stack.add(visiting);
                                                    visiting = null;
                                                }
                                                stack.add(delegated);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate, the walk continues with
                                    // it directly and does not pop.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next node comes off the stack, and an empty or
                                // missing stack ends this node's walk.
                                visiting = ContentStorageUtils.popOrNull(stack);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 28:
                LazyProvider lazyProvider = (LazyProvider) this.first;
                ListLayoutState listState = (ListLayoutState) this.second;
                ListItemProvider itemProvider = (ListItemProvider) lazyProvider.getValue();
                // List items are limited to the index range the list position's tracker currently
                // holds.
                RangedItems rangedItems = new RangedItems((IndexRange) listState.position.tracker.getValue(), itemProvider);
                return new ListLayoutItems(listState, itemProvider, rangedItems);
            default:
                LazyProvider lazyProvider2 = (LazyProvider) this.first;
                PlaylistCursor playlistCursor = (PlaylistCursor) this.second;
                GridItemProvider gridItemProvider = (GridItemProvider) lazyProvider2.getValue();
                // Grid items follow the same steps, using the cursor position's tracker, cast to
                // NearestRangeTracker.
                RangedItems rangedItems2 = new RangedItems((IndexRange) ((NearestRangeTracker) playlistCursor.position.rangeTracker).getValue(), gridItemProvider);
                return new GridLayoutItems(playlistCursor, gridItemProvider, rangedItems2);
        }
    }

    /**
     * Fixes stateId to 20, the branch that parses the state's string as a long and passes the
     * result to the callback.
     */
    public TaskRunner(Callback2 callback2, MutableValue mutableState) {
        this.stateId = 20;
        this.first = callback2;
        this.second = mutableState;
    }

    /**
     * b selects the branch, and obj and obj2 must have the types that branch casts them to.
     */
    public TaskRunner(Object obj, Object obj2, byte b) {
        this.stateId = b;
        this.first = obj;
        this.second = obj2;
    }
}

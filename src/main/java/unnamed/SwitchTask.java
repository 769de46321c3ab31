/*
 * Bundles many small zero-argument actions behind one ScopeProvider. Each instance carries a kind
 * byte and two objects, and run() switches on the kind, casts the two objects to the types that
 * case needs, and performs the action. Cases cover onboarding step changes, results-screen actions
 * such as export, app promotion and file replacement, settings launches, serial descriptor
 * building, hash slot scans, text-handle geometry and link opening. Most cases return Unit; a few
 * return a computed value such as a binding, a size, a descriptor or a packed offset.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.textclassifier.TextClassification;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldenex.compress.image.R;
import com.meldenex.compress.image.ui.CompressImageInteractiveOnboardingActivity;
import com.meldenex.compress.image.ui.CompressImagePermissionActivity;
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.ArrayList;
import java.util.List;

public final class SwitchTask implements ScopeProvider {
  public final byte __kind;

  public final Object __first;

  public final Object __second;

  /**
   * Kind 26 has no explicit case, so run() takes the default link-opening branch. The config
   * argument is accepted but not kept.
   */
  public SwitchTask(ConfigSource config, ModelSource first, ResultSource second) {
    this.__kind = 26;
    this.__first = first;
    this.__second = second;
  }

  /**
   * The caller picks the kind, and first and second must match the types that case casts them to,
   * or run() throws ClassCastException.
   */
  public SwitchTask(Object first, Object second, byte __kind) {
    this.__kind = __kind;
    this.__first = first;
    this.__second = second;
  }

  @Override
  public final Object run() {
    byte kind = this.__kind;
    // Case 23 uses this as the request code when the classified text is null.
    int fallbackRequestCode = 0;
    Throwable cause = null;
    FirebaseAnalytics analytics = null;
    // Early exits that return result before it is assigned give back null, not Unit.
    Object result = null;
    Unit done = Unit.INSTANCE;
    Object second = this.__second;
    Object first = this.__first;
    switch (kind) {
      case (byte) 0: {
        SourceState source = (SourceState) first;
        TargetState target = (TargetState) second;
        Mode mode = Mode.INSTANCE;
        return new ModeBinding(source, mode, target);
      }
      case (byte) 1: {
        MeasuredContainer container = (MeasuredContainer) second;
        DensityInfo densityInfo = Containers.resolve(container).densityInfo;
        container.widthState.getIntValue();
        int height = container.heightState.getIntValue();
        // Returns one third of the container height; for a height of 300 this is about 100.
        return Sizes.of(0.33333334F * height);
      }
      case (byte) 2: {
        SheetState sheetState = (SheetState) first;
        CoroutineScope scope = (CoroutineScope) second;
        // The sheet coroutine is launched only when the anchors include PartiallyExpanded, but
        // TRUE is returned either way.
        if ((Boolean) sheetState.anchoredState.anchors.hasAnchor(SheetValue.PartiallyExpanded)) {
          Tasks.launch(scope, null, new SheetBlock(sheetState, null, (byte) 7), 3);
        }
        return Boolean.TRUE;
      }
      case (byte) 3: {
        MonetizationModel model = (MonetizationModel) first;
        ScopeProvider onDone = (ScopeProvider) second;
        ActionQueue queue = model.actionQueue;
        long currentTimeMillis = System.currentTimeMillis();
        // trySend does not suspend; a FailedResult means the channel did not take the timestamp
        // action.
        Object sendResult = ((BufferedChannel) queue.channel).trySend(new TimestampAction(currentTimeMillis));
        if (sendResult instanceof FailedResult) {
          CrashReporter reporter = (CrashReporter) CoreApp.getInstance().getComponent(CrashReporter.class);
          if (reporter == null) {
            Logs.warn("FirebaseCrashlytics component is not present.");
            // With no crash reporter this returns null early, and onDone is not run.
            return result;
          }
          FailedResult failure = (FailedResult) sendResult;
          ClosedResult closed;
          // Only a closed channel supplies a cause; any other failure is reported with a null
          // cause.
          if (failure instanceof ClosedResult) {
            closed = (ClosedResult) failure;
          } else {
            closed = null;
          }
          if (closed != null) {
            cause = closed.cause;
            result = cause;
          }
          reporter.record(new IllegalStateException("Failed to enqueue monetization action.", cause));
        }
        // Runs when the send succeeded, and also after a failure has been reported.
        onDone.run();
        result = done;
        return result;
      }
      case (byte) 4: {
        CompressImageInteractiveOnboardingActivity activity = (CompressImageInteractiveOnboardingActivity) first;
        StepCallback callback = (StepCallback) second;
        OnboardingViewModel viewModel = (OnboardingViewModel) activity.onboardingViewModel.getValue();
        OnboardingBlock block = new OnboardingBlock(callback, activity, null, (byte) 4);
        Job job = viewModel.pendingJob;
        // Only one pending step job at a time.
        if (job == null || !job.isActive()) {
          CoroutineScope scope = Scopes.of(viewModel);
          CoroutineDispatcher background = DispatcherDefaults.background;
          // The new job is stored so that later calls skip launching while it is still active. It
          // runs on the main UI dispatcher.
          viewModel.pendingJob = Tasks.launch(scope, UiDispatchers.main, new ViewModelBlock(viewModel, block, null, (byte) 1), 2);
        }
        return done;
      }
      case (byte) 5: {
        CompressImageInteractiveOnboardingActivity activity = (CompressImageInteractiveOnboardingActivity) first;
        ConsentStatus status = (ConsentStatus) second;
        OnboardingViewModel viewModel = (OnboardingViewModel) activity.onboardingViewModel.getValue();
        boolean complete = status.isComplete();
        boolean paywallEnabled = activity.isCancellable;
        Emitter stepState = viewModel.stepState;
        int ordinal = ((OnboardingStep) stepState.getCurrent()).ordinal();
        OnboardingStep next = OnboardingStep.CONSENT_FORM;
        OnboardingStep finish = OnboardingStep.FINISH;
        // Chooses the next step by the current ordinal. From 0, complete consent goes to FINISH;
        // if not complete it goes to PAYWALL when isCancellable is set, else CONSENT_FORM. From 1
        // it goes to FINISH only when complete and otherwise stays at CONSENT_FORM. From 2 or 3 it
        // goes to FINISH. Any other ordinal calls noMatch and returns null. Example: ordinal 0,
        // not complete, cancellable gives PAYWALL.
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2 && ordinal != 3) {
              Branches.noMatch();
              return result;
            }
            next = finish;
          } else if (complete) {
            next = finish;
          }
        } else if (!complete) {
          if (paywallEnabled) {
            next = OnboardingStep.PAYWALL;
          }
        } else {
          next = finish;
        }
        stepState.update(next);
        result = done;
        return result;
      }
      case (byte) 6: {
        ActionEvent event = (ActionEvent) first;
        ScopeProvider onDismiss = (ScopeProvider) second;
        // Only the dismiss event runs onDismiss; other events are ignored.
        if (Checks.areEqual(event, DismissEvent.INSTANCE)) {
          onDismiss.run();
        }
        return done;
      }
      case (byte) 7: {
        CountedHolder holder = (CountedHolder) first;
        Finisher finisher = (Finisher) second;
        // Finishes only when the counter is at zero; any other count does nothing.
        if (((RefCounter) holder.counter).get() == 0) {
          finisher.finish();
        }
        return done;
      }
      case (byte) 8: {
        String serialName = (String) first;
        FieldSource fieldSource = (FieldSource) second;
        // Builds an object-kind serial descriptor with no type parameters; the DescriptorBlock
        // supplies its contents.
        return Descriptors.build(serialName, StructureKinds.OBJECT, new TypeDescriptor[0], new DescriptorBlock(fieldSource, (byte) 19));
      }
      case (byte) 9: {
        ResultsActivity host = (ImageOperationResultsActivityImpl) first;
        Uri uri = (Uri) second;
        ResultsViewModel viewModel = host.resultsViewModel();
        List pending = host.resultsViewModel().pendingUris;
        ResultsBlock block = new ResultsBlock(host, null, (byte) 2);
        viewModel.pendingUris = pending;
        CoroutineScope scope = Scopes.of(viewModel);
        CoroutineDispatcher background = DispatcherDefaults.background;
        // Passes the pending list, the uri and a ResultsBlock for the host to an ExportBlock,
        // launched in the view model's scope on the main UI dispatcher.
        Tasks.launch(scope, UiDispatchers.main, new ExportBlock(viewModel, pending, block, uri, null), 2);
        return done;
      }
      case (byte) 10: {
        AppPromotion promotion = (AppPromotion) first;
        ResultsActivity host = (ResultsActivity) second;
        // A null promotion does nothing and returns Unit.
        if (promotion != null) {
          Iterable items = (Iterable) host.resultsViewModel().resultItems.getCurrent();
          // Sizes the list of result URIs with sizeOrDefault, using 10 as the default.
          int capacity = CollectionUtils.sizeOrDefault(items, 10);
          ArrayList list = new ArrayList<>(capacity);
          for (ResultItem item : (Iterable<ResultItem>) items) {
            list.add(item.uri);
          }
          String currentAppId = ((ImageOperationResultsActivityImpl) host).currentAppId;
          String sourceTag = ((ImageOperationResultsActivityImpl) host).sourceTag;
          List knownApps = StoreLinks.KNOWN_APPS;
          String appId = promotion.appId;
          PackageManager packageManager = host.getPackageManager();
          String packageName = promotion.packageName;
          // Not installed: send the user to the store instead.
          try {
            packageManager.getPackageInfo(packageName, 0);
          } catch (Throwable notInstalled) {
            // Any Throwable from getPackageInfo counts as not installed, so it is logged as a
            // store visit and the store is opened.
            AppEvents.log(packageName, AppAction.OPEN_PLAY_STORE);
            StoreLinks.openStore(host, packageName);
            result = done;
            return result;
          }
          AppEvents.log(packageName, AppAction.OPEN_APP);
          // When the promoted app id equals the current app id, the collected URIs are shared to
          // it through a share intent. Otherwise the app's launch intent is started.
          boolean sameApp = currentAppId.equals(appId);
          AppAction failedAction = AppAction.FAILED_TO_OPEN_APP;
          if (sameApp) {
            try {
              host.startActivity(ShareIntents.buildShareIntent(host, list, appId, sourceTag, packageName));
            } catch (Throwable launchError) {
              CrashReporter reporter = (CrashReporter) CoreApp.getInstance().getComponent(CrashReporter.class);
              if (reporter == null) {
                Logs.warn("FirebaseCrashlytics component is not present.");
                // With no crash reporter this returns null, and the failed-open log and the store
                // fallback are skipped.
                return result;
              }
              reporter.record(launchError);
              AppEvents.log(packageName, failedAction);
              StoreLinks.openStore(host, packageName);
            }
          } else {
            // A null launch intent is logged as a failed open, and the store is opened instead.
            Intent launchIntentForPackage = host.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
              host.startActivity(launchIntentForPackage);
            } else {
              AppEvents.log(packageName, failedAction);
              StoreLinks.openStore(host, packageName);
            }
          }
        }
        result = done;
        return result;
      }
      case (byte) 11: {
        ResultsActivity host = (ResultsActivity) first;
        ResultItem item = (ResultItem) second;
        host.resultsViewModel().onItemClicked(item);
        return done;
      }
      case (byte) 12: {
        ReplaceController controller = (ReplaceController) first;
        Iterable iterable = (List) second;
        // If replacement is not supported, a snackbar with the failure text and a learn-more
        // action is shown on the UI thread. Otherwise a confirmation dialog is shown before
        // replacing.
        if (!ReplaceController.replaceSupported) {
          ResultsActivity activity = controller.owner.host;
          String learnMoreText = activity.getString(((ImageOperationResultsActivityImpl) activity).appNameRes);
          HostAction hostAction = new HostAction(activity, (byte) 3);
          String failedText = activity.getString(R.string.replace_failed);
          String learnMoreLabel = activity.getString(R.string.learn_more);
          LinkAction linkAction = new LinkAction(activity, learnMoreText, hostAction, (byte) 13);
          SnackbarAction snackbarAction = new SnackbarAction(learnMoreLabel, linkAction);
          activity.runOnUiThread(new SnackbarTask(activity, failedText, snackbarAction, (byte) 3));
        } else {
          ArrayList list = new ArrayList<>();
          // Only SingleImageItem entries are handed to the confirm action; other items are
          // dropped.
          for (Object item : iterable) {
            if (item instanceof SingleImageItem) {
              list.add(item);
            }
          }
          ResultsActivity activity = controller.activity;
          ReplaceConfirmAction replaceAction = new ReplaceConfirmAction(controller, list, (byte) 8);
          DialogButton confirm = new DialogButton(android.R.string.ok, replaceAction, (byte) 1);
          // The cancel button carries no action.
          DialogButton cancel = new DialogButton(android.R.string.cancel, null, (byte) 1);
          new ConfirmDialog(activity, R.drawable.ic_replace_file_outline, R.string.replace_original_file,
              R.string.delete_rationale, true, confirm, cancel).show();
        }
        // Runs on both branches. A failed analytics lookup is swallowed, and result is then used
        // only as a marker that an instance was obtained.
        try {
          CoreApp app = CoreApp.getInstance();
          app.ensureNotDeleted();
          analytics = FirebaseAnalytics.getInstance(app.appContext);
          result = analytics;
        } catch (Exception ignored) {}
        if (result != null) {
          Helpers.logSimpleEvent(analytics, "operation_results_replace_all_clicked");
        }
        return done;
      }
      case (byte) 13: {
        CoroutineScope scope = (CoroutineScope) first;
        PendingState pendingState = (PendingState) second;
        Tasks.launch(scope, null, new StateBlock(pendingState, null, (byte) 21), 3);
        return done;
      }
      case (byte) 14: {
        ((ValueCallback) first).accept(((Choice) second).value);
        return done;
      }
      case (byte) 15: {
        CompressImagePermissionActivity activity = (CompressImagePermissionActivity) first;
        ActivityLauncher launcher = activity.requestLauncher;
        ValueState requestState = (MutableValueState) second;
        // Falls back to the app details screen, then reports the failure.
        try {
          // A missing request is turned into an exception, so it takes the same fallback path as a
          // failed launch.
          if ((PermissionRequest) requestState.getValue() == null) {
            throw new IllegalStateException("Intent is not set");
          }
          launcher.launch(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), null);
        } catch (Throwable launchError) {
          try {
            ((PermissionRequest) requestState.getValue()).getClass();
            String packageName = activity.getPackageName();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
            launcher.launch(intent, null);
          } catch (Throwable settingsError) {
            ((PermissionRequest) requestState.getValue()).getClass();
            // The event's permission value is the last element that Texts.split returns for the
            // battery-optimization name.
            Bundle bundle = Bundles.of("permission",
                (String) Lists.lastOf(Texts.split("BATTERY_OPTIMIZATION", new String[]{"."}, 6)));
            try {
              CoreApp app = CoreApp.getInstance();
              app.ensureNotDeleted();
              analytics = FirebaseAnalytics.getInstance(app.appContext);
              result = analytics;
            } catch (Exception ignored) {}
            if (result != null) {
              analytics.logEvent("failed_to_request_permission", bundle);
            }
            // The failure message is posted to the view model whether or not analytics was
            // available.
            activity.getPermissionViewModel().messages.update(activity.getString(R.string.failed_to_request_permission));
          }
        }
        return done;
      }
      // Passes the float state truncated toward zero by the int cast: 2.9 becomes 2 and -2.9
      // becomes -2.
      case (byte) 16: {
        ((ValueCallback) first).accept((int) ((FloatState) second).getFloatValue());
        return done;
      }
      case (byte) 17: {
        HashSlots slots = (HashSlots) first;
        ScopeTracker tracker = (ScopeTracker) second;
        Object[] elements = slots.elements;
        long[] metadata = slots.metadata;
        // Groups 0 through lastGroup are scanned, which is one fewer than the metadata length; an
        // array of length 1 skips the scan.
        int lastGroup = metadata.length - 2;
        // Visits every occupied slot, eight metadata bytes per group.
        if (lastGroup >= 0) {
          int group = 0;
          while (true) {
            long word = metadata[group];
            // Skips a group only when every byte has its top bit set and its lowest bit clear (the
            // constant equals 0x8080808080808080L). Otherwise each byte in the group is checked.
            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
              // Gives 8 while group is below lastGroup and 7 at lastGroup. With lastGroup 2: group
              // 0 gives ~(-2)=1, so 1>>>31 is 0 and the count is 8; group 2 gives ~0=-1, so the
              // count is 7.
              int slotCount = 8 - (~(group - lastGroup) >>> 31);
              for (int slot = 0; slot < slotCount; slot++) {
                // A low byte under 128 (top bit clear) marks a slot whose element is recorded. The
                // element index is group*8 plus slot.
                if ((0xffL & word) < 128L) {
                  tracker.record(elements[(group << 3) + slot]);
                }
                word >>= 8;
              }
              // Only the last group has fewer than 8 slots, so the scan ends after it.
              if (slotCount != 8) {
                return done;
              }
            }
            if (group == lastGroup) {
              return done;
            }
            group++;
          }
        }
        return done;
      }
      case (byte) 18: {
        LayoutAnchor anchor = (LayoutAnchor) first;
        MutableValueState lastPosition = (MutableValueState) second;
        Placement placement = anchor.coordinates;
        long position;
        // While attached, the bounds center is cached, so a detached anchor reports the last
        // stored position.
        if (placement.isAttached()) {
          position = Geometry.boundsOf(placement, true).center();
          lastPosition.setValue(new PackedOffset(position));
        } else {
          position = ((PackedOffset) lastPosition.getValue()).packed;
        }
        return new PackedOffset(position);
      }
      case (byte) 19: {
        String serialName = (String) first;
        ListSource listSource = (ListSource) second;
        return Descriptors.build(serialName, ListKinds.LIST, new TypeDescriptor[0], new ElementsBlock(listSource, (byte) 0));
      }
      case (byte) 20: {
        Key key = (Key) first;
        Registration registration = (Registration) second;
        // When the keys differ, entries selected by a KeyMatcher for the given key are removed,
        // and the subscription, if any, is removed from its tracker.
        if (!Checks.areEqual(key, registration.key)) {
          MutableLists.removeMatching(registration.entries, new KeyMatcher(key, (byte) 9));
          ScopeSubscription subscription = registration.subscription;
          if (subscription != null) {
            ScopeTracker tracker = subscription.tracker;
            if (tracker != null) {
              tracker.remove(subscription, null);
            }
          }
        }
        return done;
      }
      case (byte) 21: {
        EventSource source = (EventSource) first;
        ValueCallback callback = (ValueCallback) second;
        return new EventHandler(source, callback);
      }
      case (byte) 22: {
        Pager pager = (Pager) first;
        ScopeProvider onFinished = (ScopeProvider) second;
        IntState index = pager.index;
        // Advances the index and then calls onFinished once it reaches the page count. With 3
        // pages, moving from 2 to 3 calls it, and every later call does too.
        index.setIntValue(index.getIntValue() + 1);
        if (index.getIntValue() >= pager.pages.size()) {
          onFinished.run();
        }
        return done;
      }
      case (byte) 23: {
        Context context = (Context) first;
        TextClassification classification = (TextClassification) second;
        String text = classification.getText();
        // Uses the text's hash as the request code, or 0 when the text is null, so texts with
        // different hashes get separate pending intents.
        Checks.consume(PendingIntent.getActivity(context, text != null ? text.hashCode() : fallbackRequestCode,
            classification.getIntent(), 201326592));
        return done;
      }
      case (byte) 24: {
        CoroutineScope scope = (CoroutineScope) first;
        ValueCallback callback = (ValueCallback) second;
        // Launches a CallbackBlock in the given scope; no value is returned to the callback here.
        Tasks.launch(scope, null, new CallbackBlock(callback, null), 1);
        return done;
      }
      case (byte) 25: {
        SelectionManager manager = (SelectionManager) first;
        // The container size is a packed long; its high 32 bits are used below as the horizontal
        // limit.
        long containerSize = ((PackedSize) ((MutableValueState) second).getValue()).packed;
        PackedOffset dragPosition = manager.currentDragPosition();
        // Stays unspecified unless a handle is dragged over laid-out text.
        long center = 9205357640488583168L;
        if (dragPosition != null) {
          long localDrag = dragPosition.packed;
          StyledText styledText = manager.text();
          if (styledText != null && styledText.text.length() != 0) {
            HandleKind handle = (HandleKind) manager.draggingHandle.getValue();
            if (handle != null) {
              long rawOffset;
              switch (handle) {
                case CURSOR:
                case SELECTION_START: {
                  long selection = manager.value().selection;
                  int marker = PackedRange.MARKER;
                  // Cursor and start handles use the high 32 bits of the packed selection, and the
                  // end handle uses the low 32 bits.
                  rawOffset = selection >> 32;
                  break;
                }
                case SELECTION_END: {
                  long selection = manager.value().selection;
                  int marker = PackedRange.MARKER;
                  rawOffset = selection & 0xffffffffL;
                  break;
                }
                default:
                  Branches.noMatch();
                  return result;
              }
              int offset = (int) rawOffset;
              LayoutState layoutState = manager.layoutState;
              if (layoutState != null) {
                TextLayout layout = layoutState.layoutResult();
                if (layout != null) {
                  LayoutState currentState = manager.layoutState;
                  if (currentState != null) {
                    StyledText layoutText = (StyledText) currentState.input.text;
                    if (layoutText != null) {
                      // Maps the offset into transformed text and clamps it to [0, length] so that
                      // the line lookup stays in range.
                      int transformed = Ranges.clampInt(manager.offsetMapping.toTransformed(offset), 0, layoutText.text.length());
                      // The drag x is the float stored in the high 32 bits of the local drag
                      // position.
                      float dragX = Float.intBitsToFloat((int) (layout.toLocal(localDrag) >> 32));
                      TextLines lines = layout.lines;
                      LineIndex lineIndex = lines.lineIndex;
                      int line = lineIndex.lineForOffset(transformed);
                      float lineLeft = lines.lineLeft(line);
                      float lineRight = lines.lineRight(line);
                      // Clamps x to the line's horizontal span. Min and max keep this correct when
                      // lineLeft is greater than lineRight.
                      float centerX = Ranges.clampFloat(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                      // The center is set only if the container size is zero or the drag is within
                      // half the container's high int of the clamped x. Example: a high int of 40
                      // gives a limit of 20, so a drag at 100 on a line ending at 70 is 30 away
                      // and is rejected.
                      if (PackedSize.equal(containerSize, 0L)
                          || !(Math.abs(dragX - centerX) > (int) (containerSize >> 32) / 2)) {
                        float lineTop = lineIndex.lineTop(line);
                        // The vertical center is halfway between the line's top and bottom.
                        float centerY = (lineIndex.lineBottom(line) - lineTop) / 2.0F + lineTop;
                        // Packs the x float bits into the high 32 bits and the y bits into the low
                        // 32 bits.
                        center = (long) Float.floatToRawIntBits(centerX) << 32
                            | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                      }
                    }
                  }
                }
              }
            }
          }
        }
        result = new PackedOffset(center);
        return result;
      }
      default: {
        ModelSource modelSource = (ModelSource) first;
        ResultSource opener = (ResultSource) second;
        LinkTarget target = (LinkTarget) modelSource.model;
        // Only URL targets are opened; any other target does nothing.
        if (target instanceof UrlTarget) {
          try {
            String url = ((UrlTarget) target).url;
            try {
              Context context = opener.context;
              Uri uri = Uri.parse(url);
              context.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException notFound) {
              String message = Helpers.join("Can't open ", url, ".");
              // This exception is caught by the outer handler, so a URL with no matching activity
              // ends quietly with Unit.
              throw new IllegalArgumentException(message, notFound);
            }
          } catch (IllegalArgumentException ignored) {}
        }
        return done;
      }
    }
  }
}

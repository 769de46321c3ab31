/*
 * Single-argument callback for the results screen whose kind selects the event it handles. Events
 * cover loaded items, a clear-selection-or-finish action, finished-operation counts that may lead
 * to a review prompt, and secondary loading. They also cover replace failures and errors; delete,
 * rename and move outcomes; the save-location flag; and a monetization refresh. Each branch reads
 * the activity's view models or monetization presenter, does UI or analytics work and returns the
 * unit value. Unexpected result subclasses go to Errors.unexpected. Some branches post to the UI
 * thread or launch coroutines on lifecycle or view-model scopes instead of working inline.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldenex.compress.image.R;
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ResultsActivityHandler implements Callback2 {
    /**
     * Fixed at construction. Values 0 to 9 each select one branch of invoke, and any other value
     * runs the monetization refresh branch.
     */
    public final byte kind;
    public final ResultsActivityBase activity;

    public ResultsActivityHandler(ResultsActivityBase activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        final byte kind = this.kind;
        final ResultsActivityBase activity = this.activity;
        switch (kind) {
            case 0: {
                List list = (List) object;
                // A null list is ignored entirely: items, replacements and the sync launch are all
                // skipped.
                if (list != null) {
                    activity.getMainViewModel().setItems(list);
                    SecondaryViewModel secondaryViewModel = (SecondaryViewModel) activity.secondaryViewModel$delegate.getValue();
                    // Resets the secondary model's replacements whenever a new list arrives, then
                    // launches the entitlement sync on the activity's lifecycle scope.
                    secondaryViewModel.replacements.set(null);
                    CoroutineLauncher.launch(RandomUtils.getLifecycleScope(activity), null, new EntitlementSyncLambda(activity, null, (byte) 3), 3);
                }
                return UnitValue.INSTANCE;
            }

            case 1: {
                // getClass() only acts as a null check, so a null argument throws
                // NullPointerException. Later branches use the same idiom.
                object.getClass();
                // With a non-empty selection the call only clears it. Only a call with nothing
                // selected finishes the activity.
                if (!((Collection) activity.getMainViewModel().selection.items).isEmpty()) {
                    activity.getMainViewModel().selection.set(SelectionCleared.INSTANCE);
                } else {
                    activity.finish();
                }
                return UnitValue.INSTANCE;
            }

            case 2: {
                OperationResultsCount result = (OperationResultsCount) object;
                int successCount = result.successCount;
                int failureCount = result.failureCount;
                // The prompt path runs at most once per view model: only when some operations
                // succeeded, none failed and reviewShown is still false. Counts (3, 0) proceed;
                // (3, 1) or (0, 0) skip it.
                if (successCount > 0 && failureCount == 0 && !activity.getMainViewModel().reviewShown) {
                    // The activity must be an ImageOperationResultsActivityImpl, or this cast
                    // throws ClassCastException.
                    ImageOperationResultsActivityImpl inAppReviewWrapper = (ImageOperationResultsActivityImpl) activity;
                    int iconRes = inAppReviewWrapper.iconRes;
                    int appNameRes = inAppReviewWrapper.appNameRes;
                    HandlerConfig config = new HandlerConfig((byte) 3);

                    ImageFormatValueProvider itemsDescriptor = new ImageFormatValueProvider((byte) 27);
                    // -1 is the code reported when no review service is bound, and it also keys
                    // the message lookup below.
                    Integer errorCode = -1;
                    ChangeFlag reviewFlag = new ChangeFlag();

                    CompletionCallback listener = new CompletionCallback(reviewFlag, itemsDescriptor, (byte) 25);
                    // Labelled block so every outcome can break out to the shared reviewShown
                    // update after it.
                    reviewFlow: {
                        if (!Event.DISABLED) {
                            // -1 marks never shown and is mapped to null, so first-time prompts
                            // skip the cooldown checks and reach the custom request at the end.
                            long lastShownDate = activity.getSharedPreferences("in_app_review_shared_preferences", 0).getLong("in_app_review_last_shown_date", -1L);
                            Long previousReviewDate;
                            if (lastShownDate == -1L) {
                                previousReviewDate = null;
                            } else {
                                previousReviewDate = lastShownDate;
                            }

                            if (previousReviewDate != null) {
                                long previousReviewDateTime = previousReviewDate;
                                // 1728000000 ms is 20 days. Only a prompt shown within that window
                                // enters the rating and open-count checks; an older one falls
                                // through to the custom request. Example: shown 5 days ago stays
                                // inside.
                                long reviewCooldownPeriod = 1728000000L;
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - previousReviewDateTime < reviewCooldownPeriod) {
                                    int rating = activity.getSharedPreferences("in_app_review_shared_preferences", 0).getInt("in_app_review_user_rating", -1);
                                    Integer previousRating;
                                    if (rating == -1) {
                                        previousRating = null;
                                    } else {
                                        previousRating = rating;
                                    }
                                    // A stored rating below 4 within the cooldown leads to the
                                    // custom request again. A rating of 4 or more, or none, moves
                                    // on to the open-count check.
                                    if (previousRating != null && previousRating.intValue() < 4) {
                                        FallbackCallback runnable2 = new FallbackCallback(activity, (byte) 3);
                                        ReviewRequest request = new ReviewRequest(activity, iconRes, appNameRes, listener, runnable2);
                                        AdUtils.closeWith(request.build(), listener);
                                        break reviewFlow;
                                    }
                                    // Two or more recorded screen opens route to the platform
                                    // in-app review. Fewer log not_shown and complete the listener
                                    // without any prompt.
                                    if (activity.getSharedPreferences("persistentCounter_sharedPreferences", 0)
                                            .getInt("in_app_review_screen_open_count", 0) >= 2) {
                                        ChangeFlag deferredStatus = new ChangeFlag();
                                        CompletionCallback deferredListener = new CompletionCallback(deferredStatus, listener, (byte) 25);
                                        // When reviews are disabled or RenderRegistry reports no
                                        // availability, the deferred listener completes at once
                                        // and no task is made. The attempt event is still logged
                                        // below.
                                        if (Event.DISABLED) {
                                            deferredListener.complete();
                                        } else if (!RenderRegistry.isAvailable(activity)) {
                                            deferredListener.complete();
                                        } else {
                                            Context applicationContext = activity.getApplicationContext();
                                            // Prefers the application context, falling back to the
                                            // activity when it is null.
                                            Context context = applicationContext == null ? activity : applicationContext;
                                            Object[] formatArgs = new Object[1];
                                            ReviewClientWrapper reviewClientWrapper = new ReviewClientWrapper(new ReviewClient(context));
                                            ReviewClient reviewClient = (ReviewClient) reviewClientWrapper.delegate;
                                            formatArgs[0] = reviewClient.packageName;
                                            PlayLogger logger = ReviewClient.LOGGER;
                                            logger.log("requestInAppReview (%s)", formatArgs);
                                            ReviewService reviewService = reviewClient.service;
                                            PendingTask task;
                                            // Without a bound review service, a failed task is
                                            // built instead of posting a request, so the
                                            // completion listener below still runs on this path.
                                            if (reviewService == null) {
                                                Object[] emptyArgs = new Object[0];
                                                if (Log.isLoggable("PlayCore", 6)) {
                                                    Log.e("PlayCore",
                                                            PlayLogger.formatMessage(logger.tag,
                                                            "Play Store app is either not installed or not the official version",
                                                            emptyArgs));
                                                }
                                                Locale locale = Locale.getDefault();
                                                HashMap errorMessages = ReviewErrorCodes.MESSAGES;
                                                // The text after the colon is the table entry for
                                                // the code plus a reference suffix. For a code not
                                                // in MESSAGES it is empty.
                                                String finalMessage = String.format(locale, "Review Error(%d): %s", errorCode,
                                                        !errorMessages.containsKey(errorCode) ? ""
                                                        : (String) errorMessages.get(errorCode)
                                                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                                        + (String) ReviewErrorCodes.DOC_URLS.get(errorCode) + ")");
                                                Status errorCodeStatus = new Status(-1, finalMessage, null, null);
                                                task = TaskUtils.failedTask(new ReviewException(errorCodeStatus));
                                            } else {
                                                TaskSource taskSource = new TaskSource();
                                                ReviewTaskListener taskListener = new ReviewTaskListener(reviewClient, taskSource, taskSource);
                                                PostRunnable postRunnable = new PostRunnable(reviewService, taskSource, taskSource, taskListener);
                                                // The request is posted to the service's handler,
                                                // and task is the TaskSource's task that the
                                                // listener below is attached to.
                                                reviewService.getHandler().post(postRunnable);
                                                task = taskSource.task;
                                            }
                                            // The deferred listener wraps the outer listener and
                                            // is handed to ReviewCompleteListener together with
                                            // the config and client wrapper.
                                            task.addListener(new ReviewCompleteListener(deferredListener, activity, config, reviewClientWrapper));
                                        }
                                        Bundle attemptBundle = BundleUtils.bundleOf("outcome", "play_in_app_dialog_attempt");
                                        FirebaseAnalytics analytics = null;
                                        // Any failure getting the default app or analytics
                                        // instance is swallowed, and the event is then not logged.
                                        // Branch 4 repeats this pattern.
                                        try {
                                            DefaultApp app = DefaultApp.getInstance();
                                            app.checkState();
                                            analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                                        } catch (Exception e) {
                                            // analytics unavailable
                                        }
                                        if (analytics != null) {
                                            analytics.logEvent("review_flow_launched", attemptBundle);
                                        }
                                        break reviewFlow;
                                    }

                                    Bundle bundle = BundleUtils.bundleOf("outcome", "not_shown");
                                    FirebaseAnalytics analytics = null;
                                    try {
                                        DefaultApp app = DefaultApp.getInstance();
                                        app.checkState();
                                        analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                                    } catch (Exception e) {
                                        // analytics unavailable
                                    }
                                    if (analytics != null) {
                                        analytics.logEvent("review_flow_launched", bundle);
                                    }

                                    // Ends the flow without showing either prompt.
                                    listener.complete();
                                    break reviewFlow;
                                }
                            }

                            // Reached for first-time prompts and for prompts older than the
                            // cooldown. Builds the custom review request and passes it with the
                            // listener to AdUtils.closeWith.
                            FallbackCallback runnable = new FallbackCallback(activity, (byte) 3);
                            ReviewRequest request = new ReviewRequest(activity, iconRes, appNameRes, listener, runnable);
                            AdUtils.closeWith(request.build(), listener);
                        } else {
                            listener.complete();
                        }
                    }

                    // Runs after every path through the block, including the disabled case, so
                    // later counts never reopen the flow for this view model.
                    activity.getMainViewModel().reviewShown = true;

                }
                return UnitValue.INSTANCE;
            }

            case 3: {
                List list2 = (List) object;
                list2.getClass();
                SecondaryViewModel viewModel = (SecondaryViewModel) activity.secondaryViewModel$delegate.getValue();
                // Starts the load on the secondary view model's own scope with the received list.
                CoroutineLauncher.launch(AppUtils.getViewModelScope(viewModel), null, new SecondaryLoadLambda(viewModel, list2, null), 3);
                return UnitValue.INSTANCE;
            }

            case 4: {
                Iterable failures = (List) object;
                failures.getClass();

                // First pass logs one analytics event per failure, using the reason's string or
                // UNKNOWN when the reason or its toString is null.
                for (ReplaceFailure failure : (Iterable<ReplaceFailure>) failures) {
                    FailureReason reason = failure.reason;
                    String reasonName;
                    if (reason == null || (reasonName = reason.toString()) == null) {
                        reasonName = "UNKNOWN";
                    }
                    Bundle bundle = BundleUtils.bundleOf("reason", reasonName);
                    FirebaseAnalytics analytics = null;
                    try {
                        DefaultApp app = DefaultApp.getInstance();
                        app.checkState();
                        analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                    } catch (Exception e) {
                        // analytics unavailable
                    }
                    if (analytics != null) {
                        analytics.logEvent("operation_results_replace_uri_failed", bundle);
                    }
                }

                ResultsViewModel resultsViewModel = activity.getMainViewModel();
                // Second pass maps each failure to a ReplaceItem pairing the original and
                // replacement URIs with the reason, then replaces the main model's items. target
                // and replacement are dereferenced unchecked, so both must be non-null.
                ArrayList arrayList = new ArrayList(CollectionMapper.mapCapacity(failures, 10));

                for (ReplaceFailure failure : (Iterable<ReplaceFailure>) failures) {
                    ReplaceTarget target = failure.target;
                    Uri originalUri = target.originalUri;
                    ReplacementObject replacement = target.replacement;
                    Uri replacedUri = replacement.uri;
                    UriPair uriPair = new UriPair(originalUri, replacedUri);
                    ReasonWrapper reasonWrapper = new ReasonWrapper(failure.reason);
                    ReplaceItem replaceItem = new ReplaceItem(uriPair, reasonWrapper);
                    arrayList.add(replaceItem);
                }
                resultsViewModel.setItems(arrayList);
                return UnitValue.INSTANCE;
            }

            case 5: {
                ReplaceErrorEvent replaceErrorEvent = (ReplaceErrorEvent) object;
                replaceErrorEvent.getClass();

                // Casts to ImageOperationResultsActivityImpl again to read the app name resource.
                String appName = activity.getString(((ImageOperationResultsActivityImpl) activity).appNameRes);
                appName.getClass();

                LearnMoreAction callbackFunction = new LearnMoreAction(activity, (byte) 3);

                String failureMessage = activity.getString(R.string.replace_failed);
                failureMessage.getClass();

                String learnMoreText = activity.getString(R.string.learn_more);
                learnMoreText.getClass();

                DialogAction dialogAction = new DialogAction(activity, appName, callbackFunction, (byte) 13);
                LinkText linkText = new LinkText(learnMoreText, dialogAction);
                // The dialog, with the failure message and a learn-more link, is shown through
                // runOnUiThread, so this branch may be invoked off the UI thread.
                ShowDialogRunnable showDialogRunnable = new ShowDialogRunnable(activity, failureMessage, linkText, (byte) 3);
                activity.runOnUiThread(showDialogRunnable);

                return UnitValue.INSTANCE;
            }

            case 6: {
                DeleteResult deleteResult = (DeleteResult) object;
                String errorText;

                // Success, in-progress and cancelled results are silent. Only DeleteFailure shows
                // a message, built as the failure label, a colon, a space and the failure text.
                if (ComposeSupport.objectsEqual((DeleteResult) deleteResult, DeleteSuccess.INSTANCE)) {
                    return UnitValue.INSTANCE;
                } else if (deleteResult instanceof DeleteInProgress) {
                    // do nothing
                    return UnitValue.INSTANCE;
                } else if (ComposeSupport.objectsEqual((DeleteResult) deleteResult, DeleteCancelled.INSTANCE)) {
                    // do nothing
                    return UnitValue.INSTANCE;
                } else if (deleteResult instanceof DeleteFailure) {
                    StringBuilder textBuilder = new StringBuilder();
                    int resId = R.string.failed_to_delete_file;
                    String failedToDeleteFile = activity.getString(resId);
                    textBuilder = textBuilder.append(failedToDeleteFile).append(": ");
                    String message = ((DeleteFailure) deleteResult).message;
                    // A null message is appended as the text null by StringBuilder.
                    errorText = textBuilder.append(message).toString();

                    ResultsActivityBase.showOnUiThread(activity, errorText);
                    return UnitValue.INSTANCE;
                } else {
                    Errors.unexpected();
                    return null;
                }
            }

            case 7: {
                RenameResult renameResult = (RenameResult) object;

                // RenameNone and RenameIdle are ignored. For a RenameOutcome, only an ErrorResult
                // shows a message, and an ImageListResult returns quietly.
                if (ComposeSupport.objectsEqual((RenameResult) renameResult, RenameNone.INSTANCE)) {
                    return UnitValue.INSTANCE;
                } else if (ComposeSupport.objectsEqual((RenameResult) renameResult, RenameIdle.INSTANCE)) {
                    // do nothing
                    return UnitValue.INSTANCE;
                } else {
                    if (renameResult instanceof RenameOutcome) {
                        MediaResult mediaResult = ((RenameOutcome) renameResult).result;
                        if (mediaResult instanceof ImageListResult) {
                            return UnitValue.INSTANCE;
                        } else if (mediaResult instanceof ErrorResult) {
                            String failedToRename = activity.getString(R.string.failed_to_rename_file);
                            failedToRename.getClass();
                            ResultsActivityBase.showOnUiThread(activity, failedToRename);
                            return UnitValue.INSTANCE;
                        } else {
                            Errors.unexpected();
                            return null;
                        }
                    } else {
                        Errors.unexpected();
                        return null;
                    }
                }
            }

            case 8: {
                // Comparing against TRUE means both false and null are ignored.
                if (ComposeSupport.objectsEqual((Boolean) object, Boolean.TRUE)) {
                    Emitter emitter = activity.getMainViewModel().saveLocationUri;
                    // Resets the save-location emitter to false before the ad handling and finish.
                    emitter.set(false);

                    Presenter monetization = activity.monetization;
                    // monetization must be initialized before this branch runs. Otherwise an
                    // exception naming the property is thrown.
                    if (monetization == null) {
                        ComposeSupport.throwUninitializedProperty("monetization");
                        throw null;
                    }
                    int initMarker = Presenter.INIT_MARKER;

                    DismissCallback adStateCallback = new DismissCallback((byte) 5);
                    // Shows an interstitial through AdController when ads.isReady() is false, and
                    // otherwise calls the dismiss callback directly with false. The activity
                    // finishes right after either path.
                    if (!monetization.ads.isReady()) {
                        AdController.showInterstitialAd(activity, adStateCallback);
                    } else {
                        adStateCallback.invoke(false);
                    }
                    activity.finish();
                }
                return UnitValue.INSTANCE;
            }

            case 9: {
                MoveResult moveResult = (MoveResult) object;
                String errorText;
                // MoveNone, MoveInProgress and MoveIdle are ignored. MoveFailure shows the label
                // and the message joined by a colon and space.
                if (ComposeSupport.objectsEqual((MoveResult) moveResult, MoveNone.INSTANCE)) {
                    // do nothing
                    return UnitValue.INSTANCE;
                } else if (moveResult instanceof MoveInProgress || ComposeSupport.objectsEqual((MoveResult) moveResult, MoveIdle.INSTANCE)) {
                    // do nothing
                    return UnitValue.INSTANCE;
                } else if (moveResult instanceof MoveFailure) {
                    int resId = R.string.failed_to_move_file;
                    String failedToMoveFile = activity.getString(resId);
                    String message = ((MoveFailure) moveResult).message;

                    errorText = failedToMoveFile + ": " + message;
                    ResultsActivityBase.showOnUiThread(activity, errorText);
                    return UnitValue.INSTANCE;
                } else {
                    Errors.unexpected();
                    return null;
                }
            }

            default: {
                ((Boolean) object).getClass();
                Presenter monetization2 = activity.monetization;
                if (monetization2 == null) {
                    ComposeSupport.throwUninitializedProperty("monetization");
                    throw null;
                }
                // Refreshes monetization, then clears its adFlag. The field is reread and checked
                // again before that second use.
                monetization2.refresh();
                Presenter monetization3 = activity.monetization;
                if (monetization3 == null) {
                    ComposeSupport.throwUninitializedProperty("monetization");
                    throw null;
                }
                monetization3.adFlag.set(false);
                return UnitValue.INSTANCE;
            }
        }
    }
}

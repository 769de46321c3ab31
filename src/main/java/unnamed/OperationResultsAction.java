/*
 * Runs one of several actions on a list of result items for a results activity, chosen by the
 * state byte. The actions are confirming deletion, starting a background task, opening the first
 * item in a viewer, showing a form dialog for the first item, or handing the list to a launcher.
 * Each branch returns Unit except the open branch when no crash reporter is registered, which
 * returns null. Analytics events go through FirebaseAnalytics, which is fetched fresh each time
 * and skipped if fetching throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meldenex.compress.image.R;
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.List;

public final class OperationResultsAction implements ScopeProvider {
    public final byte state;
    public final ResultsActivityBase activity;
    public final List uris;

    public OperationResultsAction(final ResultsActivityBase activity, final List uris, final byte state) {
        this.state = state;
        this.activity = activity;
        this.uris = uris;
    }

    /**
     * Shortcut constructor that always selects the delete-confirmation branch, state 2.
     */
    public OperationResultsAction(final List uris, final ResultsActivityBase activity) {
        this.state = (byte)2;
        this.uris = uris;
        this.activity = activity;
    }

    @Override
    public final Object run() {
        final byte state = this.state;
        final ResultsActivityBase activity = this.activity;
        final Unit instance = Unit.INSTANCE;
        final List uris = this.uris;
        switch(state) {
            case 2: {
                // Two or more items get the delete-all dialog with listener state 0. One item, or
                // an empty list, gets the single-delete dialog with listener state 1. In both
                // dialogs the cancel button has no listener.
                if(uris.size() > 1) {
                    final DialogButtonClickListener deleteAction = new DialogButtonClickListener(activity, uris, (byte)0);
                    final DialogButton deleteButton = new DialogButton(R.string.delete, deleteAction, (byte)1);
                    final DialogButton cancelButton = new DialogButton(android.R.string.cancel, null, (byte)1);
                    new ConfirmationDialog(activity, R.drawable.ic_delete_24dp, R.string.delete_all, R.string.delete_all_rationale, true,
                            deleteButton, cancelButton).show();
                    return instance;
                }
                final DialogButtonClickListener deleteAction = new DialogButtonClickListener(activity, uris, (byte)1);
                final DialogButton deleteButton = new DialogButton(R.string.delete, deleteAction, (byte)1);
                final DialogButton cancelButton = new DialogButton(android.R.string.cancel, null, (byte)1);
                new ConfirmationDialog(activity, R.drawable.ic_delete_24dp, R.string.delete, R.string.delete_one_rationale, true,
                        deleteButton, cancelButton).show();
                return instance;
            }
            case 1: {
                // Builds a SuspendTask3 with state 8 from the list and the activity, and passes it
                // to l80.w together with the scope from RandomUtils.scopeOf(activity).
                l80.w(RandomUtils.scopeOf(activity), null, new SuspendTask3(uris, activity, null, (byte)8), 3);
                return instance;
            }
            case 0: {
                // first throws on an empty list, and this call sits outside the try, so that error
                // reaches the caller.
                final ResultItem photo = (ResultItem)CollectionsKt.first(uris);
                try {
                    final Uri uri = photo.uri;
                    final String mimeType = ((ImageOperationResultsActivityImpl)activity).mimeType;
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the content URI.
                    intent.setFlags(1);
                    // When the MIME type is null, only the URI is set and no type is given.
                    if(mimeType != null) {
                        intent.setDataAndType(uri, mimeType);
                    }
                    else {
                        intent.setData(uri);
                    }
                    activity.pickerLauncher.launch(intent, null);
                }
                catch(final Exception e) {
                    final CrashReporter crashReporter = (CrashReporter)ComponentRegistry.getInstance().get(CrashReporter.class);
                    // Without a registered crash reporter the branch returns null at once and
                    // skips the user message and both analytics events.
                    if(crashReporter == null) {
                        Logger.error("FirebaseCrashlytics component is not present.");
                        return null;
                    }
                    crashReporter.recordException(e);
                    final ImageOperationResultsActivityImpl impl = (ImageOperationResultsActivityImpl)activity;
                    // Shows the activity's not-installed message, then logs a failure event tagged
                    // with the media type name.
                    ResultsActivityBase.showOnUiThread(activity, activity.getString(impl.notInstalledMessageRes));
                    final Bundle bundle = BundleUtils.singleEntryBundle("mediaType", impl.mediaType.name());
                    FirebaseAnalytics failAnalytics;
                    try {
                        final ComponentRegistry registry = ComponentRegistry.getInstance();
                        registry.checkNotDeleted();
                        failAnalytics = FirebaseAnalytics.getInstance(registry.applicationContext);
                    }
                    catch(final Exception ignored) {
                        failAnalytics = null;
                    }
                    if(failAnalytics != null) {
                        failAnalytics.logEvent("operation_results_open_uri_fail", bundle);
                    }
                }
                // The click event is logged after a successful launch and also after a handled
                // failure.
                FirebaseAnalytics clickAnalytics;
                try {
                    final ComponentRegistry registry = ComponentRegistry.getInstance();
                    registry.checkNotDeleted();
                    clickAnalytics = FirebaseAnalytics.getInstance(registry.applicationContext);
                }
                catch(final Exception ignored) {
                    clickAnalytics = null;
                }
                if(clickAnalytics != null) {
                    final String event = "operation_results_open_uri_clicked";
                    AnalyticsUtils.logEvent(clickAnalytics, event);
                }
                return instance;
            }
            case 3: {
                final ResultItem photo = (ResultItem)CollectionsKt.first(uris);
                // Dialog state: a flag starting true, a text input built from 6, 0L and an empty
                // string, and two empty text values. The two derived values are built from these.
                final MutableValue flagValue = ObservableValues.of(Boolean.TRUE);
                final MutableValue inputValue = ObservableValues.of(new TextInput(6, 0L, ""));
                final MutableValue firstText = ObservableValues.of("");
                final MutableValue secondText = ObservableValues.of("");
                final DerivedValue inputDerived = DerivedValues.of(new InputMapper(inputValue, (byte)7));
                final DerivedValue combinedDerived = DerivedValues.of(new InputValidator(flagValue, inputDerived, inputValue, firstText, (byte)6));
                // This one SubmitAction is passed to the form, the confirm content and the dialog
                // spec alike.
                final SubmitAction submitAction = new SubmitAction(activity, inputValue, firstText, combinedDerived, secondText, photo);
                final DialogHost dialogHost = activity.getMainViewModel().dialogHost;
                final TitleContent titleContent = new TitleContent(activity, (byte)0);
                final Content title = new Content(1651514730, true, titleContent);
                final FormContent formContent = new FormContent(activity, photo, firstText, secondText, inputValue, flagValue, inputDerived, submitAction);
                final Content form = new Content(-1636529877, true, formContent);
                final ActivityCallback activityCallback = new ActivityCallback(activity, (byte)10);
                final ConfirmContent confirmContent = new ConfirmContent(submitAction, combinedDerived, activity, (byte)8);
                final Content confirm = new Content(-1903806417, true, confirmContent);
                dialogHost.show(new DialogSpec(title, form, activityCallback, submitAction, confirm, 4));
                return instance;
            }
            default: {
                // The list is stored on the main view model before the result launcher starts with
                // null input, so it is already in place at launch. This branch also serves any
                // state above 3.
                activity.getMainViewModel().pendingUris = uris;
                activity.resultLauncher.launch(null, null);
                FirebaseAnalytics analytics;
                try {
                    final ComponentRegistry registry = ComponentRegistry.getInstance();
                    registry.checkNotDeleted();
                    analytics = FirebaseAnalytics.getInstance(registry.applicationContext);
                }
                catch(final Exception ignored) {
                    analytics = null;
                }
                if(analytics != null) {
                    AnalyticsUtils.logEvent(analytics, "operation_results_move_all_to_folder");
                }
                return instance;
            }
        }
    }
}

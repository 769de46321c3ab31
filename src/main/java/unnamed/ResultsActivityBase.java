/*
 * Runs the results screen for image operations. Construction registers three activity-result
 * launchers and two lazily resolved view models, and onCreate wires the screen together. It bumps
 * a stored open counter, builds a content-resolver wrapper and a monetization presenter tied to
 * the lifecycle, subscribes handlers to view-model streams, and sets up back handling and media
 * write access before setting the composed content. If a list of outcomes is waiting in the shared
 * DEFAULT_QUEUE slot, onCreate turns it into counts, distinct cancel reasons and sorted result
 * items on the main view model. onResume starts an image fetch unless a replace operation is in
 * progress.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ResultsActivityBase extends ResultsActivity {
    /**
     * Static slot shared by every instance; onCreate polls it for a waiting list of operation
     * outcomes.
     */
    public static final HandoffSlot DEFAULT_QUEUE = new HandoffSlot();
    public TaggedHolder asyncContentResolver;
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher pickerLauncher;
    public final ResultLauncher resultLauncher;
    public final ObservableValue resultsLiveData;
    public final StateFlowBox eventFlow = new StateFlowBox(null);
    public final kotlin.Lazy<BillingViewModel> billingViewModel = kotlin.LazyKt.lazy(BillingViewModel::new);
    public final LazyViewModel mainViewModel$delegate;
    public final LazyViewModel secondaryViewModel$delegate;

    public ResultsActivityBase() {
        ActivityResultContractOptions sendReportOptions = new ActivityResultContractOptions((byte) 6);
        // The constructor casts itself to ImageOperationResultsActivityImpl, so every concrete
        // subclass must be, or extend, that class, or construction fails with ClassCastException.
        ImageOperationResultsActivityImpl impl = (ImageOperationResultsActivityImpl) this;
        this.permissionLauncher = registerLauncher(new LaunchResultHandler(impl, (byte) 0), sendReportOptions);
        ActivityResultContractOptions sendReportOptions2 = new ActivityResultContractOptions((byte) 6);
        this.pickerLauncher = registerLauncher(new DefaultLaunchHandler((byte) 6), sendReportOptions2);
        ActivityResultContractOptions sendReportOptions3 = new ActivityResultContractOptions((byte) 1);
        this.resultLauncher = registerLauncher(new LaunchResultHandler(impl, (byte) 1), sendReportOptions3);
        this.resultsLiveData = new ObservableValue(null);
        // Both view models are wrapped in LazyViewModel delegates and resolved through getValue,
        // as getMainViewModel does, rather than at construction.
        this.mainViewModel$delegate = new LazyViewModel(ClassRefs.of(ResultsViewModel.class), new ViewModelSource(impl, (byte) 0), new HandlerConfig((byte) 8), new ViewModelSource(impl, (byte) 1));
        this.secondaryViewModel$delegate = new LazyViewModel(ClassRefs.of(SecondaryViewModel.class), new ViewModelSource(impl, (byte) 2), new HandlerConfig((byte) 9), new ViewModelSource(impl, (byte) 3));
    }

    /**
     * Static helper that posts a UiMessageTask carrying the given text to the UI thread, so
     * callers on any thread can use it.
     */
    public static void showOnUiThread(final ResultsActivityBase resultsActivityBase, final String str) {
        resultsActivityBase.runOnUiThread(new UiMessageTask(resultsActivityBase, str, null, (byte) 3));
    }

    /**
     * Returns whatever getMainViewModel resolves.
     */
    public final ResultsViewModel state() {
        return getMainViewModel();
    }

    public final ResultsViewModel getMainViewModel() {
        return (ResultsViewModel) this.mainViewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        this.getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        // Each opening counts towards the Play review, which the review flow asks for from the second one on.
        SharedPreferences openCounter = this.getSharedPreferences("persistentCounter_sharedPreferences", 0);
        // The counter is read, incremented and written back with apply, which commits
        // asynchronously. On a fresh install it reads the default 0 and stores 1.
        openCounter.edit().putInt("in_app_review_screen_open_count", openCounter.getInt("in_app_review_screen_open_count", 0) + 1).apply();
        ContentResolver contentResolver = this.getContentResolver();
        contentResolver.getClass();
        // Assigned before anything reads it, so the uninitialized-property check further down
        // passes during onCreate.
        this.asyncContentResolver = new TaggedHolder(contentResolver, ErrorReporter.DEFAULT);

        ContextHolder context = RandomUtils.scopeOf(this);
        ImageOperationResultsActivityImpl impl = (ImageOperationResultsActivityImpl) this;
        String simpleName = this.getString(impl.appNameRes);
        // The presenter is stored in the inherited monetization field and registered as a
        // lifecycle observer, so it receives this activity's lifecycle events.
        Presenter presenter = this.monetization = new Presenter(context, this, simpleName, false, impl.interstitialAdUnitId, null, impl.rewardedAdUnitId, impl.nativeAdUnitId, impl.extras, 544);
        getLifecycle().addObserver(presenter);
        // Each stream is observed with this activity as the owner, and each update goes to the
        // ResultsActivityHandler selected by its byte code.
        ObservableValue x = (ObservableValue) this.getMainViewModel().currentJobProgress.observable;
        ResultsActivityHandler handler = new ResultsActivityHandler(this, (byte) 6);
        x.observe(this, new ObserverAdapter(handler, (byte) 4));
        ObservableValue x2 = (ObservableValue) this.getMainViewModel().saveLocationUri.observable;
        ResultsActivityHandler handler2 = new ResultsActivityHandler(this, (byte) 8);
        x2.observe(this, new ObserverAdapter(handler2, (byte) 4));
        ObservableValue x3 = (ObservableValue) this.getMainViewModel().requestedPermissions.observable;
        ResultsActivityHandler handler3 = new ResultsActivityHandler(this, (byte) 9);
        x3.observe(this, new ObserverAdapter(handler3, (byte) 4));
        ObservableValue x4 = (ObservableValue) ((SecondaryViewModel) this.secondaryViewModel$delegate.getValue()).replacements.observable;
        ResultsActivityHandler handler4 = new ResultsActivityHandler(this, (byte) 0);
        x4.observe(this, new ObserverAdapter(handler4, (byte) 4));
        BackPressHelper.addCallback(this.getOnBackPressedDispatcher(), this, new ResultsActivityHandler(this, (byte) 1), 2);
        ObservableValue x5 = (ObservableValue) this.getMainViewModel().currentJobImagesCount.observable;
        ResultsActivityHandler handler5 = new ResultsActivityHandler(this, (byte) 2);
        x5.observe(this, new ObserverAdapter(handler5, (byte) 4));
        ContextHolder requesterScope = RandomUtils.scopeOf(this);
        TaggedHolder resolver = this.asyncContentResolver;
        if (resolver == null) {
            Checks.throwUninitializedProperty("asyncContentResolver");
            throw null;
        }
        // This requester receives the resolver wrapper, the implementation's media type and
        // several handlers, and is passed into the composed content below.
        MediaWriteAccessRequester mediaWriteAccessRequester = new MediaWriteAccessRequester(
                this,
                requesterScope,
                resolver,
                impl.mediaType,
                new ResultsActivityHandler(this, (byte) 3),
                new ResultsActivityHandler(this, (byte) 4),
                new HandlerConfig((byte) 7),
                new ResultsActivityHandler(this, (byte) 5));
        ObservableValue x6 = (ObservableValue) this.getMainViewModel().showReportBugDialog.observable;
        ResultsActivityHandler handler6 = new ResultsActivityHandler(this, (byte) 7);
        x6.observe(this, new ObserverAdapter(handler6, (byte) 4));
        // First catalog entry that lists this app's package, unless the lookup is turned off
        AppEntry matchingApp = null;
        if (!Event.suppressed) {
            // Stops at the first entry whose package names contain this app's package. When none
            // match, matchingApp stays null and is passed on as null.
            Iterator it = AppCatalog.entries.iterator();
            while (it.hasNext()) {
                AppEntry next = (AppEntry) it.next();
                if (next.packageNames.contains(this.getPackageName())) {
                    matchingApp = next;
                    break;
                }
            }
        }
        ComposableLambdas content = new ComposableLambdas(this, mediaWriteAccessRequester, matchingApp, (byte) 9);
        ContentSetter.setContent(this, new Content(720575539, true, content));
        // When poll returns null, none of the summary below is emitted.
        List queue = (List) DEFAULT_QUEUE.poll();
        if (queue != null) {
            List list = CollectionUtils.toList(queue);
            ResultsViewModel mainViewModel = this.getMainViewModel();

            ArrayList errorOutcomes = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((OperationOutcome) next).result instanceof ErrorResult) {
                    errorOutcomes.add(next);
                }
            }
            // Outcomes split into ErrorResult failures and everything else; for 5 outcomes with 2
            // errors, failures is 2 and successes is 3.
            int failures = errorOutcomes.size();
            int successes = list.size() - failures;

            Emitter f = mainViewModel.operationsErrorNames;
            ArrayList arrayList = new ArrayList();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                MediaResult result = ((OperationOutcome) it2.next()).result;
                CancelReason cancelReason;
                // Only cancel reasons are collected. Other failure reasons and image-list results
                // add nothing, and the set conversion drops duplicates before emission.
                if (result instanceof ErrorResult) {
                    FailureReason reason = ((ErrorResult) result).reason;
                    cancelReason = reason instanceof CancelReason ? (CancelReason) reason : null;
                } else if (result instanceof ImageListResult) {
                    cancelReason = null;
                } else {
                    // A result that is neither an ErrorResult nor an ImageListResult goes to
                    // noWhenBranch; if that returns, onCreate stops before emitting the counts or
                    // items.
                    Errors.noWhenBranch();
                    return;
                }
                if (cancelReason != null) {
                    arrayList.add(cancelReason);
                }
            }
            f.emit(CollectionUtils.toList(CollectionUtils.toSet(arrayList)));

            mainViewModel.currentJobImagesCount.emit(new OperationResultsCount(successes, failures));

            Emitter itemsEmitter = mainViewModel.resultItems;
            ArrayList items = new ArrayList();
            for (OperationOutcome outcome : (List<OperationOutcome>) list) {
                MediaResult result = outcome.result;
                List images = outcome.images;
                ResultItem item;
                if (result instanceof ErrorResult) {
                    item = null;
                } else if (result instanceof ImageListResult) {
                    Uri uri = (Uri) ((ImageListResult) result).location;
                    // A result with exactly one image becomes a SingleImageItem for that image;
                    // zero or several images become a MultiImageItem. Both carry the result's
                    // location as a Uri.
                    if (images.size() == 1) {
                        ImageResult imageResult = (ImageResult) CollectionUtils.first(images);
                        item = new SingleImageItem(imageResult, uri, null);
                    } else {
                        item = new MultiImageItem(images, uri);
                    }
                } else {
                    Errors.noWhenBranch();
                    return;
                }
                if (item != null) {
                    items.add(item);
                }
            }
            // Failed outcomes produce no item, so the emitted list can be shorter than the outcome
            // list; it is sorted with ItemComparator before emission.
            itemsEmitter.emit(CollectionUtils.sortedWith(items, new ItemComparator((byte) 13)));

            // The save-location stream gets an EmptyMarker once the items have been emitted.
            mainViewModel.filesSaveLocationResults.emit(EmptyMarker.INSTANCE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While the secondary view model reports ReplaceProgress, resuming starts no fetch.
        if (((SecondaryViewModel) this.secondaryViewModel$delegate.getValue()).progress.getValue() instanceof ReplaceProgress) {
            return;
        }
        ResultsViewModel mainViewModel = this.getMainViewModel();
        CoroutineScope scope = AppUtils.viewModelScopeOf(mainViewModel);
        CoroutineDispatcher dispatcher = DispatcherHolder.DEFAULT;
        // Otherwise fetchImages runs in the main view model's scope on the main dispatcher, on
        // every resume.
        Tasks.launch(scope, MainDispatcher.INSTANCE, new ResultsViewModel$fetchImages$1(mainViewModel, null), 2);
    }
}

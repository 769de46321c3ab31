/*
 * Receives images through the intent that starts it, loads them into ImageViewModel and draws the
 * compression UI through composer-driven methods that nest inside one another. onCreate runs
 * handleIntent first: it calls super.onCreate, builds the Monetization helper, sets the Compose
 * content, picks the image URIs from the intent, logs an analytics event and starts loading only
 * when the view model holds no images yet. Screen state comes from three lazily created view
 * models and the actionEnabled flag. The UI methods read that state as observed values and rebuild
 * only when their inputs change. onResume cancels the view model's job and launches a resume task.
 * onPause empties the preview cache that showImageList observes.
 */
package com.meldenex.compress.image.ui;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.ActivityComposable;
import unnamed.ActivityContent;
import unnamed.AdDefaults;
import unnamed.AdViews;
import unnamed.Alignments;
import unnamed.AppStateViewModel;
import unnamed.AppUtils;
import unnamed.Arrangements;
import unnamed.BannerAd;
import unnamed.BottomBarContent;
import unnamed.BottomBarRestart;
import unnamed.BoxPolicy;
import unnamed.Boxes;
import unnamed.ButtonState;
import unnamed.CollectionSizes;
import unnamed.ColumnPolicy;
import unnamed.Columns;
import unnamed.CompatActivity;
import unnamed.CompatContextListener;
import unnamed.CompatStateProvider;
import unnamed.ComposableBlock;
import unnamed.ComposableBlocks;
import unnamed.ComposeErrors;
import unnamed.ComposeHost;
import unnamed.ComposeKit;
import unnamed.ComposeRuntime;
import unnamed.ComposerDefaults;
import unnamed.CompositionLocals;
import unnamed.CompressionMode;
import unnamed.CompressionScreen;
import unnamed.CompressionSettings;
import unnamed.ContentRestart;
import unnamed.Tasks;
import unnamed.CrashReporter;
import unnamed.DensityInfo;
import unnamed.DpMath;
import unnamed.EmptyCollection;
import unnamed.EmptyEntries;
import unnamed.EmptyValue;
import unnamed.Errors;
import unnamed.FailedImage;
import unnamed.FeatureAccessViewModel;
import unnamed.FileSizeSettings;
import unnamed.FillModifier;
import unnamed.FirebaseAppHandle;
import unnamed.Idle;
import unnamed.ImageContent;
import unnamed.ImageContentFactory;
import unnamed.ImageGrid;
import unnamed.ImageItem;
import unnamed.ImageItemRestart;
import unnamed.ImageViewModel;
import unnamed.ImageViewModelCompanion;
import unnamed.InitializerLambda;
import unnamed.InsetsAccess;
import unnamed.InsetsHolders;
import unnamed.InsetsModifiers;
import unnamed.InsetsValue;
import unnamed.IconAction;
import unnamed.LayerModifiers;
import unnamed.LayoutScope;
import unnamed.LazyViewModel;
import unnamed.LifecycleScope;
import unnamed.LifecycleScopes;
import unnamed.ListConversions;
import unnamed.Lists;
import unnamed.LoadFailure;
import unnamed.LoadedImage;
import unnamed.Loading;
import unnamed.LoadingState;
import unnamed.LocalMap;
import unnamed.KotlinClasses;
import unnamed.ManualSettings;
import unnamed.MainContent;
import unnamed.MediaLoadError;
import unnamed.MediaLoadErrorMappings;
import unnamed.ModifierMaterializer;
import unnamed.ModifierRestart;
import unnamed.ModifierRoot;
import unnamed.Monetization;
import unnamed.MutableValue;
import unnamed.NodeFactories;
import unnamed.NodeSetters;
import unnamed.NullChecks;
import unnamed.ObservableValue;
import unnamed.ObserverAdapter;
import unnamed.Paddings;
import unnamed.PackedSize;
import unnamed.Palette;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import unnamed.PermissionSets;
import unnamed.PreferenceAction;
import unnamed.PresetLambda;
import unnamed.PreviewCache;
import unnamed.QuickSettings;
import unnamed.ReadableState;
import unnamed.ResourceKit;
import unnamed.RestartScope;
import unnamed.ResultFailure;
import unnamed.ResumeTask;
import unnamed.ScopeExtensions;
import unnamed.LambdaDispatcher;
import unnamed.Shapes;
import unnamed.SheetBody;
import unnamed.SheetKit;
import unnamed.SheetLayouts;
import unnamed.SheetSizing;
import unnamed.SidedInsets;
import unnamed.SizeCapture;
import unnamed.SizeModifiers;
import unnamed.StateFactory;
import unnamed.StateRegistry;
import unnamed.StringBuilders;
import unnamed.Surfaces;
import unnamed.SystemUi;
import unnamed.TaskRunner;
import unnamed.Texts;
import unnamed.ThemeDefaults;
import unnamed.ThemeMode;
import unnamed.TopBarActions;
import unnamed.TrackedState;
import unnamed.UiComposer;
import unnamed.UiModifier;
import unnamed.UnionInsets;
import unnamed.ValueFlow;
import unnamed.ViewModelProducer;
import unnamed.ViewModelTask;
import unnamed.WeightModifier;
import unnamed.WhenErrors;
import unnamed.WorkChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompressImageActivity extends CompatActivity {
    public static final int $stable = 0;
    /**
     * Created only on API levels below 33 in initActivity and null otherwise, so
     * onRequestPermissionsResult forwards results only on those devices.
     */
    public PermissionRequester permissionRequester;
    /**
     * Null until handleIntent builds it; read it through getMonetization, which fails if it is
     * called earlier.
     */
    public Monetization monetization;
    /**
     * Each LazyViewModel here receives a class token plus three ViewModelProducer or lambda
     * arguments that this activity supplies, and getValue is how every method reaches the view
     * model.
     */
    public final LazyViewModel featureAccessViewModel;
    public final LazyViewModel appStateViewModel;
    public final SheetSizing contentSizing;
    /**
     * Starts true; showTopBar lets saving happen only while this is true, so clearing it disables
     * the save action without touching the image list.
     */
    public final MutableValue actionEnabled;
    public final LazyViewModel imageViewModel;
    public final int appNameRes;
    /**
     * The three ad unit IDs and adOptions are handed to the Monetization constructor in
     * handleIntent; their field names do not follow the order of their values.
     */
    public final String secondAdUnitId;
    public final String adUnitId;
    public final String thirdAdUnitId;
    public final ArrayList adOptions;

    /**
     * Registers the saved-state provider and context listener in the constructor, before any
     * lifecycle callback runs; the view models are only described here and are created on first
     * getValue.
     */
    public CompressImageActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));
        addContextListener(new CompatContextListener(this));
        ViewModelProducer featureAccessFactory = new ViewModelProducer(this, (byte) 2);
        this.featureAccessViewModel = new LazyViewModel(KotlinClasses.of(FeatureAccessViewModel.class), new ViewModelProducer(this, (byte) 3), featureAccessFactory, new ViewModelProducer(this, (byte) 4));
        PresetLambda appStateFactory = new PresetLambda((byte) 26);
        this.appStateViewModel = new LazyViewModel(KotlinClasses.of(AppStateViewModel.class), new ViewModelProducer(this, (byte) 5), appStateFactory, new ViewModelProducer(this, (byte) 6));
        // WrapContent sizing is shared by the sheets in showContent and showBottomBar.
        this.contentSizing = SheetSizing.WrapContent;
        this.actionEnabled = StateFactory.mutableStateOf(Boolean.TRUE);
        InitializerLambda imageFactory = new InitializerLambda((byte) 27);
        this.imageViewModel = new LazyViewModel(KotlinClasses.of(ImageViewModel.class), new ViewModelProducer(this, (byte) 0), imageFactory, new ViewModelProducer(this, (byte) 1));
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.secondAdUnitId = "YOUR_AD_UNIT_ID_1";
        this.adUnitId = "YOUR_AD_UNIT_ID_2";
        this.thirdAdUnitId = "YOUR_AD_UNIT_ID_3";
        this.adOptions = AdDefaults.options;
    }

    /**
     * Draws the monetization dialog only while its observed dialog state is true; otherwise it
     * ends the restart group at once and returns.
     */
    public final void showDialogs(int i, UiComposer composer) {
        composer.startRestartGroup(-1639828417);
        // Bit 4 marks this activity as changed and bit 2 as unchanged. With i = 0 and an unchanged
        // activity, dirty is 2, so (dirty & 3) != 2 is false.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        RestartScope scope;
        ActivityComposable restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (!(Boolean) ComposeKit.observeAsState((ObservableValue) getMonetization().dialogState.live, composer).getValue()) {
                // Early exit: the restart scope still receives a block (variant 1) so that the
                // dialog is composed again when dialogState changes.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ActivityComposable(this, i, (byte) 1);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // Each callback is built again only when the activity instance changed or the slot is
            // still empty on the first pass, so the dialog keeps the same lambda objects across
            // recompositions.
            boolean changed = composer.changedInstance(this);
            Object o = composer.rememberedValue();
            EmptyValue empty = ComposerDefaults.EMPTY;
            if (changed || o == empty) {
                o = new ActivityAction(this, (byte) 2);
                composer.updateRememberedValue(o);
            }
            Function0<Object> positiveAction = (Function0<Object>) o;
            boolean changed1 = composer.changedInstance(this);
            Object o1 = composer.rememberedValue();
            if (changed1 || o1 == empty) {
                o1 = new ActivityAction(this, (byte) 3);
                composer.updateRememberedValue(o1);
            }
            Function0<Object> negativeAction = (Function0<Object>) o1;
            boolean changed2 = composer.changedInstance(this);
            Object o2 = composer.rememberedValue();
            if (changed2 || o2 == empty) {
                o2 = new ActivityAction(this, (byte) 4);
                composer.updateRememberedValue(o2);
            }
            AdViews.dialog(positiveAction, negativeAction, (Function0<Object>) o2, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // Normal exit path; it attaches restart variant 3, which differs from the early-exit
        // variant 1.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ActivityComposable(this, i, (byte) 3);
        scope.block = restart;
    }

    /**
     * Uses a replace group, not a restart group, so it recomposes with its caller; themeMode reads
     * ThemeDefaults.MODE until the view model's flow emits.
     */
    public final void applySystemBarsTheme(LayoutScope layoutScope, UiComposer composer) {
        composer.startReplaceGroup(-2122856865);
        ThemeMode themeMode = (ThemeMode) ComposeRuntime.collectAsState(((AppStateViewModel) this.appStateViewModel.getValue()).themeMode, ThemeDefaults.MODE, composer, 0).getValue();
        boolean changed = composer.changedInstance(this);
        Object o = composer.rememberedValue();
        EmptyValue empty = ComposerDefaults.EMPTY;
        if (changed || o == empty) {
            o = new ActivityCallback(this, (byte) 3);
            composer.updateRememberedValue(o);
        }
        // The two remembered callbacks go to SystemUi.applyTheme together with the theme mode;
        // they are rebuilt only when the activity instance changes.
        Function1<Object, Object> statusBarCallback = (Function1<Object, Object>) o;
        boolean changed1 = composer.changedInstance(this);
        Object o1 = composer.rememberedValue();
        if (changed1 || o1 == empty) {
            o1 = new ActivityCallback(this, (byte) 4);
            composer.updateRememberedValue(o1);
        }
        SystemUi.applyTheme(themeMode, statusBarCallback, (Function1<Object, Object>) o1, composer, 0);
        composer.end(false);
    }

    public final ImageViewModel getImageViewModel() {
        return (ImageViewModel) this.imageViewModel.getValue();
    }

    public final Monetization getMonetization() {
        // An unset field means handleIntent has not run yet; NullChecks.uninitialized is called
        // and the null throw ends the method in that case.
        Monetization value = this.monetization;
        if (value == null) {
            NullChecks.uninitialized("monetization");
            throw null;
        }
        return value;
    }

    /**
     * Runs the whole onCreate setup. The order matters: initActivity calls super.onCreate before
     * any window or lifecycle work, monetization must exist before the content that calls
     * getMonetization is set, and intent parsing comes last.
     */
    public final void handleIntent(Bundle bundle) {
        getWindow().getDecorView();
        initActivity(bundle);
        Window window = getWindow();
        int i = 0;
        // Turning off decor fitting lets the content draw under the system bars; showTopBar and
        // showImageItem add window-inset padding back themselves.
        SystemUi.setDecorFitsSystemWindows(window, false);
        getWindow().setSoftInputMode(16);
        LifecycleScope lifecycleScope = LifecycleScopes.of(this);
        String string = getString(this.appNameRes);
        // The Monetization helper gets the lifecycle scope, the app name and the ad settings from
        // the fields, and is then registered as a lifecycle observer so it follows this activity's
        // lifecycle.
        this.monetization = new Monetization(lifecycleScope, this, string, false, this.adUnitId, null, this.secondAdUnitId, this.thirdAdUnitId, this.adOptions, 544);
        this.lifecycleRegistry.addObserver(getMonetization());
        ActivityComposable content = new ActivityComposable(this, (byte) 2);
        // Installs the root composable; ActivityComposable variant 2 is the entry point of the
        // tree built by the show methods below.
        ComposeHost.setContent(this, new ComposableBlock(-502647243, true, content));
        // Watches the loading state through ActivityCallback variant 5 for as long as this
        // activity's lifecycle allows.
        ObservableValue loadingState = (ObservableValue) getImageViewModel().loadingState.live;
        ActivityCallback loadingCallback = new ActivityCallback(this, (byte) 5);
        loadingState.observe(this, new ObserverAdapter(loadingCallback, (byte) 1));
        Intent intent = getIntent();
        ClipData clipData = intent.getClipData();
        // The empty list is the fallback for every source that yields nothing, and stays the
        // result when no source matches.
        List uris = EmptyCollection.INSTANCE;
        List clipUris;
        // Clip items whose URI is null, or that throw while being read, are left out, so clipUris
        // can be empty even when clipData holds items.
        if (clipData == null) {
            clipUris = uris;
        } else {
            ArrayList collected = new ArrayList<>();
            clipUris = collected;
            int itemCount = clipData.getItemCount();
            for (; i < itemCount; i++) {
                try {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        collected.add(uri);
                    }
                } catch (Throwable e1) {
                    // Unreadable clip items are skipped.
                }
            }
        }
        Uri data = intent.getData();
        // Streams shared through ACTION_SEND or ACTION_SEND_MULTIPLE.
        Object shared;
        // The whole action lookup sits in try so that a malformed extra gives a ResultFailure
        // instead of crashing onCreate.
        try {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                // The string hash only picks the branch; each branch still compares the action
                // with equals before it reads an extra.
                if (hashCode != -1173264947) {
                    if (hashCode == -58484670 && action.equals("android.intent.action.SEND_MULTIPLE")) {
                        // SEND_MULTIPLE with no stream list, and any action other than SEND or
                        // SEND_MULTIPLE, fall back to the empty list.
                        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        if (parcelableArrayListExtra != null) {
                            shared = ListConversions.toList(parcelableArrayListExtra);
                        } else {
                            shared = null;
                        }
                        if (shared == null) {
                            shared = uris;
                        }
                    } else {
                        shared = uris;
                    }
                } else {
                    Parcelable parcelableExtra;
                    if (action.equals("android.intent.action.SEND")
                            && (parcelableExtra = intent.getParcelableExtra("android.intent.extra.STREAM")) != null) {
                        shared = Lists.listOf(parcelableExtra);
                    } else {
                        shared = uris;
                    }
                }
            } else {
                shared = uris;
            }
        } catch (Throwable e1) {
            shared = new ResultFailure(e1);
        }
        // A failure during extraction is treated the same as no shared streams.
        List sharedUris = (List) (shared instanceof ResultFailure ? uris : shared);
        // Sources are tried in order of priority: clip data URIs, then the single data URI, then
        // shared streams. Example: an intent with both clip items and a data URI uses only the
        // clip items.
        if (!clipUris.isEmpty()) {
            uris = clipUris;
        } else if (data != null) {
            uris = Lists.listOf(data);
        } else if (!sharedUris.isEmpty()) {
            uris = sharedUris;
        } else {
            // No source gave a URI; the intent's action, type and clip data are recorded as a
            // non-fatal exception and uris stays empty.
            String action = intent.getAction();
            String type = intent.getType();
            ClipData clipData1 = intent.getClipData();
            String message = StringBuilders.concat("Unknown intent. Action: ", action, ", Type: ", type, ", ClipData: ").append(clipData1)
                    .append(". Intent ").append(intent).toString();
            IllegalArgumentException exception = new IllegalArgumentException(message);
            CrashReporter reporter = (CrashReporter) FirebaseAppHandle.getInstance().get(CrashReporter.class);
            // If the crash reporting component is missing, Errors.nullPointer is called and the
            // method stops here, so neither the analytics event nor the load runs.
            if (reporter == null) {
                Errors.nullPointer("FirebaseCrashlytics component is not present.");
                return;
            }
            reporter.recordException(exception);
        }
        // The analytics bundle holds this class's simple name, the action or "unknown_action" when
        // it is null, and the number of URIs chosen, which is 0 when none matched.
        Class<?> cls = getClass();
        String action = intent.getAction();
        int size = uris.size();
        Bundle bundle1 = new Bundle();
        bundle1.putString("activity", cls.getSimpleName());
        bundle1.putString("intent_action", action == null ? "unknown_action" : action);
        bundle1.putInt("count", size);
        // Any exception while getting the Firebase app or analytics leaves analytics null, and the
        // event is then skipped.
        FirebaseAnalytics analytics = null;
        try {
            FirebaseAppHandle app = FirebaseAppHandle.getInstance();
            app.checkNotDeleted();
            analytics = FirebaseAnalytics.getInstance(app.context);
        } catch (Exception e1) {
            // Without analytics the event is not logged.
        }
        if (analytics != null) {
            analytics.logEvent("start_activity_from_intent", bundle1);
        }
        ImageViewModel viewModel = getImageViewModel();
        // Loading starts only while the image list is empty, so an image list that is already
        // filled is not loaded again from the intent.
        if (((Collection) viewModel.images.current).isEmpty()) {
            Tasks.launch(ScopeExtensions.viewModelScope(viewModel), null, new ViewModelTask(viewModel, uris, null, (byte) 5), 3);
        }
    }

    /**
     * Called only from handleIntent. It runs super.onCreate, then creates a permission requester
     * with PermissionSets.LEGACY on SDK versions below 33 only.
     */
    public final void initActivity(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT < 33) {
            this.permissionRequester = new PermissionRequester(this, PermissionSets.LEGACY);
        }
    }

    /**
     * Called from onResume. It runs super.onResume, then cancels the view model's current job by
     * passing null.
     */
    public final void resumeActivity() {
        super.onResume();
        ImageViewModel viewModel = getImageViewModel();
        ImageViewModelCompanion companion = ImageViewModel.Companion;
        viewModel.cancelJob(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        handleIntent(bundle);
        // The selected-image observer is added after handleIntent, so the view model and content
        // already exist when it first fires.
        ObservableValue selectedImage = (ObservableValue) getImageViewModel().selectedImage.live;
        ActivityCallback callback = new ActivityCallback(this, (byte) 0);
        selectedImage.observe(this, new ObserverAdapter(callback, (byte) 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Replacing the cache entries with EmptyEntries pushes an empty map to showImageList's
        // observed cache state, and the work channel is cleared along with it.
        PreviewCache cache = getImageViewModel().previewCache;
        ((ObservableValue) cache.entries).setValue(EmptyEntries.INSTANCE);
        ((WorkChannel) cache.channel).clear();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionRequester requester = this.permissionRequester;
        // The requester is null on SDK 33 and above, where results are passed to the superclass
        // only.
        if (requester != null) {
            requester.onResult(i, iArr, new PermissionCallback(this, (byte) 12));
        }
    }

    @Override
    public final void onResume() {
        resumeActivity();
        // Launched after resumeActivity has cancelled the view model job, so the resume task
        // starts while no earlier job is running.
        Tasks.launch(LifecycleScopes.of(this), null, new ResumeTask(this, null, (byte) 0), 3);
    }

    /**
     * Shows the compression settings screen for the mode matching the current settings, along with
     * the three per-mode tutorial flags stored in separate preference files.
     */
    public final void showCompressionScreen(UiModifier modifier, UiComposer composer, int i) {
        composer.startRestartGroup(-1582947869);
        int i1;
        if ((i & 6) == 0) {
            i1 = i | (composer.changed(modifier) ? 4 : 2);
        } else {
            i1 = i;
        }
        // The bit for this activity is computed only when the caller left bits 0x30 clear. (dirty
        // & 0x13) equals 18 (2 + 16) only when both modifier and activity are reported unchanged
        // and bit 1 is clear.
        int dirty = (i & 0x30) == 0 ? i1 | (composer.changedInstance(this) ? 32 : 16) : i1;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            SharedPreferences quickPreferences = getSharedPreferences("quickCompressFragment_sharedPreferences", 0);
            SharedPreferences fileSizePreferences = getSharedPreferences("fileSizeCompressFragment_sharedPreferences", 0);
            SharedPreferences manualPreferences = getSharedPreferences("manualCompressFragment_sharedPreferences", 0);
            // Each preference file gives a flow read with a default of false; a tip is shown while
            // its flag is false, so a file with no stored value shows its tip.
            ValueFlow quickFlow = AppUtils.observeMainScreenTutorial(quickPreferences);
            Boolean b = Boolean.FALSE;
            ReadableState quickFlag = ComposeRuntime.collectAsState(quickFlow, b, composer, 48);
            ReadableState fileSizeFlag = ComposeRuntime.collectAsState(AppUtils.observeMainScreenTutorial(fileSizePreferences), b, composer, 48);
            ReadableState manualFlag = ComposeRuntime.collectAsState(AppUtils.observeMainScreenTutorial(manualPreferences), b, composer, 48);
            ReadableState currentSettings = ComposeKit.observeAsState((ObservableValue) getImageViewModel().currentSettings.live, composer);
            ReadableState quickSettings = ComposeKit.observeAsState((ObservableValue) getImageViewModel().quickSettings.live, composer);
            ReadableState fileSizeSettings = ComposeKit.observeAsState((ObservableValue) getImageViewModel().fileSizeSettings.live, composer);
            ReadableState manualSettings = ComposeKit.observeAsState((ObservableValue) getImageViewModel().manualSettings.live, composer);
            ReadableState accessState = ComposeKit.observeAsState(((FeatureAccessViewModel) this.featureAccessViewModel.getValue()).accessState, composer);
            CompressionSettings value = (CompressionSettings) currentSettings.getValue();
            CompressionMode mode;
            // The settings subclass picks the mode; any other subclass calls
            // WhenErrors.noBranchMatched and returns before the restart scope is set.
            if (value instanceof QuickSettings) {
                mode = CompressionMode.QuickCompression;
            } else if (value instanceof FileSizeSettings) {
                mode = CompressionMode.FileSizeCompression;
            } else {
                if (!(value instanceof ManualSettings)) {
                    WhenErrors.noBranchMatched();
                    return;
                }
                mode = CompressionMode.ManualCompression;
            }
            boolean changed = composer.changedInstance(this);
            Object o = composer.rememberedValue();
            EmptyValue empty = ComposerDefaults.EMPTY;
            if (changed || o == empty) {
                o = new ActivityCallback(this, (byte) 1);
                composer.updateRememberedValue(o);
            }
            Function1<Object, Object> modeCallback = (Function1<Object, Object>) o;
            // The settings selector is rebuilt when any of the three per-mode settings states
            // changes as well as the activity, so it always reads the current settings objects.
            boolean settingsChanged = composer.changedInstance(this) | composer.changed(quickSettings) | composer.changed(fileSizeSettings) | composer.changed(manualSettings);
            Object o1 = composer.rememberedValue();
            if (settingsChanged || o1 == empty) {
                LambdaDispatcher selector = new LambdaDispatcher(this, quickSettings, fileSizeSettings, manualSettings, (byte) 1);
                composer.updateRememberedValue(selector);
                o1 = selector;
            }
            Function1<Object, Object> settingsCallback = (Function1<Object, Object>) o1;
            QuickSettings quick = (QuickSettings) quickSettings.getValue();
            FileSizeSettings fileSize = (FileSizeSettings) fileSizeSettings.getValue();
            ManualSettings manual = (ManualSettings) manualSettings.getValue();
            List presets = ImageViewModel.presets;
            boolean changed1 = composer.changedInstance(this);
            Object o2 = composer.rememberedValue();
            if (changed1 || o2 == empty) {
                o2 = new ActivityCallback(this, (byte) 2);
                composer.updateRememberedValue(o2);
            }
            Function1<Object, Object> presetCallback = (Function1<Object, Object>) o2;
            Object access = accessState.getValue();
            // The access value is unboxed directly, so accessState must hold a Boolean by the time
            // this screen is drawn.
            boolean hasAccess = (Boolean) access;
            boolean showQuickTip = !(Boolean) quickFlag.getValue();
            boolean showFileSizeTip = !(Boolean) fileSizeFlag.getValue();
            boolean showManualTip = !(Boolean) manualFlag.getValue();
            // Each PreferenceAction is keyed on its own SharedPreferences instance, and the byte
            // picks which tutorial flag it acts on.
            boolean quickChanged = composer.changedInstance(quickPreferences);
            Object o3 = composer.rememberedValue();
            if (quickChanged || o3 == empty) {
                o3 = new PreferenceAction(quickPreferences, (byte) 0);
                composer.updateRememberedValue(o3);
            }
            Function0<Object> quickFlagAction = (Function0<Object>) o3;
            boolean fileSizeChanged = composer.changedInstance(fileSizePreferences);
            Object o4 = composer.rememberedValue();
            if (fileSizeChanged || o4 == empty) {
                o4 = new PreferenceAction(fileSizePreferences, (byte) 1);
                composer.updateRememberedValue(o4);
            }
            Function0<Object> fileSizeFlagAction = (Function0<Object>) o4;
            boolean manualChanged = composer.changedInstance(manualPreferences);
            Object o5 = composer.rememberedValue();
            if (manualChanged || o5 == empty) {
                o5 = new PreferenceAction(manualPreferences, (byte) 2);
                composer.updateRememberedValue(o5);
            }
            // dirty << 15 & 0x70000 moves the modifier's change bits (0x6) to 0x30000, the
            // position CompressionScreen.show reads for its modifier argument in the last flags
            // word.
            CompressionScreen.show(mode, quick, fileSize, manual, presets, modeCallback, settingsCallback, presetCallback, hasAccess, showQuickTip,
                    showFileSizeTip, showManualTip, quickFlagAction, fileSizeFlagAction, (Function0<Object>) o5, modifier, composer, 0,
                    dirty << 15 & 0x70000);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ModifierRestart(this, modifier, i, (byte) 0);
        }
    }

    /**
     * Lays out a wrap-content sheet whose header and body are remembered composable blocks; the
     * body gets the button state and the flag z.
     */
    public final void showContent(ButtonState button, boolean z, UiModifier modifier, UiComposer composer, int i) {
        composer.startRestartGroup(1997650418);
        int dirty;
        if ((i & 6) == 0) {
            // Bit 8 of i tells whether the button is compared by instance or by equality.
            dirty = (((i & 8) == 0 ? composer.changed(button) : composer.changedInstance(button)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changedBoolean(z) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changedInstance(this) ? 2048 : 1024;
        }
        // The body can be skipped only when the masked bits equal 1170 = 2 + 16 + 128 + 1024,
        // meaning each of the four parameters is reported unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposableBlock header = ComposableBlocks.remember(1130313410, new ActivityContent(this, (byte) 2), composer);
            ComposableBlock body = ComposableBlocks.remember(1055435114, new SheetBody(button, z, this), composer);
            // dirty << 3 & 0x1c00 shifts the modifier's bits from 0x380 into the slot the scaffold
            // reads for its fourth argument; 0x1b0 marks the header and body arguments.
            SheetLayouts.scaffold(this.contentSizing, header, body, modifier, composer, dirty << 3 & 0x1c00 | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRestart(this, button, z, modifier, i);
        }
    }

    /**
     * While images load it shows only a progress indicator; otherwise it shows a bottom sheet
     * whose visibility follows z.
     */
    public final void showBottomBar(LoadingState state, boolean z, ButtonState button, boolean z1, UiComposer composer, int i) {
        composer.startRestartGroup(1956290182);
        int dirty = i | (composer.changedInstance(state) ? 4 : 2) | (composer.changedBoolean(z) ? 32 : 16) | (composer.changed(button) ? 256 : 128) | (composer.changedBoolean(z1) ? 2048 : 1024)
                | (composer.changedInstance(this) ? 16384 : 8192);
        RestartScope scope;
        BottomBarRestart restart;
        // 9362 = 2 + 16 + 128 + 1024 + 8192, which is every one of the five parameters reported
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (state instanceof Loading) {
                composer.startReplaceGroup(1429785386);
                String loadingText = ResourceKit.stringResource(com.meldenex.compress.image.R.string.loading_images, composer);
                Loading loading = (Loading) state;
                // Example: loaded = 3 and total = 10 give the loading string followed by "
                // (3/10)".
                String text = loadingText + " (" + loading.loaded + "/" + loading.total + ")";
                long color = Palette.INDICATOR;
                ComposeKit.loadingIndicator(SizeModifiers.FILL_MAX_SIZE, text, color, null, null, composer, 390, 24);
                composer.end(false);
                // The Loading branch closes the restart group itself and returns with restart
                // variant 0, so the code after it never runs for this state.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new BottomBarRestart(this, state, z, button, z1, i, (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            // The empty replace group gives the non-loading branch its own group key, separate
            // from the Loading branch.
            composer.startReplaceGroup(1430048700);
            composer.end(false);
            ComposableBlock header = ComposableBlocks.remember(-1812218239, new ActivityContent(this, (byte) 1), composer);
            ComposableBlock body = ComposableBlocks.remember(-805295550, new BottomBarContent((byte) 0, this, button, z1), composer);
            // dirty >> 3 & 0xe moves z's change bits from 0x70 down to 0xe, the first argument
            // slot of bottomSheet.
            SheetKit.bottomSheet(z, this.contentSizing, header, body, null, composer, dirty >> 3 & 0xe | 0xd80);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new BottomBarRestart(this, state, z, button, z1, i, (byte) 1);
        scope.block = restart;
    }

    /**
     * Draws one image: a FailedImage gives an error panel with a message chosen by cause, a
     * LoadedImage gives the item's content inside a padded, clipped box, and any other type throws
     * ComposeErrors.invalidBranch.
     */
    public final void showImageItem(ImageItem item, ImageContent content, UiModifier modifier, UiComposer composer, int i) {
        composer.startRestartGroup(166013592);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changedInstance(item) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= ((i & 0x40) == 0 ? composer.changed(content) : composer.changedInstance(content)) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changedInstance(this) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (item instanceof FailedImage) {
                composer.startReplaceGroup(-2091206295);
                String title = ResourceKit.stringResource(com.meldenex.compress.image.R.string.failed_to_load_image, composer);
                LoadFailure cause = ((FailedImage) item).cause;
                MediaLoadError error;
                // Only a MediaLoadError is mapped to a specific message; any other cause gives
                // index -1 and the unknown-error text.
                if (cause instanceof MediaLoadError) {
                    error = (MediaLoadError) cause;
                } else {
                    error = null;
                }
                int index;
                if (error == null) {
                    index = -1;
                } else {
                    // The switch map turns the error's ordinal into branch index 1 to 4; an index
                    // outside that range calls WhenErrors.noBranchMatched and returns without
                    // setting the restart scope.
                    index = MediaLoadErrorMappings.$SwitchMap$unnamed$MediaLoadError[error.ordinal()];
                }
                int messageRes;
                if (index != -1) {
                    if (index == 1) {
                        messageRes = com.meldenex.compress.image.R.string.media_load_error_unrecognized_format;
                    } else if (index == 2) {
                        messageRes = com.meldenex.compress.image.R.string.media_load_error_unreadable_metadata;
                    } else if (index == 3) {
                        messageRes = com.meldenex.compress.image.R.string.media_load_error_inaccessible;
                    } else {
                        if (index != 4) {
                            WhenErrors.noBranchMatched();
                            return;
                        }
                        messageRes = com.meldenex.compress.image.R.string.media_load_error_unknown;
                    }
                } else {
                    messageRes = com.meldenex.compress.image.R.string.media_load_error_unknown;
                }
                String message = ResourceKit.stringResource(messageRes, composer);
                String actionLabel = ResourceKit.stringResource(com.meldenex.compress.image.R.string.select_another_image, composer);
                boolean changed = composer.changedInstance(this);
                Object o = composer.rememberedValue();
                if (changed || o == ComposerDefaults.EMPTY) {
                    // The "select another image" action is remembered per activity instance, like
                    // the other callbacks.
                    o = new ActivityAction(this, (byte) 0);
                    composer.updateRememberedValue(o);
                }
                SheetLayouts.errorMessage(title, actionLabel, message, (Function0<Object>) o, composer, 0);
                composer.end(false);
            } else {
                if (!(item instanceof LoadedImage)) {
                    throw ComposeErrors.invalidBranch(composer, 625276707, false);
                }
                composer.startReplaceGroup(-2090873386);
                BoxPolicy policy = Boxes.measurePolicy(Alignments.BOX_DEFAULT, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentLocalMap();
                UiModifier materialized = ModifierMaterializer.materialize(composer, ModifierRoot.INSTANCE);
                // Creates the layout node on the first insertion and reuses it afterwards; measure
                // policy, local map, key hash and modifier are then set on that node.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(NodeFactories.LAYOUT_NODE);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.setNodeValue(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                ComposeRuntime.setNodeValue(NodeSetters.SET_LOCAL_MAP, composer, localMap);
                Integer integer = hashCode;
                ComposeRuntime.setNodeValue(NodeSetters.SET_KEY_HASH, composer, integer);
                ComposeRuntime.updateKeyHash(composer);
                ComposeRuntime.setNodeValue(NodeSetters.SET_MODIFIER, composer, materialized);
                // The content modifier applies window-inset padding, 8 dp of horizontal padding,
                // clipping to an 8 dp rounded shape and then full size. dirty & 0x70 passes the
                // content's own change bits on.
                content.render(ResourceKit.clip(Paddings.symmetric(InsetsModifiers.windowInsetsPadding(modifier, SheetKit.sheetInsets(composer)), 8.0F, 0.0F, 2), Shapes.rounded(8.0F)).then(SizeModifiers.FILL_MAX_SIZE), composer, dirty & 0x70);
                composer.end(true);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ImageItemRestart(this, item, content, modifier, i);
        }
    }

    /**
     * Chooses between three views: a "No images found" text for an empty list, a single item when
     * an image is selected, or a grid of every image.
     */
    public final void showImageList(UiModifier modifier, UiComposer composer, int i) {
        composer.startRestartGroup(1764474613);
        int dirty;
        if ((i & 6) == 0) {
            dirty = i | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Each observed value has a fallback (null, empty list or EmptyEntries) used until its
            // live value is set.
            ReadableState selected = ResourceKit.observeAsStateOr((ObservableValue) getImageViewModel().selectedImage.live, null, composer, 48);
            ObservableValue imagesLive = (ObservableValue) getImageViewModel().images.live;
            List empty = EmptyCollection.INSTANCE;
            ReadableState images = ResourceKit.observeAsStateOr(imagesLive, empty, composer, 48);
            TrackedState previews = ResourceKit.observeAsStateOr((ObservableValue) getImageViewModel().previews.live, empty, composer, 48);
            TrackedState cacheEntries = ResourceKit.observeAsStateOr((ObservableValue) getImageViewModel().previewCache.entries, EmptyEntries.INSTANCE, composer, 48);
            // The factory that maps an item to its ImageContent is rebuilt whenever the previews
            // or cache entries change, so new previews reach the grid and the single view.
            boolean changed = composer.changedInstance(this) | composer.changed(previews) | composer.changed(cacheEntries);
            Object o = composer.rememberedValue();
            if (changed || o == ComposerDefaults.EMPTY) {
                o = new ImageContentFactory(this, previews, cacheEntries, (byte) 3);
                composer.updateRememberedValue(o);
            }
            Function1<Object, Object> contentFor = (Function1<Object, Object>) o;
            // An empty list wins over a selection: even with a selected image, an empty list shows
            // only the text.
            if (((List) images.getValue()).isEmpty()) {
                composer.startReplaceGroup(-640417070);
                Texts.text("No images found", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                composer.end(false);
            } else if ((ImageItem) selected.getValue() != null) {
                composer.startReplaceGroup(-640318707);
                ImageItem value = (ImageItem) selected.getValue();
                ImageContent content = (ImageContent) contentFor.invoke(value);
                ImageItem value1 = (ImageItem) selected.getValue();
                // dirty << 6 & 0x1f80 moves the modifier bits 0x6 to 0x180 and the activity bits
                // 0x30 to 0xc00, the slots showImageItem checks before it compares these arguments
                // again.
                showImageItem(value1, content, modifier, composer, dirty << 6 & 0x1f80);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-640150160);
                Iterable value = (List) images.getValue();
                // The list is sized from the source when it is a collection, with 10 as the
                // default otherwise; it holds one content per image in the same order.
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(value, 10));
                for (ImageItem item : (Iterable<ImageItem>) value) {
                    list.add((ImageContent) contentFor.invoke(item));
                }
                // dirty << 3 & 0x70 moves the modifier bits 0x6 to 0x30, the grid's second
                // argument slot.
                ImageGrid.show(list, modifier, composer, dirty << 3 & 0x70);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ModifierRestart(this, modifier, i, (byte) 1);
        }
    }

    /**
     * Root screen layout: a column padded by bar and cutout insets that holds an optional banner,
     * the top app bar with its save action, and a surface that takes the remaining height for the
     * main content.
     */
    public final void showTopBar(int i, UiComposer composer) {
        composer.startRestartGroup(1093528507);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ReadableState status = ComposeRuntime.collectAsState(getMonetization().statusFlow, Boolean.FALSE, composer, 48);
            TrackedState loadingState = ResourceKit.observeAsStateOr((ObservableValue) getImageViewModel().loadingState.live, Idle.INSTANCE, composer, 48);
            List images = (List) ResourceKit.observeAsStateOr((ObservableValue) getImageViewModel().images.live, EmptyCollection.INSTANCE, composer, 48).getValue();
            // True when at least one image is loaded, actions are enabled and nothing is loading.
            boolean canSave;
            // Breaking out of noLoadedImage, including when the list is empty or has no
            // LoadedImage, falls through to canSave = false; only the full check breaks out of
            // decided with true.
            decided: {
                noLoadedImage: {
                    if (images == null || !images.isEmpty()) {
                        Iterator iterator = images.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break noLoadedImage;
                            }
                        } while (!((ImageItem) iterator.next() instanceof LoadedImage));
                        if ((Boolean) this.actionEnabled.getValue() && !((LoadingState) loadingState.getValue() instanceof Loading)) {
                            canSave = true;
                            break decided;
                        }
                    }
                }
                canSave = false;
            }
            composer.startReplaceGroup(1334107112);
            ReadableState access = ComposeKit.observeAsState(((FeatureAccessViewModel) this.featureAccessViewModel.getValue()).accessState, composer);
            TrackedState themeMode = ComposeRuntime.collectAsState(((AppStateViewModel) this.appStateViewModel.getValue()).themeMode, ThemeDefaults.MODE, composer, 0);
            ReadableState currentSettings = ComposeKit.observeAsState((ObservableValue) getImageViewModel().currentSettings.live, composer);
            ReadableState manualValid = ComposeKit.observeAsState((ObservableValue) getImageViewModel().manualSettingsValid.live, composer);
            // Save is enabled with access, and in manual mode only when the manual settings are
            // valid as well; in quick or file-size mode validity is not checked.
            boolean enabled = (Boolean) access.getValue() && (!((CompressionSettings) currentSettings.getValue() instanceof ManualSettings) || (Boolean) manualValid.getValue());
            String label = ResourceKit.stringResource(com.meldenex.compress.image.R.string.save, composer);
            Boolean accessValue = (Boolean) access.getValue();
            boolean booleanValue = accessValue;
            boolean changed = composer.changedInstance(this) | composer.changed(currentSettings);
            Object o = composer.rememberedValue();
            EmptyValue empty = ComposerDefaults.EMPTY;
            if (changed || o == empty) {
                o = new TaskRunner(this, currentSettings, (byte) 14);
                composer.updateRememberedValue(o);
            }
            Function0<Object> onSave = (Function0<Object>) o;
            // visible follows access alone, so without access the button is hidden even if enabled
            // would be true.
            ButtonState button = new ButtonState(0);
            button.label = label;
            button.enabled = enabled;
            button.visible = booleanValue;
            button.onClick = onSave;
            composer.end(false);
            // The size slot has no keys and is created once, starting at 0; SizeCapture below
            // writes the measured surface size into it.
            Object o1 = composer.rememberedValue();
            if (o1 == empty) {
                o1 = StateFactory.mutableStateOf(new PackedSize(0L));
                composer.updateRememberedValue(o1);
            }
            TrackedState size = (TrackedState) o1;
            DensityInfo density = (DensityInfo) composer.consume(CompositionLocals.DENSITY);
            boolean compactHeight;
            // A size of 0 means nothing has been measured yet, so the first pass is never compact.
            if (!PackedSize.same(((PackedSize) size.getValue()).packed, 0L)) {
                // The packed size holds width in the high 32 bits and height in the low 32.
                // Example: (1080L << 32) | 600 gives 1080 px wide and 600 px high before the
                // conversion to dp.
                float width = density.toDp((int) (((PackedSize) size.getValue()).packed >> 32));
                float height = density.toDp((int) (((PackedSize) size.getValue()).packed & 0xffffffffL));
                // Compact means at least SheetKit.MIN_WIDTH wide and below SheetKit.MAX_HEIGHT
                // high, both in dp.
                if (DpMath.compare(width, SheetKit.MIN_WIDTH) >= 0 && DpMath.compare(height, SheetKit.MAX_HEIGHT) < 0) {
                    compactHeight = true;
                } else {
                    compactHeight = false;
                }
            } else {
                compactHeight = false;
            }
            FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            WeakHashMap viewMap = InsetsHolders.VIEW_MAP;
            InsetsValue barInsets = InsetsAccess.current(composer).barInsets;
            InsetsValue cutoutInsets = InsetsAccess.current(composer).cutoutInsets;
            UnionInsets union = new UnionInsets(barInsets, cutoutInsets);
            int sides = ScopeExtensions.DEFAULT_SIDES;
            UiModifier columnModifier = InsetsModifiers.windowInsetsPadding(fillMaxSize, new SidedInsets(union, 0xf | 0x10));
            ColumnPolicy policy = Columns.measurePolicy(Arrangements.TOP, Alignments.COLUMN_DEFAULT, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            ComposeRuntime.setNodeValue(NodeSetters.SET_MEASURE_POLICY, composer, policy);
            ComposeRuntime.setNodeValue(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            Integer integer = hashCode;
            ComposeRuntime.setNodeValue(NodeSetters.SET_KEY_HASH, composer, integer);
            ComposeRuntime.updateKeyHash(composer);
            ComposeRuntime.setNodeValue(NodeSetters.SET_MODIFIER, composer, materialized);
            Monetization monetization = getMonetization();
            BannerAd banner;
            // The banner is left out when the ad policy disables ads or when monetization has no
            // banner.
            if (monetization.adPolicy.adsDisabled()) {
                banner = null;
            } else {
                banner = monetization.banner;
            }
            if (banner == null) {
                composer.startReplaceGroup(-34052247);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-34052246);
                AdViews.banner(banner, SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, 1.0F), null, composer, 48, 4);
                composer.end(false);
            }
            String title = ResourceKit.stringResource(this.appNameRes, composer);
            boolean statusValue = (Boolean) status.getValue();
            boolean changed1 = composer.changedInstance(this);
            Object o2 = composer.rememberedValue();
            if (changed1 || o2 == empty) {
                o2 = new ActivityAction(this, (byte) 6);
                composer.updateRememberedValue(o2);
            }
            Function0<Object> menuAction = (Function0<Object>) o2;
            boolean changed2 = composer.changedInstance(this);
            Object o3 = composer.rememberedValue();
            if (changed2 || o3 == empty) {
                o3 = new ActivityAction(this, (byte) 7);
                composer.updateRememberedValue(o3);
            }
            // The overflow action depends on the collected status flag, which is false until
            // statusFlow emits, and uses the two remembered actions.
            IconAction overflowAction = ComposeKit.overflowAction(statusValue, menuAction, (Function0<Object>) o3);
            boolean changed3 = composer.changedInstance(this);
            Object o4 = composer.rememberedValue();
            if (changed3 || o4 == empty) {
                o4 = new ActivityAction(this, (byte) 8);
                composer.updateRememberedValue(o4);
            }
            Function0<Object> onBack = (Function0<Object>) o4;
            ComposeKit.topAppBar(title, true, overflowAction,
                    new IconAction(com.meldenex.compress.image.R.drawable.arrow_back_24,
                    com.meldenex.compress.image.R.string.navigate_back, onBack), false,
                    ComposableBlocks.remember(-1944790637, new TopBarActions(button, canSave, compactHeight, this), composer), composer, 201264, 16);
            // A weight of 1 with fill set to true gives the surface all the column height left
            // after the banner and top bar.
            UiModifier surfaceModifier = LayerModifiers.apply(SizeModifiers.fillMaxWidth(new WeightModifier(1.0F, true), 1.0F), LayerModifiers.DEFAULT);
            // Keyed on nothing, so the same SizeCapture writes into the same size state for the
            // lifetime of this composition.
            Object o5 = composer.rememberedValue();
            if (o5 == empty) {
                o5 = new SizeCapture(size, (byte) 6);
                composer.updateRememberedValue(o5);
            }
            // Each resize of the surface writes the size state, which triggers another pass that
            // recomputes compactHeight for both TopBarActions and MainContent.
            Surfaces.surface(ComposeRuntime.onSizeChanged(surfaceModifier, (Function1<Object, Object>) o5), null, 0L, 0L, 0.0F, 0.0F, null,
                    ComposableBlocks.remember(-578748534, new MainContent(this, canSave, button, compactHeight, loadingState), composer), composer, 12582912, 126);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActivityComposable(this, i, (byte) 0);
        }
    }
}

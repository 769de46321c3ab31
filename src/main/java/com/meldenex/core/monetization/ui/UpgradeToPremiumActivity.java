/*
 * Runs the premium upgrade screen. onCreate inflates the layout, checks that every required child
 * view exists and builds UpgradePremiumBinding from them. It then logs a paywall_shown analytics
 * event and takes its PaywallConfig either from the static pendingTier or from the config
 * UpgradeViewModel already holds, finishing at once if neither exists. With a config in hand, it
 * hides the notice, purchase and secondary controls, registers observers on five view-model
 * fields, fills the tier RecyclerView from config.tiers and attaches click handlers to nine views.
 * getTierLabel builds a price label for one tier, and showStatusMessage reveals one of four status
 * texts; showStatusMessage reads the binding that only onCreate assigns.
 */
package com.meldenex.core.monetization.ui;

import databinding.UpgradePremiumBinding;

import viewmodel.ViewModelFactoryProvider;

import paywall.ObserveTiersCoroutine;
import paywall.ObserverAdapter;
import paywall.ObserverCallback;
import paywall.OnClickRouter;
import paywall.OwnerStoreProvider;
import paywall.PaywallConfig;
import paywall.StatusSwitchMap;
import paywall.StatusType;
import paywall.TierAdapter;
import paywall.TierItem;
import paywall.TierSelectionFunction;
import paywall.UpgradeViewModel;

import G7.E_2;
import G7.y0_2;

import T3.n_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import billing.ProductInfo;

import i.g_2;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class UpgradeToPremiumActivity extends g_2 {
    // Handed over before the activity starts and consumed once in onCreate.
    public static PaywallConfig pendingTier;
    /**
     * Null until onCreate assigns it, and that happens only after every required view has been
     * found. Every read in this class re-checks it and throws an uninitialized-property exception
     * named "binding" if it is still null. So showStatusMessage must not run before onCreate has
     * built the binding.
     */
    public UpgradePremiumBinding binding;
    public y0_2 paywallAdapter;
    /**
     * Holder created in the constructor. getViewModel casts its getValue() result to
     * UpgradeViewModel, and every view-model access in this class goes through that method rather
     * than through a stored UpgradeViewModel reference.
     */
    public final n_2 viewModel;

    /**
     * Builds the view-model holder from the Kotlin class of UpgradeViewModel, a
     * ViewModelFactoryProvider created with 2, and two OwnerStoreProvider instances bound to this
     * activity with selectors 0 and 1. The holder therefore exists before onCreate runs.
     */
    public UpgradeToPremiumActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(2);
        viewModel = new n_2(Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new OwnerStoreProvider(this, 0), factoryProvider, new OwnerStoreProvider(this, 1));
    }

    /**
     * Marks a tier card as selected by giving it an outline stroke. Passing false sets the stroke
     * width to 0, which removes the outline, so the same call both selects and deselects a card.
     */
    public static void setSelectedStroke(MaterialCardView cardView, boolean selected) {
        // getDimensionPixelSize converts the dimension resource to whole pixels for the current
        // display density, so the selected stroke scales with the device. The value is read from
        // the card's own resources on every call.
        cardView.setStrokeWidth(selected ? cardView.getResources().getDimensionPixelSize(2131099648) : 0);
    }

    /**
     * The order of steps matters. The layout and binding must exist before any view is touched,
     * and the config must be resolved before the tier adapter is built from config.tiers. The
     * early finish() returns before any listener, observer or adapter is set up, so a screen
     * without a config does nothing further.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the screen layout with no parent and without attaching it, so the returned view
        // is the layout's own root. It is attached to the window only by setContentView once every
        // lookup has succeeded.
        View rootView = getLayoutInflater().inflate(2131427356, (ViewGroup) null, false);
        // missingViewId always holds the ID that is about to be looked up. When a lookup returns
        // null, control drops out of the nested checks with that ID still set, and the code after
        // the nest turns it into the error message. For example, if the button with ID 2131230809
        // is absent, the chain stops at that check and the exception names that resource.
        int missingViewId = 2131230803;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, 2131230803);
        if (textView1 != null) {
            missingViewId = 2131230804;
            MaterialCardView cardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131230804);
            if (cardView2 != null) {
                missingViewId = 2131230805;
                MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131230805);
                if (textView3 != null) {
                    missingViewId = 2131230809;
                    Button button = (Button) ViewBindings.findChildViewById(rootView, 2131230809);
                    if (button != null) {
                        missingViewId = 2131230831;
                        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, 2131230831);
                        if (fab != null) {
                            missingViewId = 2131230849;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131230849);
                            if (imageView4 != null) {
                                missingViewId = 2131230948;
                                // Presence-only check: this view must exist, or onCreate aborts
                                // with its ID, but it is not passed to UpgradePremiumBinding. Two
                                // more checks further down work the same way.
                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131230948)) != null) {
                                    missingViewId = 2131230981;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131230981);
                                    if (textView5 != null) {
                                        missingViewId = 2131230982;
                                        MaterialCardView cardView6 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131230982);
                                        if (cardView6 != null) {
                                            missingViewId = 2131230983;
                                            MaterialTextView textView7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131230983);
                                            if (textView7 != null) {
                                                missingViewId = 2131231020;
                                                LinearLayoutCompat layout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231020);
                                                if (layout != null) {
                                                    missingViewId = 2131231021;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, 2131231021);
                                                    if (textView8 != null) {
                                                        missingViewId = 2131231022;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, 2131231022);
                                                        if (textView9 != null) {
                                                            missingViewId = 2131231031;
                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, 2131231031);
                                                            if (textView10 != null) {
                                                                missingViewId = 2131231032;
                                                                MaterialCardView cardView11 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131231032);
                                                                if (cardView11 != null) {
                                                                    missingViewId = 2131231033;
                                                                    MaterialTextView textView12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131231033);
                                                                    if (textView12 != null) {
                                                                        missingViewId = 2131231113;
                                                                        // Another presence-only lookup: a missing view still
                                                                        // aborts with this ID, but the found view is
                                                                        // discarded.
                                                                        if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231113)) != null) {
                                                                            missingViewId = 2131231114;
                                                                            LinearLayoutCompat layout1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231114);
                                                                            if (layout1 != null) {
                                                                                missingViewId = 2131231120;
                                                                                // This RecyclerView becomes the binding's tierList,
                                                                                // which later receives the TierAdapter built from
                                                                                // config.tiers.
                                                                                RecyclerView recyclerView13 = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131231120);
                                                                                if (recyclerView13 != null) {
                                                                                    missingViewId = 2131231126;
                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, 2131231126);
                                                                                    if (textView14 != null) {
                                                                                        missingViewId = 2131231128;
                                                                                        LinearLayoutCompat layout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231128);
                                                                                        if (layout2 != null) {
                                                                                            missingViewId = 2131231129;
                                                                                            CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, 2131231129);
                                                                                            if (indicator != null) {
                                                                                                missingViewId = 2131231230;
                                                                                                LinearLayoutCompat layout3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231230);
                                                                                                if (layout3 != null) {
                                                                                                missingViewId = 2131231231;
                                                                                                CircularProgressIndicator indicator1 = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, 2131231231);
                                                                                                if (indicator1 != null) {
                                                                                                missingViewId = 2131231232;
                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, 2131231232);
                                                                                                if (textView15 != null) {
                                                                                                missingViewId = 2131231233;
                                                                                                Button button2 = (Button) ViewBindings.findChildViewById(rootView, 2131231233);
                                                                                                if (button2 != null) {
                                                                                                missingViewId = 2131231239;
                                                                                                // The third presence-only lookup; like the other
                                                                                                // two, it only enforces that the view exists.
                                                                                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131231239)) != null) {
                                                                                                missingViewId = 2131231269;
                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, 2131231269);
                                                                                                if (textView16 != null) {
                                                                                                missingViewId = 2131231270;
                                                                                                MaterialCardView cardView17 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131231270);
                                                                                                if (cardView17 != null) {
                                                                                                missingViewId = 2131231271;
                                                                                                MaterialTextView textView18 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131231271);
                                                                                                if (textView18 != null) {
                                                                                                // Reached only when all thirty lookups have
                                                                                                // succeeded. The cast requires the inflated root to
                                                                                                // be a LinearLayoutCompat and would throw
                                                                                                // ClassCastException for any other root type.
                                                                                                LinearLayoutCompat root = (LinearLayoutCompat) rootView;
                                                                                                // The binding receives the root followed by the 27
                                                                                                // stored views in lookup order. The rest of this
                                                                                                // class reaches them only through binding fields
                                                                                                // such as noticeView, purchaseButton, tierList, the
                                                                                                // option views and the four status texts.
                                                                                                binding = new UpgradePremiumBinding(root, textView1, cardView2, textView3, button, fab, imageView4, textView5, cardView6, textView7, layout, textView8, textView9, textView10, cardView11, textView12, layout1, recyclerView13, textView14, layout2, indicator, layout3, indicator1, textView15, button2, textView16, cardView17, textView18);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                // Attaches the inflated root to the window. Before
                                                                                                // this line, no content is set, so a missing-view
                                                                                                // failure leaves the activity without content.
                                                                                                setContentView(root);
                                                                                                // FirebaseAnalytics.getInstance needs a Context, and
                                                                                                // it is given the field a of the object that
                                                                                                // t5.f_2.c() returns; the analytics instance is
                                                                                                // checked for non-null before use.
                                                                                                t5.f_2 app = t5.f_2.c();
                                                                                                app.a();
                                                                                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app.a);
                                                                                                Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
                                                                                                // Logged with an empty parameter bundle before the
                                                                                                // config is checked. So the event is recorded even
                                                                                                // when the activity finishes just below for lack of
                                                                                                // a config, and once more on every onCreate that
                                                                                                // reaches this line.
                                                                                                analytics.logEvent("paywall_shown", new Bundle());
                                                                                                // Reads the static and clears it straight away, so a
                                                                                                // handed-over config is applied by only one
                                                                                                // onCreate, and any later onCreate sees null here.
                                                                                                PaywallConfig pendingTier = UpgradeToPremiumActivity.pendingTier;
                                                                                                UpgradeToPremiumActivity.pendingTier = null;
                                                                                                // A fresh config replaces whatever the view model
                                                                                                // held. A null one leaves the view model's config
                                                                                                // untouched, so a config stored by an earlier
                                                                                                // onCreate is reused.
                                                                                                if (pendingTier != null) {
                                                                                                getViewModel().config = pendingTier;
                                                                                                }
                                                                                                // Taken only when both sources are empty. No
                                                                                                // listener, observer or adapter exists yet, so the
                                                                                                // activity closes with just the layout shown and the
                                                                                                // analytics event logged.
                                                                                                if (pendingTier == null && getViewModel().config == null) {
                                                                                                finish();
                                                                                                return;
                                                                                                }
                                                                                                // Cannot be null here: either pendingTier was just
                                                                                                // stored into the view model, or the view model's
                                                                                                // config was already non-null when the check above
                                                                                                // ran.
                                                                                                PaywallConfig config = getViewModel().config;
                                                                                                Intrinsics.checkNotNull(config);
                                                                                                // This null check on binding is repeated before
                                                                                                // every use below. binding was assigned a few lines
                                                                                                // earlier, so in this flow each check passes.
                                                                                                UpgradePremiumBinding current = binding;
                                                                                                if (current == null) {
                                                                                                // throwUninitializedPropertyAccessException always
                                                                                                // throws. The throw null after it only closes the
                                                                                                // branch for Java's flow rules and is never reached.
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                // Starting state, set before any observer is
                                                                                                // registered: the notice view, purchase button and
                                                                                                // secondary button are set to View.GONE (8).
                                                                                                current.noticeView.setVisibility(8);
                                                                                                UpgradePremiumBinding current1 = binding;
                                                                                                if (current1 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                current1.purchaseButton.setVisibility(8);
                                                                                                UpgradePremiumBinding current3 = binding;
                                                                                                if (current3 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                current3.secondaryButton.setVisibility(8);
                                                                                                UpgradePremiumBinding current4 = binding;
                                                                                                if (current4 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                // Disabled as well as hidden, so making the purchase
                                                                                                // button visible again does not by itself make it
                                                                                                // respond to taps; its enabled state must be turned
                                                                                                // on separately.
                                                                                                current4.purchaseButton.setEnabled(false);
                                                                                                UpgradePremiumBinding current5 = binding;
                                                                                                if (current5 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                // The close button gets an OnClickRouter with
                                                                                                // selector 4. The same class, with the other
                                                                                                // selectors from 0 to 8, handles the option,
                                                                                                // auxiliary, secondary, purchase and footer clicks
                                                                                                // set up further down.
                                                                                                OnClickRouter closeClick = new OnClickRouter(this, 4);
                                                                                                current5.closeButton.setOnClickListener(closeClick);
                                                                                                UpgradeViewModel viewModel1 = getViewModel();
                                                                                                // Creates an ObserveTiersCoroutine for the current
                                                                                                // view model and passes it, together with Q_2.i of
                                                                                                // that view model, to E_2.t. This call comes before
                                                                                                // any of the observers below is registered.
                                                                                                E_2.t(Q_2.i(viewModel1), null, new ObserveTiersCoroutine(viewModel1, null), 3);
                                                                                                // progressState, offerState, purchaseState and
                                                                                                // messageState each get an ObserverCallback bound to
                                                                                                // this activity, with selectors 0, 1, 2 and 3 in
                                                                                                // that order. Each callback is wrapped in an
                                                                                                // ObserverAdapter created with 0 and registered
                                                                                                // through e, with this activity as the first
                                                                                                // argument.
                                                                                                androidx.lifecycle.E_2 liveData1 = getViewModel().progressState;
                                                                                                ObserverCallback callback1 = new ObserverCallback(this, 0);
                                                                                                // Every observer in this method goes through an
                                                                                                // ObserverAdapter created with 0, so the five
                                                                                                // registrations differ only in the callback they
                                                                                                // wrap.
                                                                                                liveData1.e(this, new ObserverAdapter(0, callback1));
                                                                                                androidx.lifecycle.E_2 liveData2 = getViewModel().offerState;
                                                                                                ObserverCallback callback2 = new ObserverCallback(this, 1);
                                                                                                liveData2.e(this, new ObserverAdapter(0, callback2));
                                                                                                androidx.lifecycle.E_2 liveData3 = getViewModel().purchaseState;
                                                                                                ObserverCallback callback3 = new ObserverCallback(this, 2);
                                                                                                liveData3.e(this, new ObserverAdapter(0, callback3));
                                                                                                androidx.lifecycle.E_2 liveData4 = getViewModel().messageState;
                                                                                                ObserverCallback callback4 = new ObserverCallback(this, 3);
                                                                                                liveData4.e(this, new ObserverAdapter(0, callback4));
                                                                                                androidx.lifecycle.E_2 tierLiveData = getViewModel().selectedTier;
                                                                                                // Unlike the other four fields, selectedTier is
                                                                                                // observed through a TierSelectionFunction. That
                                                                                                // function carries this class plus the name and JVM
                                                                                                // signature of updateSelectedTierInUi, a method
                                                                                                // taking a PremiumTier and returning void. These
                                                                                                // strings describe that method and go stale if it is
                                                                                                // renamed or its parameter type changes.
                                                                                                TierSelectionFunction tierFunction = new TierSelectionFunction(1, this, UpgradeToPremiumActivity.class, "updateSelectedTierInUi", "updateSelectedTierInUi(Lcom/meldenex/core/monetization/ui/PremiumTier;)V", 0, 0);
                                                                                                tierLiveData.e(this, new ObserverAdapter(0, tierFunction));
                                                                                                UpgradePremiumBinding current6 = binding;
                                                                                                if (current6 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                // The adapter is built from the tiers of the config
                                                                                                // resolved above. So the list shows the tiers of
                                                                                                // either the handed-over config or the one the view
                                                                                                // model had kept.
                                                                                                ArrayList tiers = config.tiers;
                                                                                                TierAdapter tierAdapter = new TierAdapter(tiers);
                                                                                                RecyclerView list = current6.tierList;
                                                                                                // The adapter is set before the layout manager; both
                                                                                                // are assigned once here, and this method never
                                                                                                // replaces them.
                                                                                                list.setAdapter(tierAdapter);
                                                                                                list.getContext();
                                                                                                list.setLayoutManager(new LinearLayoutManager(1));
                                                                                                UpgradePremiumBinding current8 = binding;
                                                                                                if (current8 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                // The four option views, the auxiliary button, the
                                                                                                // secondary button, the purchase button and the
                                                                                                // footer link each get their own OnClickRouter.
                                                                                                // Together with the close button, that makes nine
                                                                                                // listeners that use each selector from 0 to 8
                                                                                                // exactly once: first option 8, second to fourth
                                                                                                // options 0 to 2, auxiliary 3, close 4, secondary 5,
                                                                                                // purchase 6 and footer 7.
                                                                                                OnClickRouter click8 = new OnClickRouter(this, 8);
                                                                                                current8.firstOption.setOnClickListener(click8);
                                                                                                UpgradePremiumBinding current9 = binding;
                                                                                                if (current9 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click0 = new OnClickRouter(this, 0);
                                                                                                current9.secondOption.setOnClickListener(click0);
                                                                                                UpgradePremiumBinding current10 = binding;
                                                                                                if (current10 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click1 = new OnClickRouter(this, 1);
                                                                                                current10.thirdOption.setOnClickListener(click1);
                                                                                                UpgradePremiumBinding current11 = binding;
                                                                                                if (current11 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click2 = new OnClickRouter(this, 2);
                                                                                                current11.fourthOption.setOnClickListener(click2);
                                                                                                UpgradePremiumBinding current12 = binding;
                                                                                                if (current12 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click3 = new OnClickRouter(this, 3);
                                                                                                current12.auxiliaryButton.setOnClickListener(click3);
                                                                                                UpgradePremiumBinding current13 = binding;
                                                                                                if (current13 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click5 = new OnClickRouter(this, 5);
                                                                                                // The secondary button gets its listener even though
                                                                                                // it was set to GONE above, so it can receive taps
                                                                                                // only after something makes it visible again.
                                                                                                current13.secondaryButton.setOnClickListener(click5);
                                                                                                UpgradePremiumBinding current14 = binding;
                                                                                                if (current14 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click6 = new OnClickRouter(this, 6);
                                                                                                // The purchase button's listener is attached now,
                                                                                                // but the button is still hidden and disabled from
                                                                                                // the earlier steps. It takes no taps until both its
                                                                                                // visibility and its enabled state change.
                                                                                                current14.purchaseButton.setOnClickListener(click6);
                                                                                                UpgradePremiumBinding current15 = binding;
                                                                                                if (current15 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                                }
                                                                                                OnClickRouter click7 = new OnClickRouter(this, 7);
                                                                                                current15.footerLink.setOnClickListener(click7);
                                                                                                // Normal exit: returning here skips the missing-view
                                                                                                // exception that follows the nested checks, so that
                                                                                                // exception is thrown only when some lookup failed.
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID held in
        // missingViewId into its full resource name, and the NullPointerException carrying that
        // name ends onCreate before any content is set or any analytics event is logged.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId));
        throw new NullPointerException(message);
    }

    /**
     * Builds a tier's label. The product's formattedPrice is formatted into one of four string
     * resources, chosen by the ordinal of item.period, and a highlighted product wraps that label
     * in a further string. For example, a period with ordinal 2 gives getString(2131821050,
     * price); if highlighted is true, that result becomes the argument of getString(2131821027,
     * label).
     */
    public final String getTierLabel(TierItem item) {
        // One ProductInfo supplies both the price text and the highlighted flag, so both parts of
        // the label always describe the same product.
        ProductInfo details = item.product;
        String p = details.formattedPrice;
        String label =
            switch (item.period.ordinal()) {
              case 0 -> getString(2131820743, new Object[] { p });
              case 1 -> getString(2131820575, new Object[] { p });
              case 2 -> getString(2131821050, new Object[] { p });
              case 3 -> getString(2131820857, new Object[] { p });
              // Any ordinal outside 0 to 3 throws NoWhenBranchMatchedException, so a new period
              // value needs its own case here before labels can be built for it.
              default -> throw new NoWhenBranchMatchedException();
            };
        Intrinsics.checkNotNull(label);
        // The highlighted format wraps the finished period label, not the raw price, so for a
        // highlighted product both formats are applied in turn.
        if (details.highlighted) {
            label = getString(2131821027, new Object[]{label});
            Intrinsics.checkNotNull(label);
        }
        return label;
    }

    /**
     * Each call asks the holder for its value again, and the result is cast to UpgradeViewModel.
     * This class stores no separate UpgradeViewModel reference, so every caller sees whatever
     * instance the holder returns.
     */
    public final UpgradeViewModel getViewModel() {
        return (UpgradeViewModel) viewModel.getValue();
    }

    /**
     * Shows text in one of four status views chosen by status, after hiding all four. A null
     * status, or one whose mapped case is not 1 to 4, leaves all four hidden and text unused.
     */
    public final void showStatusMessage(StatusType status, String text) {
        UpgradePremiumBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All four views are set to GONE first, so a message from an earlier call never stays on
        // screen beside the new one. Each call starts from an empty status area.
        current.firstStatusText.setVisibility(8);
        UpgradePremiumBinding current1 = binding;
        if (current1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current1.secondStatusText.setVisibility(8);
        UpgradePremiumBinding current3 = binding;
        if (current3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current3.thirdStatusText.setVisibility(8);
        UpgradePremiumBinding current4 = binding;
        if (current4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The fourth view is hidden before the switch as well. For cases 1 to 4, exactly one view
        // is turned back on, and every other outcome leaves none visible.
        current4.fourthStatusText.setVisibility(8);
        // Case numbers come from the enum switch mapping, not from the ordinals themselves.
        switch (status == null ? -1 : StatusSwitchMap.ORDINAL_TO_CASE[status.ordinal()]) {
            // Makes the first status view visible (View.VISIBLE is 0) and then sets its text.
            // Cases 2 to 4 do the same for the second, third and fourth views, and each case
            // returns straight away, so at most one view is shown.
            case 1: {
                UpgradePremiumBinding current5 = binding;
                if (current5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current5.firstStatusText.setVisibility(0);
                UpgradePremiumBinding current6 = binding;
                if (current6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current6.firstStatusText.setText(text);
                return;
            }
            case 2: {
                UpgradePremiumBinding current5 = binding;
                if (current5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current5.secondStatusText.setVisibility(0);
                UpgradePremiumBinding current6 = binding;
                if (current6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current6.secondStatusText.setText(text);
                return;
            }
            case 3: {
                UpgradePremiumBinding current5 = binding;
                if (current5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current5.thirdStatusText.setVisibility(0);
                UpgradePremiumBinding current6 = binding;
                if (current6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current6.thirdStatusText.setText(text);
                return;
            }
            case 4: {
                UpgradePremiumBinding current5 = binding;
                if (current5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current5.fourthStatusText.setVisibility(0);
                UpgradePremiumBinding current6 = binding;
                if (current6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                current6.fourthStatusText.setText(text);
                return;
            }
            // Reached for a null status, which the switch maps to -1, and for any mapped case
            // outside 1 to 4. The views stay hidden after the reset above and the text is ignored.
            default:
                return;
        }
    }
}

/*
 * Sets up the app when it starts. It tracks activity lifecycles and launches a startup job on an
 * application-wide coroutine scope. It then wires up billing. A PurchasesManager is built from a
 * PurchasesConfiguration (this app, a ProductCatalog and a PurchaseVerifier) and stored in
 * BillingService's static field. A billing client is built from the manager's context and
 * BillingService's update listener, and is stored there too. Only then is the service registered
 * with PurchasesModule.context, so it is registered already holding both its manager and its
 * client.
 */
package com.meldenex.compress.image;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import unnamed.ActivityTracker;
import unnamed.BillingClientBuilder;
import unnamed.BillingClientImpl;
import unnamed.BillingService;
import unnamed.Checks;
import unnamed.Tasks;
import unnamed.DefaultDispatcher;
import unnamed.ExtendedBillingClient;
import unnamed.JobFactory;
import unnamed.ProductCatalog;
import unnamed.PurchaseVerifier;
import unnamed.PurchasesConfiguration;
import unnamed.PurchasesContext;
import unnamed.PurchasesManager;
import unnamed.PurchasesModule;
import unnamed.PurchasesUpdatedListener;
import unnamed.RecurringProductPurchaseValidator;
import unnamed.Scopes;
import unnamed.StartupJob;

public class CompressImageApplication extends Application {

    /**
     * Lives as long as the application object; the startup job launched in onCreate runs in this
     * scope.
     */
    public final CoroutineScope applicationScope = Scopes.create(Tasks.combine(JobFactory.newSupervisorJob(), DefaultDispatcher.INSTANCE));

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        Tasks.launch(applicationScope, null, new StartupJob(2, null, (byte) 0), 3);
        PurchasesContext config = PurchasesModule.context;
        PurchasesConfiguration purchaseRepository = new PurchasesConfiguration(this, new ProductCatalog(), new PurchaseVerifier());
        PurchasesManager purchaseDelegate = new PurchasesManager(purchaseRepository);
        BillingService billingService = BillingService.INSTANCE;
        // Set before purchaseDelegate.context is read for the builder and before the service is
        // registered at the end.
        BillingService.purchasesManager = purchaseDelegate;
        CompressImageApplication context = (CompressImageApplication) purchaseDelegate.context;
        BillingClientBuilder builder = new BillingClientBuilder(context);
        builder.listener = BillingService.purchasesUpdatedListener;
        builder.pendingPurchasesParams = new RecurringProductPurchaseValidator((byte) 9);
        builder.autoReconnect = true;
        // With no listener or no pending-purchases params, no client is built,
        // BillingService.billingClient is left as it was, and Checks.fail is called with the
        // matching message.
        if (builder.listener != null) {
            if (builder.pendingPurchasesParams != null) {
                PurchasesUpdatedListener listener = builder.listener;
                RecurringProductPurchaseValidator pendingPurchasesParams = builder.pendingPurchasesParams;
                BillingClientImpl client;
                if (listener != null) {
                    PurchasesUpdatedListener currentListener = builder.listener;
                    // useExtendedClient picks the client class; either way the client gets the
                    // same params, context, listener and builder.
                    client = builder.useExtendedClient() ? new ExtendedBillingClient(pendingPurchasesParams, context, currentListener, builder) : new BillingClientImpl(pendingPurchasesParams, context, currentListener, builder);
                } else {
                    client = builder.useExtendedClient() ? new ExtendedBillingClient(pendingPurchasesParams, context, builder) : new BillingClientImpl(pendingPurchasesParams, context, builder);
                }
                BillingService.billingClient = client;
                PurchasesModule.context.register(billingService);
                return;
            }
            Checks.fail("Pending purchases for one-time products must be supported.");
            return;
        }
        Checks.fail("Please provide a valid listener for purchases updates.");
    }
}

/*
 * Wires the hardware-upgrade screen by hand and hands it out only as a HardwareUpgradeInjector.
 * The Builder collects a HardwareUpgradingModule and the AppComponent, build() validates both, and
 * the private constructor turns them into providers. Shared app services come from
 * AppComponentProviders, the module feeds the contract model, view and LoadingHelper, and the
 * model and presenter factories combine them. Nothing is instantiated before inject() first calls
 * get().
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.HardwareUpgradingModule;
import com.eltanex.mine.di.HardwareUpgradingModule_ProvideModelFactory;
import com.eltanex.mine.di.HardwareUpgradingModule_ProvideViewFactory;
import com.eltanex.mine.di.ProvideDialogFactory;
import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.HardwareUpgradingModel;
import com.eltanex.mine.mvp.model.HardwareUpgradingModel_Factory;
import com.eltanex.mine.mvp.presenter.HardwareUpgradePresenter;
import com.eltanex.mine.mvp.presenter.HardwareUpgradePresenterFactory;
import com.eltanex.mine.mvp.ui.activity.HardwareUpgradeActivity;
import com.eltanex.mine.mvp.ui.activity.HardwareUpgradeActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.di.AppComponentProviders;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component wiring HardwareUpgradeActivity with its presenter, built from a HardwareUpgradingModule and the AppComponent
 * (written by hand in the style of DaggerMineComponent). Injection sets the presenter and the
 * LoadingHelper.
 */
public final class HardwareUpgradeComponentImpl implements HardwareUpgradeInjector {
    private Provider<IRepositoryManager> integrationManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<HardwareUpgradingModel> modelProvider;
    private Provider<HardwareUpgradingContract.Model> contractModelProvider;
    private Provider<HardwareUpgradingContract.View> contractViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<HardwareUpgradePresenter> presenterProvider;
    private Provider<LoadingHelper> loadingProvider;

    /**
     * Private, so every component comes from build() after both null checks.
     */
    private HardwareUpgradeComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Factories capture provider fields when created, so each provider is assigned before the line
     * that consumes it.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
        this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
        this.applicationProvider = AppComponentProviders.application(builder.appComponent);
        // DoubleCheck caches the HardwareUpgradingModel, so this component builds it once from the
        // repository manager, Gson and Application.
        this.modelProvider =
                DoubleCheck.provider(HardwareUpgradingModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.contractModelProvider =
                DoubleCheck.provider(HardwareUpgradingModule_ProvideModelFactory.create(builder.hardwareUpgradingModule, this.modelProvider));
        // Cached as well, so the presenter gets the one view object the module produced on first
        // use.
        this.contractViewProvider =
                DoubleCheck.provider(HardwareUpgradingModule_ProvideViewFactory.create(builder.hardwareUpgradingModule));
        this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
        this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
        // The factory receives providers in the order contract model, view, error handler,
        // application, image loader, app manager. Being cached, the presenter is shared by
        // repeated inject() calls on one component, but not across components.
        this.presenterProvider =
                DoubleCheck.provider(HardwareUpgradePresenterFactory.create(
                        this.contractModelProvider,
                        this.contractViewProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        // The LoadingHelper comes from ProvideDialogFactory rather than a HardwareUpgradingModule_
        // factory, yet it still takes this module. It is not cached, so every get() calls that
        // factory again.
        this.loadingProvider = ProvideDialogFactory.create(builder.hardwareUpgradingModule);
    }

    /**
     * The presenter is set before the LoadingHelper, so if the second get() throws, the activity
     * is left with a presenter and no loading view.
     */
    @Override
    public void inject(HardwareUpgradeActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        HardwareUpgradeActivityInjector.injectLoadingView(activity, loadingProvider.get());
    }

    /**
     * Both setters reject null at once; build() throws IllegalStateException naming the type that
     * is still unset.
     */
    public static final class Builder {
        private HardwareUpgradingModule hardwareUpgradingModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the HardwareUpgradeInjector interface, so callers can only call inject().
         */
        public HardwareUpgradeInjector build() {
            // hardwareUpgradingModule is checked first, so with both unset the message names
            // HardwareUpgradingModule.
            if (hardwareUpgradingModule == null) {
                throw new IllegalStateException(HardwareUpgradingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Fields are kept, so building again gives another component with its own caches over
            // the same inputs.
            return new HardwareUpgradeComponentImpl(this);
        }

        public Builder hardwareUpgradingModule(HardwareUpgradingModule hardwareUpgradingModule) {
            // checkNotNull throws NullPointerException immediately on null, so the fault shows at
            // the call site, not at build().
            this.hardwareUpgradingModule = Preconditions.checkNotNull(hardwareUpgradingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

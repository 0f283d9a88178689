/*
 * Assembles the dependencies of UserEditNameActivity from a UserEditNameModule and an AppComponent
 * and injects them. Builder checks that both are set. initialize wires AppComponent adapters into
 * a UserEditNameModel; the module turns it into the contract Model and also supplies the View and
 * a list of StatusBean. The presenter is built from these plus four AppComponent services. The
 * module also supplies a LoadingHelper, a PickerHelper and a VerifyCodeHelper, which inject sets
 * on the activity after the presenter. Every module-backed provider is cached, so one component
 * instance gives the same objects to every activity it injects.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.app.verify.VerifyCodeHelper;
import com.eltanex.mine.di.ProvideCodeHelperFactory;
import com.eltanex.mine.di.ProvideProgressHelperFactory;
import com.eltanex.mine.di.ProvideStatusListFactory;
import com.eltanex.mine.di.ProvideUserEditDialogFactory;
import com.eltanex.mine.di.ProvideUserEditModelFactory;
import com.eltanex.mine.di.ProvideUserEditViewFactory;
import com.eltanex.mine.di.UserEditNameModule;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.mine.mvp.model.UserEditNameModel;
import com.eltanex.mine.mvp.model.UserEditNameModel_Factory;
import com.eltanex.mine.mvp.presenter.UserEditNamePresenter;
import com.eltanex.mine.mvp.presenter.UserEditNamePresenterFactory;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivityInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Callers see only inject; the private constructor leaves builder().build() as the way to obtain
 * an instance.
 */
public final class DaggerUserEditNameComponent implements UserEditNameInjector {
    /**
     * No AppComponent field is kept; the adapter providers hold the only references to it.
     */
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<UserEditNameModel> userEditNameModelProvider;
    /**
     * Contract Model that the module derives from the concrete model; it is the presenter's first
     * input.
     */
    private Provider<UserEditNameContract.Model> userEditNameViewProvider;
    /**
     * Contract View; it is the presenter's second input.
     */
    private Provider<UserEditNameContract.View> userEditNameModelContractProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Cached list from the module; it is the presenter's seventh and last input.
     */
    private Provider<ArrayList<StatusBean>> statusListProvider;
    private Provider<UserEditNamePresenter> userEditNamePresenterProvider;
    /**
     * LoadingHelper that injection sets as the activity's loading view.
     */
    private Provider<LoadingHelper> resHelperProvider;
    /**
     * PickerHelper that injection sets as the activity's helper.
     */
    private Provider<PickerHelper> sdkHelperProvider;
    /**
     * VerifyCodeHelper that injection sets as the activity's code helper.
     */
    private Provider<VerifyCodeHelper> mineAppConfigProvider;

    private DaggerUserEditNameComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before the factories that take it, since each create call receives
     * the field's current value. The three activity helpers come last because only injection reads
     * them; the presenter does not.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Single cached model, built on the first get() from the repository manager, Gson and
        // application adapters.
        this.userEditNameModelProvider =
                DoubleCheck.provider(UserEditNameModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        // Cached Model binding, built from the module and the concrete model provider.
        this.userEditNameViewProvider =
                DoubleCheck.provider(ProvideUserEditModelFactory.create(builder.userEditNameModule, this.userEditNameModelProvider));
        // Holds the View binding, which depends only on the module.
        this.userEditNameModelContractProvider =
                DoubleCheck.provider(ProvideUserEditViewFactory.create(builder.userEditNameModule));
        // Uncached adapters: each get() reaches into the AppComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Cached, so the module produces the list only once for each component.
        this.statusListProvider = DoubleCheck.provider(ProvideStatusListFactory.create(builder.userEditNameModule));
        // Seven inputs in the order the presenter factory takes them; the status list comes after
        // the six inputs that the other screens' presenters also receive.
        this.userEditNamePresenterProvider =
                DoubleCheck.provider(UserEditNamePresenterFactory.create(
                        this.userEditNameViewProvider,
                        this.userEditNameModelContractProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider,
                        this.statusListProvider
                ));
        // Each helper is cached separately, so repeated inject calls on this component set the
        // same three objects.
        this.resHelperProvider = DoubleCheck.provider(ProvideUserEditDialogFactory.create(builder.userEditNameModule));
        this.sdkHelperProvider = DoubleCheck.provider(ProvideProgressHelperFactory.create(builder.userEditNameModule));
        this.mineAppConfigProvider = DoubleCheck.provider(ProvideCodeHelperFactory.create(builder.userEditNameModule));
    }

    @Override
    public void inject(UserEditNameActivity userEditNameActivity) {
        injectUserEditNameActivity(userEditNameActivity);
    }

    /**
     * Order of injection: presenter, loading view, picker helper, then code helper; it returns the
     * same activity, which inject discards.
     */
    private UserEditNameActivity injectUserEditNameActivity(UserEditNameActivity instance) {
        // On the first call this get() creates the model, the contract bindings and the presenter;
        // later calls reuse them.
        BaseActivity_MembersInjector.injectMPresenter(instance, userEditNamePresenterProvider.get());
        // Activity-specific fields go through UserEditNameActivityInjector in the activity
        // package, not through the UserEditNameInjector this class implements.
        UserEditNameActivityInjector.injectLoadingView(instance, resHelperProvider.get());
        UserEditNameActivityInjector.injectHelper(instance, sdkHelperProvider.get());
        UserEditNameActivityInjector.injectVerifyCodeHelper(instance, mineAppConfigProvider.get());
        return instance;
    }

    /**
     * Holds the two required inputs until build; the setters may come in any order, and the last
     * call for each wins.
     */
    public static final class Builder {
        private UserEditNameModule userEditNameModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module check runs first, so with neither input set the exception reads
         * "com.eltanex.mine.di.UserEditNameModule must be set".
         */
        public UserEditNameInjector build() {
            if (userEditNameModule == null) {
                throw new IllegalStateException(UserEditNameModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserEditNameComponent(this);
        }

        /**
         * A null module is refused here with NullPointerException instead of being left for build
         * to report.
         */
        public Builder userEditNameModule(UserEditNameModule userEditNameModule) {
            this.userEditNameModule = Preconditions.checkNotNull(userEditNameModule);
            return this;
        }

        /**
         * The same null rule applies to the AppComponent, which every adapter created in
         * initialize receives.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * AppManager adapter, one of the presenter's inputs; it caches nothing.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideAppManager();
        }

        /**
         * A null AppManager from the AppComponent becomes a NullPointerException carrying this
         * message on each get().
         */
        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Image loader adapter, also an input of the presenter.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Error handler adapter for the presenter.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideRxErrorHandler();
        }

        public RxErrorHandler provideRxErrorHandler() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Application adapter, read by both the model factory and the presenter factory.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gson adapter that feeds the model factory.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Repository manager adapter, the model factory's first input.
     */
    private static class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideIntegrationManager();
        }

        /**
         * Calls repositoryManager() anew on every get(); any caching is left to the AppComponent.
         */
        public IRepositoryManager provideIntegrationManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

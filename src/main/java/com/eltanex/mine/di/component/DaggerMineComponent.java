/*
 * Assembles the dependencies of MineFragment from a MineModule and an AppComponent and injects
 * them into the fragment. Builder collects and checks both inputs, and the constructor hands them
 * to initialize, which wires a chain of providers. AppComponent adapters feed the MineModel, the
 * module turns it into the contract Model, and the presenter is built from that Model, the
 * module's View and four more AppComponent services. inject then puts the presenter and the
 * AppManager into the fragment. Because the providers are cached, one component instance hands the
 * same model, view and presenter to every fragment it injects.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.di.MineModule;
import com.eltanex.mine.di.ProvideMineModelFactory;
import com.eltanex.mine.di.ProvideMineViewFactory;
import com.eltanex.mine.mvp.contract.MineContract;
import com.eltanex.mine.mvp.model.MineModel;
import com.eltanex.mine.mvp.model.MineModel_Factory;
import com.eltanex.mine.mvp.presenter.MinePresenter;
import com.eltanex.mine.mvp.presenter.MinePresenterFactory;
import com.eltanex.mine.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Callers see only inject; the constructor is private, so builder().build() is the only way to get
 * an instance.
 */
public final class DaggerMineComponent implements MineFragmentInjector {
    /**
     * Kept only so injectMineFragment can ask it for the AppManager directly; it is set at the end
     * of initialize.
     */
    private AppComponent appComponent;
    private IntegrationManagerProvider integrationManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<MineModel> mineModelProvider;
    /**
     * Contract Model that the module builds from mineModelProvider's MineModel; it is the
     * presenter's first input.
     */
    private Provider<MineContract.Model> mineViewProvider;
    /**
     * Contract View that comes from the module alone; it is the presenter's second input.
     */
    private Provider<MineContract.View> mineModelContractProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Cached, so every inject call on this component receives the same MinePresenter.
     */
    private Provider<MinePresenter> minePresenterProvider;

    private DaggerMineComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned in dependency order. Each provider exists before a later factory takes
     * it, because create receives the field's value at the moment of the call, and a field not yet
     * assigned would pass null.
     */
    private void initialize(final Builder builder) {
        this.integrationManagerProvider = new IntegrationManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck makes the first get() create one MineModel and later calls return that same
        // object; the three AppComponent adapters above are its inputs.
        this.mineModelProvider =
                DoubleCheck.provider(MineModel_Factory.create
                        (this.integrationManagerProvider, this.gsonProvider, this.applicationProvider));
        this.mineViewProvider =
                DoubleCheck.provider(ProvideMineModelFactory.create(builder.mineModule, this.mineModelProvider));
        // Holds the MineContract.View binding, which depends only on the module.
        this.mineModelContractProvider =
                DoubleCheck.provider(ProvideMineViewFactory.create(builder.mineModule));
        // These three adapters are not cached here, so each get() asks the AppComponent again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Six inputs in the order the presenter factory takes them: contract Model, contract View,
        // error handler, application, image loader and app manager.
        this.minePresenterProvider =
                DoubleCheck.provider(MinePresenterFactory.create(
                        this.mineViewProvider,
                        this.mineModelContractProvider,
                        this.rxErrorHandlerProvider,
                        this.applicationProvider,
                        this.imageLoaderProvider,
                        this.appManagerProvider));
        // Stored after all the providers because only injection reads it.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(MineFragment fragment) {
        injectMineFragment(fragment);
    }

    /**
     * Sets the presenter first, then the arms delegate; it returns the same fragment, which inject
     * ignores.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
        // The first get() builds the presenter and, through it, the model and view chain; later
        // injections reuse that presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        // The qualified name is needed because the simple name MineFragmentInjector here means the
        // interface this class implements, which sits in its own package. The AppManager is
        // fetched from appComponent on every call instead of through appManagerProvider, and a
        // null result throws NullPointerException with the given message.
        com.eltanex.mine.mvp.ui.fragment.MineFragmentInjector.setArmsDelegate(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs; the setters may be called in any order and more than once,
     * and the last value wins.
     */
    public static final class Builder {
        private MineModule mineModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so if both are missing the message names
         * the module, e.g. "com.eltanex.mine.di.MineModule must be set".
         */
        public MineFragmentInjector build() {
            if (mineModule == null) {
                throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMineComponent(this);
        }

        /**
         * A null argument is rejected at once with NullPointerException, so build's null checks
         * only catch a setter that was never called.
         */
        public Builder mineModule(MineModule mineModule) {
            this.mineModule = Preconditions.checkNotNull(mineModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.repositoryManager() into a Provider for the MineModel factory; nothing
     * is cached, so each get() calls through.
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

        public IRepositoryManager provideIntegrationManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The same pattern for the Gson instance, which is also an input of MineModel.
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
     * Application adapter, shared by the MineModel factory and the presenter factory.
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
     * Error handler adapter, read only by the presenter factory.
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
     * Image loader adapter, read only by the presenter factory.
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
     * AppManager adapter for the presenter factory; injectMineFragment bypasses it and calls
     * appComponent directly.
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
         * If the AppComponent returns null, it surfaces here as a NullPointerException with this
         * message whenever get() is called.
         */
        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

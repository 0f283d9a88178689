/*
 * Dependency graph for the home screen built on Dagger's internal provider types.
 * HomeComponentBuilder collects a HomeModule and the framework's AppComponent, and build checks
 * that both are set. The constructor then wires providers: thin adapters expose AppComponent
 * objects, module factories produce the view, model, fragment list, pager adapter and update
 * manager, and DoubleCheck wrappers make each of those one instance per component. inject pulls
 * the presenter, pager adapter and update manager from these providers and writes them into the
 * activity.
 */
package com.eltanex.home.component;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.home.module.ActivityHelperFactory;
import com.eltanex.home.module.FragmentListFactory;
import com.eltanex.home.module.HomeModelFactory;
import com.eltanex.home.module.HomeModule;
import com.eltanex.home.module.HomeViewFactory;
import com.eltanex.home.module.PagerAdapterFactory;
import com.eltanex.home.mvp.contract.HomeContract;
import com.eltanex.home.mvp.model.HomeModel;
import com.eltanex.home.mvp.model.HomeModel_Factory;
import com.eltanex.home.mvp.presenter.HomePresenter;
import com.eltanex.home.mvp.presenter.HomePresenter_Factory;
import com.eltanex.home.mvp.ui.activity.HomeActivity;
import com.eltanex.home.mvp.ui.activity.HomeActivity_MembersInjector;
import com.eltanex.home.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.eltanex.sdk.utils.update.UpdateManager;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomeComponentImpl implements HomeComponent {
  /**
   * These seven providers are wrapped in DoubleCheck in initialize, so repeated get calls return
   * the same object for as long as this component lives.
   */
  private Provider<HomeModel> homeModelProvider;

  private Provider<HomeContract.HomeContractModel> modelProvider;

  private Provider<HomeContract.HomeContractView> viewProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private Provider<ArrayList<Fragment>> fragmentsProvider;

  private Provider<HomeFragmentPagerAdapter> pagerAdapterProvider;

  private Provider<UpdateManager> activityHelperProvider;

  /**
   * Unwrapped adapters over AppComponent: each get call goes back to AppComponent and fails if it
   * returns null.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private HomeComponentImpl(HomeComponentBuilder builder) {
    initialize(builder);
  }

  public static HomeComponentBuilder builder() {
    return new HomeComponentBuilder();
  }

  /**
   * Each provider is assigned before any factory that takes it as an argument, for example
   * homeModelProvider before modelProvider and fragmentsProvider before pagerAdapterProvider.
   * Nothing is built here, since DoubleCheck defers creation to the first get.
   */
  private void initialize(final HomeComponentBuilder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // HomeModel is built once from the repository manager, Gson and Application, and modelProvider
    // hands out that same instance under the contract type.
    this.homeModelProvider =
        DoubleCheck.provider(
            HomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(HomeModelFactory.create(builder.homeModule, homeModelProvider));
    this.viewProvider = DoubleCheck.provider(HomeViewFactory.create(builder.homeModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter receives the memoized model and view plus four framework services taken from
    // AppComponent.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenter_Factory.create(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.fragmentsProvider =
        DoubleCheck.provider(FragmentListFactory.create(builder.homeModule));
    // The adapter is built from the memoized fragment list, so the two fragments are created once
    // per component.
    this.pagerAdapterProvider =
        DoubleCheck.provider(
            PagerAdapterFactory.create(builder.homeModule, fragmentsProvider));
    this.activityHelperProvider =
        DoubleCheck.provider(ActivityHelperFactory.create(builder.homeModule));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectActivity(activity);
  }

  /**
   * The first get on each provider builds its object, so the presenter, adapter and update manager
   * are created here rather than in the constructor. A second inject into another activity
   * receives the same instances.
   */
  private HomeActivity injectActivity(HomeActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    HomeActivity_MembersInjector.setPagerAdapter(instance, pagerAdapterProvider.get());
    HomeActivity_MembersInjector.setUpdateManager(instance, activityHelperProvider.get());
    return instance;
  }

  /**
   * All six nested providers follow this pattern: hold the AppComponent, query it again on every
   * get, and reject null with a NullPointerException through Preconditions.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null immediately, and build rejects a missing value with an
   * IllegalStateException naming the type, so a component is never created with an unset
   * dependency.
   */
  public static final class HomeComponentBuilder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private HomeComponentBuilder() {
    }

    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponentImpl(this);
    }

    public HomeComponentBuilder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Setters return the builder for chaining; a later call overwrites the earlier value.
      return this;
    }
  }
}

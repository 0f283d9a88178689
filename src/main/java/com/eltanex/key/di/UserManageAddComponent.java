/*
 * Connects a UserManageAddActivity to its presenter, building the presenter's dependencies from a
 * UserManageAddModule and a shared AppComponent. Builder requires both inputs. build() passes them
 * to the constructor, which runs initialize to wire providers without instantiating anything.
 * AppComponent services are read through six uncached adapters. The model, Contract.Model, View
 * and presenter are cached by DoubleCheck, so each exists at most once per component. inject
 * requests the presenter, which creates the chain on first use, and stores it in the activity.
 */
package com.eltanex.key.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.eltanex.key.di.module.UserManageAddModelFactory;
import com.eltanex.key.di.module.UserManageAddModule;
import com.eltanex.key.di.module.UserManageAddViewFactory;
import com.eltanex.key.mvp.contract.UserManageAddContract;
import com.eltanex.key.mvp.model.UserManageAddModel;
import com.eltanex.key.mvp.presenter.UserManageAddPresenter;
import com.eltanex.key.mvp.presenter.UserManageAddPresenterFactory;
import com.eltanex.key.mvp.ui.activity.UserManageAddActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageAddComponent implements UserManageAddInjector {
  /**
   * Cached model built from the repository manager, Gson and Application adapters; later gets
   * return the first instance.
   */
  private javax.inject.Provider<UserManageAddModel> userManageAddModelProvider;

  /**
   * Holds the Contract.Model binding that the module-side UserManageAddModelFactory creates from
   * the cached model; it is the presenter's first argument.
   */
  private javax.inject.Provider<UserManageAddContract.Model> userManageAddViewProvider;

  /**
   * Holds the UserManageAddContract.View binding, which comes from the module alone.
   */
  private javax.inject.Provider<UserManageAddContract.View> userManageAddContractProvider;

  /**
   * Uncached adapter; it and the five similar fields below call the AppComponent on every get.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Assigned last in initialize because its factory takes six of the fields above.
   */
  private javax.inject.Provider<UserManageAddPresenter> userManageAddPresenterProvider;

  /**
   * Instances come only from Builder.build(), which has verified both inputs.
   */
  private UserManageAddComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Every call yields an independent Builder, and components built from different builders hold
   * separate cached presenters.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * A null appManager() result becomes a NullPointerException with the message below, raised when
   * the presenter is first built.
   */
  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter instance reaches both the model factory and the presenter factory.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A provider must be assigned before any factory that takes it, or that factory would receive
   * null. No AppComponent method runs during initialize; queries happen only once a get is called.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The full package name distinguishes the model-package factory from the di.module
    // UserManageAddModelFactory imported for the next line.
    this.userManageAddModelProvider =
        dagger.internal.DoubleCheck.provider(com.eltanex.key.mvp.model.UserManageAddModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the cached model provider together with the module, so one model backs the
    // Contract.Model.
    this.userManageAddViewProvider =
        dagger.internal.DoubleCheck.provider(UserManageAddModelFactory.create(builder.module, userManageAddModelProvider));
    this.userManageAddContractProvider =
        dagger.internal.DoubleCheck.provider(UserManageAddViewFactory
            .create(builder.module));
    // Needed only by the presenter factory that follows.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments must match UserManageAddPresenterFactory.create: Contract.Model, View, error
    // handler, Application, image loader, app manager.
    this.userManageAddPresenterProvider =
        dagger.internal.DoubleCheck.provider(UserManageAddPresenterFactory
            .create(userManageAddViewProvider, userManageAddContractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * The instance returned by injectActivity is ignored, as its CanIgnoreReturnValue annotation
   * permits.
   */
  @Override
  public void inject(UserManageAddActivity activity) {
    injectActivity(activity);
  }

  /**
   * The first presenter get creates the model, Contract.Model, View and presenter in that
   * dependency order. A null AppComponent service fails here, not in build(). Every later
   * injection from this component receives the same presenter.
   */
  @CanIgnoreReturnValue
  private UserManageAddActivity injectActivity(UserManageAddActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, userManageAddPresenterProvider.get());
    return instance;
  }

  /**
   * Supplies the presenter factory only.
   */
  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the model factory only.
   */
  private static class GsonProvider implements javax.inject.Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Stores both inputs until build(); setting one again replaces the old value.
   */
  public static final class Builder {
    private UserManageAddModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is tested first, so an empty builder reports UserManageAddModule as missing.
     */
    public UserManageAddInjector build() {
      if (module == null) {
        throw new IllegalStateException(UserManageAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserManageAddComponent(this);
    }

    /**
     * Throws NullPointerException for a null module right away, so build() can only find null when
     * this setter was skipped.
     */
    public Builder module(UserManageAddModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The AppComponent kept here serves all six adapter providers of the resulting component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

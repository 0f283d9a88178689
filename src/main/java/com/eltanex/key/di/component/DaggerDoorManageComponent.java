/*
 * Builds and fills a DoorManageActivity's presenter field. A caller sets a DoorManageModule and an
 * AppComponent on the Builder, and build() checks both and runs initialize(). initialize() chains
 * the providers so that each factory receives the providers it draws from. inject() then asks the
 * presenter provider for its object and stores it through BaseActivity_MembersInjector. The
 * Builder must be fully set before build(), and build() must come before inject().
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.DoorManageModule;
import com.eltanex.key.di.module.DoorManageModule_ProvideModelFactory;
import com.eltanex.key.di.module.DoorManageModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.DoorManageModel;
import com.eltanex.key.mvp.model.DoorManageModelFactory;
import com.eltanex.key.mvp.presenter.DoorManagePresenter;
import com.eltanex.key.mvp.presenter.DoorManagePresenterFactory;
import com.eltanex.key.mvp.ui.activity.DoorManageActivity;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one DoorManageActivity to its DoorManagePresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerDoorManageComponent implements DoorManageComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Scoped with DoubleCheck, so the concrete model is made once, on the first get(), from the
   * repository manager, Gson and Application providers.
   */
  private Provider<DoorManageModel> doorManageModelProvider;

  /**
   * The contract-typed Model comes from the module's provide method, which is handed the concrete
   * model provider. It too is made at most once.
   */
  private Provider<DoorManageContract.Model> modelProvider;

  /**
   * The View comes from the module alone, with no other provider passed in.
   */
  private Provider<DoorManageContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Because this is a DoubleCheck provider, every inject() on the same component hands out the
   * same presenter object, not a new one per call.
   */
  private Provider<DoorManagePresenter> doorManagePresenterProvider;

  private DaggerDoorManageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that passes it to a create(...) call, because the
   * factory keeps the reference it is given. No AppComponent method runs until the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.doorManageModelProvider =
        DoubleCheck.provider(DoorManageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(DoorManageModule_ProvideModelFactory.create(builder.module, doorManageModelProvider));
    this.viewProvider = DoubleCheck.provider(DoorManageModule_ProvideViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.doorManagePresenterProvider =
        DoubleCheck.provider(DoorManagePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(DoorManageActivity activity) {
    // Delegates so that the private method can return the instance; the return value is not used
    // here.
    injectDoorManageActivity(activity);
  }

  @CanIgnoreReturnValue
  private DoorManageActivity injectDoorManageActivity(DoorManageActivity instance) {
    // The first get() creates the presenter through DoorManagePresenterFactory. Later calls, even
    // for another activity, return that same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, doorManagePresenterProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    private DoorManageModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so calling build() with neither set reports DoorManageModule.
     * The setters already reject null, so these checks only catch a setter that was never called.
     */
    public DoorManageComponent build() {
      if (module == null) {
        throw new IllegalStateException(DoorManageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorManageComponent(this);
    }

    public Builder doorManageModule(DoorManageModule module) {
      // checkNotNull throws NullPointerException on null here, at set time, rather than at
      // build(). Calling the setter again replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

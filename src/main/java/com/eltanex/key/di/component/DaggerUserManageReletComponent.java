/*
 * Builds the objects a UserManageReletActivity needs and hands them over in one inject call. A
 * Builder collects a UserManageReletModule and an AppComponent, then the private initialize turns
 * them into a chain of providers. The AppComponent providers feed the model factory. The module
 * wraps that model as ReletContract.Model and also supplies the view and both helpers, and the
 * presenter factory combines them. build must succeed before inject can run, and each cached
 * object is shared by every activity injected through the same component.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.UserManageReletModule;
import com.eltanex.key.di.module.UserManageReletModule_ProvideActivityUtilsFactory;
import com.eltanex.key.di.module.UserManageReletModule_ProvideContextHelperFactory;
import com.eltanex.key.di.module.UserManageReletModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageReletModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.UserManageReletModel;
import com.eltanex.key.mvp.model.UserManageReletModelFactory;
import com.eltanex.key.mvp.presenter.UserManageReletPresenter;
import com.eltanex.key.mvp.presenter.UserManageReletPresenterFactory;
import com.eltanex.key.mvp.ui.activity.UserManageReletActivity;
import com.eltanex.key.mvp.ui.activity.UserManageReletInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one UserManageReletActivity to its UserManageReletPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter and the helpers are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerUserManageReletComponent implements UserManageReletComponent {
  /**
   * Held only so initialize can pass it to the model factory; no other shown code reads it.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * This one Application provider goes to both the model factory and the presenter factory, so
   * both draw from the same AppComponent source.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model; its only shown consumer is modelProvider, so the model is built the
   * first time the contract model is needed.
   */
  private Provider<UserManageReletModel> userManageReletModelProvider;

  /**
   * The module's view of the model as ReletContract.Model. DoubleCheck means the module's provide
   * method runs at most once per component.
   */
  private Provider<ReletContract.Model> modelProvider;

  private Provider<ReletContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached, so the first inject builds the presenter and later injects through this component
   * reuse that same instance.
   */
  private Provider<UserManageReletPresenter> userManageReletPresenterProvider;

  /**
   * Comes from the module's ProvideActivityUtils method and is handed to
   * UserManageReletInjector.setDatePicker.
   */
  private Provider<PickerHelper> datePickerProvider;

  private Provider<LoadingHelper> loadingDialogProvider;

  /**
   * Private, so a component only comes from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerUserManageReletComponent(Builder builder) {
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
    // Trace of a first get(): the factory draws one value each from the repository manager, Gson
    // and Application providers and builds the model. DoubleCheck stores it, so a second get()
    // returns the stored model without asking AppComponent again.
    this.userManageReletModelProvider =
        DoubleCheck.provider(UserManageReletModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the cached provider, so however often its method asks for the model it
    // gets one instance per component.
    this.modelProvider =
        DoubleCheck.provider(UserManageReletModule_ProvideModelFactory.create(builder.module, userManageReletModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageReletModule_ProvideViewFactory.create(builder.module));
    // These three feed only the presenter and are not wrapped in DoubleCheck, so any caching of
    // them is up to AppComponent.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.userManageReletPresenterProvider =
        DoubleCheck.provider(UserManageReletPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    this.datePickerProvider = DoubleCheck.provider(UserManageReletModule_ProvideActivityUtilsFactory.create(builder.module));
    // Comes from the module's ProvideContextHelper method and becomes the activity's loading
    // dialog.
    this.loadingDialogProvider = DoubleCheck.provider(UserManageReletModule_ProvideContextHelperFactory.create(builder.module));
  }

  @Override
  public void inject(UserManageReletActivity activity) {
    // The private method's return value only allows chaining; @CanIgnoreReturnValue lets it be
    // dropped here.
    injectUserManageReletActivity(activity);
  }

  @CanIgnoreReturnValue
  private UserManageReletActivity injectUserManageReletActivity(UserManageReletActivity instance) {
    // On the first inject this get() starts the whole lazy chain: the presenter together with the
    // contract model, concrete model, view and the AppComponent objects they use.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, userManageReletPresenterProvider.get());
    // Each helper is created on its first inject and then reused for every later activity injected
    // through this component.
    UserManageReletInjector.setDatePicker(instance, datePickerProvider.get());
    UserManageReletInjector.setLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    /**
     * Required; read by initialize for the model wrapper, the view and both helpers.
     */
    private UserManageReletModule module;

    /**
     * Required; set through the Builder method named initialize, which is separate from the
     * component's private initialize(Builder).
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: with neither value set, the module check runs first, so the message names
     * UserManageReletModule; once the module is set, it names AppComponent instead.
     */
    public UserManageReletComponent build() {
      if (module == null) {
        throw new IllegalStateException(UserManageReletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManageReletComponent(this);
    }

    public Builder userManageReletModule(UserManageReletModule module) {
      // Preconditions.checkNotNull throws NullPointerException at once on null, so build never
      // sees a null passed in here; a second call replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      // Same null rule as the module setter; this Builder method is the only way to supply the
      // AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

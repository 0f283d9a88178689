/*
 * Builds the objects a UserManageUnregisterAddFragment needs and hands them over in one inject
 * call. The Builder takes a UserManageUnregisterAddModule and an AppComponent, and the private
 * initialize chains them into providers. AppComponent objects feed the model factory. The module
 * wraps that model as UserNationalityContract.Model and also provides the view, a StatusBean list
 * and two helpers. The presenter factory takes seven inputs, including the status list. build must
 * run before inject, and all cached objects are shared by every fragment injected through one
 * component.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.UserManageUnregisterAddModule;
import com.eltanex.key.di.module.UserManageUnregisterAddModule_ProvideContextHelperFactory;
import com.eltanex.key.di.module.UserManageUnregisterAddModule_ProvideFragmentUtilsFactory;
import com.eltanex.key.di.module.UserManageUnregisterAddModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageUnregisterAddModule_ProvideStatusListFactory;
import com.eltanex.key.di.module.UserManageUnregisterAddModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.UserManageUnregisterAddModel;
import com.eltanex.key.mvp.model.UserManageUnregisterAddModelFactory;
import com.eltanex.key.mvp.presenter.UserManageUnregisterAddPresenter;
import com.eltanex.key.mvp.presenter.UserManageUnregisterAddPresenterFactory;
import com.eltanex.key.mvp.ui.fragment.UserManageUnregisterAddFragment;
import com.eltanex.key.mvp.ui.fragment.UserManageUnregisterAddFragmentInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.StatusBean;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one UserManageUnregisterAddFragment to its UserManageUnregisterAddPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter and the helpers are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerUserManageUnregisterAddComponent implements UserManageUnregisterAddComponent {
  /**
   * Kept only to pass to the model factory in initialize.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * One Application provider shared by the model factory and the presenter factory.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached concrete model; only modelProvider consumes it, so the model is built the first time
   * the contract model is needed.
   */
  private Provider<UserManageUnregisterAddModel> userManageUnregisterAddModelProvider;

  /**
   * The model as UserNationalityContract.Model, supplied by the module from the cached concrete
   * model.
   */
  private Provider<UserNationalityContract.Model> modelProvider;

  private Provider<UserNationalityContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Status list from the module, built at most once per component. Unlike the other module values,
   * it goes to the presenter rather than the fragment.
   */
  private Provider<ArrayList<StatusBean>> statusListProvider;

  /**
   * Cached, so every fragment injected through the same component receives the same presenter, and
   * its inputs are created only once.
   */
  private Provider<UserManageUnregisterAddPresenter> userManageUnregisterAddPresenterProvider;

  /**
   * Built by the module's ProvideFragmentUtils method and set on the fragment through
   * UserManageUnregisterAddFragmentInjector.injectPickerHelper.
   */
  private Provider<PickerHelper> pickerHelperProvider;

  private Provider<LoadingHelper> loadingDialogProvider;

  /**
   * Private, so a component can only come from Builder.build, after both required values have been
   * checked.
   */
  private DaggerUserManageUnregisterAddComponent(Builder builder) {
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
    // Trace of a first get(): the factory reads the repository manager, Gson and Application
    // providers once and builds the model; DoubleCheck keeps it, so later calls skip the factory.
    this.userManageUnregisterAddModelProvider =
        DoubleCheck.provider(UserManageUnregisterAddModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module gets the cached model provider, so the contract model and the concrete model are
    // one object per component.
    this.modelProvider =
        DoubleCheck.provider(UserManageUnregisterAddModule_ProvideModelFactory.create(builder.module, userManageUnregisterAddModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageUnregisterAddModule_ProvideViewFactory.create(builder.module));
    // Not wrapped in DoubleCheck, so whether these AppComponent values are cached is up to
    // AppComponent.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // DoubleCheck keeps one list per component, so the presenter is always given the same
    // ArrayList instance.
    this.statusListProvider =
        DoubleCheck.provider(UserManageUnregisterAddModule_ProvideStatusListFactory.create(builder.module));
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager, status list.
    this.userManageUnregisterAddPresenterProvider =
        DoubleCheck.provider(UserManageUnregisterAddPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, statusListProvider));
    this.pickerHelperProvider = DoubleCheck.provider(UserManageUnregisterAddModule_ProvideFragmentUtilsFactory.create(builder.module));
    // Comes from the module's ProvideContextHelper method and becomes the fragment's loading
    // dialog.
    this.loadingDialogProvider = DoubleCheck.provider(UserManageUnregisterAddModule_ProvideContextHelperFactory.create(builder.module));
  }

  @Override
  public void inject(UserManageUnregisterAddFragment fragment) {
    // The private method returns the fragment only for chaining; the result is dropped here, as
    // @CanIgnoreReturnValue permits.
    injectUserManageUnregisterAddFragment(fragment);
  }

  @CanIgnoreReturnValue
  private UserManageUnregisterAddFragment injectUserManageUnregisterAddFragment(UserManageUnregisterAddFragment instance) {
    // The fragment-side members injector is used here, not the activity one. On the first inject
    // this get() builds the presenter, the models, the view and the status list.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, userManageUnregisterAddPresenterProvider.get());
    // Both helpers are created on their first get() and reused for later fragments injected
    // through this component.
    UserManageUnregisterAddFragmentInjector.injectPickerHelper(instance, pickerHelperProvider.get());
    UserManageUnregisterAddFragmentInjector.injectLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    /**
     * Required; read by initialize for the model wrapper, view, status list and both helpers.
     */
    private UserManageUnregisterAddModule module;

    /**
     * Required; set through the Builder method appComponent.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Example: with nothing set, the module check fails first, so the message names
     * UserManageUnregisterAddModule; with only the module set, it names AppComponent.
     */
    public UserManageUnregisterAddComponent build() {
      if (module == null) {
        throw new IllegalStateException(UserManageUnregisterAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManageUnregisterAddComponent(this);
    }

    public Builder userManageUnregisterAddModule(UserManageUnregisterAddModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null right away, so a missing
      // module is only possible if this setter was never called; calling it again overwrites the
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check; a later call replaces the stored AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

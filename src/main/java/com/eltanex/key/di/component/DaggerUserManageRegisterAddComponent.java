/*
 * Builds and fills a UserManageRegisterAddFragment's presenter and two helpers, a PickerHelper and
 * a LoadingHelper. The Builder holds a UserManageRegisterAddModule and an AppComponent, both
 * checked in build(). initialize() links the model, contract and presenter providers and then the
 * two module-only helper providers. inject() stores the presenter through
 * BaseFragment_MembersInjector, then the helpers through UserManageRegisterAddFragmentInjector.
 * Each object is created once per component and reused by every later inject().
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.UserManageRegisterAddModule;
import com.eltanex.key.di.module.UserManageRegisterAddModule_ProvideContextHelperFactory;
import com.eltanex.key.di.module.UserManageRegisterAddModule_ProvideFragmentUtilsFactory;
import com.eltanex.key.di.module.UserManageRegisterAddModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageRegisterAddModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.UserManageRegisterAddModel;
import com.eltanex.key.mvp.model.UserManageRegisterAddModelFactory;
import com.eltanex.key.mvp.presenter.UserManageRegisterAddPresenter;
import com.eltanex.key.mvp.presenter.UserManageRegisterAddPresenterFactory;
import com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragment;
import com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentInjector;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one UserManageRegisterAddFragment to its UserManageRegisterAddPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter and the helpers are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerUserManageRegisterAddComponent implements UserManageRegisterAddComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the concrete model is made once, on the first get(), from the
   * repository manager, Gson and Application providers.
   */
  private Provider<UserManageRegisterAddModel> userManageRegisterAddModelProvider;

  /**
   * The contract here is UserManageEditContract. Its Model comes from the module's provide method,
   * which is given the concrete model provider.
   */
  private Provider<UserManageEditContract.Model> modelProvider;

  private Provider<UserManageEditContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Scoped per component, so every fragment injected through this component shares this presenter.
   */
  private Provider<UserManageRegisterAddPresenter> userManageRegisterAddPresenterProvider;

  /**
   * Holds a PickerHelper made by the module's ProvideFragmentUtils factory, created at most once.
   */
  private Provider<PickerHelper> pickerHelperProvider;

  /**
   * Holds a LoadingHelper from the module's ProvideContextHelper factory, also created once and
   * shared.
   */
  private Provider<LoadingHelper> loadingDialogProvider;

  private DaggerUserManageRegisterAddComponent(Builder builder) {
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
    this.userManageRegisterAddModelProvider =
        DoubleCheck.provider(UserManageRegisterAddModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(UserManageRegisterAddModule_ProvideModelFactory.create(builder.module, userManageRegisterAddModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageRegisterAddModule_ProvideViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.userManageRegisterAddPresenterProvider =
        DoubleCheck.provider(UserManageRegisterAddPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The helper providers are set last because no other provider in this class is passed them.
    this.pickerHelperProvider = DoubleCheck.provider(UserManageRegisterAddModule_ProvideFragmentUtilsFactory.create(builder.module));
    this.loadingDialogProvider = DoubleCheck.provider(UserManageRegisterAddModule_ProvideContextHelperFactory.create(builder.module));
  }

  @Override
  public void inject(UserManageRegisterAddFragment fragment) {
    // Delegates to the private method; the returned fragment is not used.
    injectUserManageRegisterAddFragment(fragment);
  }

  @CanIgnoreReturnValue
  private UserManageRegisterAddFragment injectUserManageRegisterAddFragment(UserManageRegisterAddFragment instance) {
    // The presenter is obtained and stored before either helper. An exception here leaves both
    // helper fields untouched.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, userManageRegisterAddPresenterProvider.get());
    UserManageRegisterAddFragmentInjector.injectPickerHelper(instance, pickerHelperProvider.get());
    // Each helper's first get() creates it, and later calls on this component return the same
    // object.
    UserManageRegisterAddFragmentInjector.injectLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    private UserManageRegisterAddModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public UserManageRegisterAddComponent build() {
      // The module check runs first, so with nothing set the message names
      // UserManageRegisterAddModule. Null cannot arrive through the setters, which reject it
      // themselves.
      if (module == null) {
        throw new IllegalStateException(UserManageRegisterAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManageRegisterAddComponent(this);
    }

    public Builder userManageRegisterAddModule(UserManageRegisterAddModule module) {
      // A null module throws NullPointerException at once. Setting it again overwrites the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

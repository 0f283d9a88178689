/*
 * Builds and fills a UserManageListFragment's presenter field. The Builder takes a
 * UserManageListModule and an AppComponent, and build() rejects either one missing. initialize()
 * then connects the providers, including an OkHttpClient provider that only the model receives.
 * inject() obtains the presenter and stores it through BaseFragment_MembersInjector, the fragment
 * counterpart of the activity injector used by the sibling components. Setters, then build(), then
 * inject() is the required order.
 */
package com.eltanex.key.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.eltanex.key.di.module.UserManageListModule;
import com.eltanex.key.di.module.UserManageListModule_ProvideModelFactory;
import com.eltanex.key.di.module.UserManageListModule_ProvideViewFactory;
import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.UserManageListModel;
import com.eltanex.key.mvp.model.UserManageListModelFactory;
import com.eltanex.key.mvp.presenter.UserManageListPresenter;
import com.eltanex.key.mvp.presenter.UserManageListPresenterFactory;
import com.eltanex.key.mvp.ui.fragment.UserManageListFragment;
import com.eltanex.sdk.di.AppComponentProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Wires one UserManageListFragment to its UserManageListPresenter.
 * AppComponent objects are fetched on demand, while the model, the contract pair, the
 * presenter are created at most once per component instance. Written by hand in the
 * style of the generated components (no dagger-compiler).
 */
public final class DaggerUserManageListComponent implements UserManageListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Taken from the AppComponent and passed only to the model factory; nothing else in this class
   * uses it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete model is made once, on its first get(), from four providers. The OkHttpClient
   * provider is second in the argument list, between the repository manager and Gson.
   */
  private Provider<UserManageListModel> userManageListModelProvider;

  /**
   * The contract Model is typed as UserManageContract.Model and comes from the module's provide
   * method, which is given the concrete model provider. DoubleCheck keeps it to one instance.
   */
  private Provider<UserManageContract.Model> modelProvider;

  /**
   * The View depends only on the module and is also created at most once.
   */
  private Provider<UserManageContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * DoubleCheck makes this one presenter per component, shared by every fragment injected through
   * it.
   */
  private Provider<UserManageListPresenter> userManageListPresenterProvider;

  private DaggerUserManageListComponent(Builder builder) {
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
    this.okHttpClientProvider = AppComponentProviders.okHttpClient(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.userManageListModelProvider =
        DoubleCheck.provider(UserManageListModelFactory.create(repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider));
    this.modelProvider =
        DoubleCheck.provider(UserManageListModule_ProvideModelFactory.create(builder.module, userManageListModelProvider));
    this.viewProvider = DoubleCheck.provider(UserManageListModule_ProvideViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = AppComponentProviders.imageLoader(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its providers in this order: Contract.Model, View, error handler,
    // Application, image loader, app manager.
    this.userManageListPresenterProvider =
        DoubleCheck.provider(UserManageListPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(UserManageListFragment fragment) {
    // Delegates to the private method; its returned fragment is discarded.
    injectUserManageListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private UserManageListFragment injectUserManageListFragment(UserManageListFragment instance) {
    // The first get() builds the presenter through UserManageListPresenterFactory, and each later
    // call returns that same object.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, userManageListPresenterProvider.get());
    return instance;
  }

  /**
   * module and appComponent are both required; build() throws IllegalStateException naming the
   * missing one.
   */
  public static final class Builder {
    private UserManageListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public UserManageListComponent build() {
      // The module is tested first, so a builder with nothing set reports UserManageListModule.
      // Because the setters reject null, these branches only fire when a setter was skipped.
      if (module == null) {
        throw new IllegalStateException(UserManageListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManageListComponent(this);
    }

    public Builder userManageListModule(UserManageListModule module) {
      // Throws NullPointerException at once on a null module. Setting it twice keeps the later
      // value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Builds the object graph for NotifyListFragment from an AppComponent and a NotifyListModule.
 * After both are set on the builder, build() constructs the component, and initialize() links the
 * providers once. AppComponent services feed the list model, the model and view feed the
 * presenter, and the module alone supplies a request bean. inject() places the presenter and the
 * request bean on the fragment. Cached providers hold one instance per component, so fragments
 * injected by the same component share them.
 */
package com.eltanex.notify.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.eltanex.notify.di.NotifyListModule;
import com.eltanex.notify.di.NotifyListModule_ProvideModelFactory;
import com.eltanex.notify.di.NotifyListModule_ProvideRequestBeanFactory;
import com.eltanex.notify.di.NotifyListModule_ProvideViewFactory;
import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.NotifyListModel;
import com.eltanex.notify.mvp.model.NotifyListModelFactory;
import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import com.eltanex.notify.mvp.presenter.NotifyListPresenter;
import com.eltanex.notify.mvp.presenter.NotifyListPresenterFactory;
import com.eltanex.notify.mvp.ui.fragment.NotifyListFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNotifyListComponent implements NotifyListFragmentInjector {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<NotifyListModel> notifyListModelProvider;

  private Provider<NotifyListContract.Model> notifyListContractModelProvider;

  private Provider<NotifyListContract.View> notifyListContractViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<NotifyListPresenter> notifyListPresenterProvider;

  /**
   * This provider caches the request bean. Every fragment injected by this component therefore
   * receives the same NotifyListRequestBean, and a change made through one fragment is seen by the
   * others.
   */
  private Provider<NotifyListRequestBean> requestBeanProvider;

  private DaggerNotifyListComponent(NotifyListBuilder builder) {
    initialize(builder);
  }

  public static NotifyListBuilder builder() {
    return new NotifyListBuilder();
  }

  /**
   * Providers must be assigned before they are passed to later factories. The model provider must
   * come before the contract model provider, and both contract providers must come before the
   * presenter provider. No get() runs here, so creating the component builds none of these
   * objects.
   */
  private void initialize(final NotifyListBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The list model is built on the first get() from the repository manager, Gson and Application
    // providers. Later calls return the cached object.
    this.notifyListModelProvider = DoubleCheck.provider(NotifyListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.notifyListContractModelProvider = DoubleCheck.provider(NotifyListModule_ProvideModelFactory.create(builder.module, notifyListModelProvider));
    this.notifyListContractViewProvider = DoubleCheck.provider(NotifyListModule_ProvideViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory is given providers, not instances. The error handler, image loader and
    // app manager providers go back to AppComponent on each get().
    this.notifyListPresenterProvider = DoubleCheck.provider(NotifyListPresenterFactory.create(notifyListContractModelProvider, notifyListContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The request bean depends only on the module and has no link to the presenter chain.
    this.requestBeanProvider = DoubleCheck.provider(NotifyListModule_ProvideRequestBeanFactory.create(builder.module));
  }

  @Override
  public void inject(NotifyListFragment arg0) {
    injectFragment(arg0);
  }

  @CanIgnoreReturnValue
  private NotifyListFragment injectFragment(NotifyListFragment instance) {
    // Setting the presenter through BaseFragment_MembersInjector is the fragment counterpart of
    // the activity components. Both values come from cached providers.
    BaseFragment_MembersInjector.injectMPresenter(instance, notifyListPresenterProvider.get());
    // The fully qualified name is required because this package also declares an interface called
    // NotifyListFragmentInjector. The unqualified name here would refer to that interface, not to
    // the fragment-package type that has setRequestBean.
    com.eltanex.notify.mvp.ui.fragment.NotifyListFragmentInjector.setRequestBean(instance, requestBeanProvider.get());
    return instance;
  }

  /**
   * This and the following nested providers each forward one AppComponent accessor. A null result
   * is turned into a NullPointerException with the given message.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class NotifyListBuilder {
    private NotifyListModule module;

    private AppComponent appComponent;

    private NotifyListBuilder() {
    }

    /**
     * The missing-module check comes first, then the AppComponent check, and each throws
     * IllegalStateException with the type's canonical name. Only when both pass is the component
     * constructed and initialize run.
     */
    public NotifyListFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(NotifyListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotifyListComponent(this);
    }

    public NotifyListBuilder setModule(NotifyListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null AppComponent is rejected here with NullPointerException. A second call overwrites the
     * earlier value before build().
     */
    public NotifyListBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

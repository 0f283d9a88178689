/*
 * Builds the object graph for NotifyDetailsActivity from an AppComponent and a
 * NotifyDetailsModule. The builder from builder() must receive both before build(), and the
 * constructor runs initialize() once to link the providers. The providers run from AppComponent
 * services to the details model, then to the contract model, and with the view, to the presenter.
 * inject() only sets the presenter on the activity. Providers wrapped in DoubleCheck.provider
 * cache their first value per component instance, while the nested AppComponent-backed providers
 * query AppComponent on each call.
 */
package com.eltanex.notify.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.eltanex.notify.di.NotifyDetailsModule;
import com.eltanex.notify.di.NotifyDetailsModule_ProvideModelFactory;
import com.eltanex.notify.di.NotifyDetailsModule_ProvideViewFactory;
import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.NotifyDetailsModel;
import com.eltanex.notify.mvp.model.NotifyDetailsModelFactory;
import com.eltanex.notify.mvp.presenter.NotifyDetailsPresenter;
import com.eltanex.notify.mvp.presenter.NotifyDetailsPresenterFactory;
import com.eltanex.notify.mvp.ui.activity.NotifyDetailsActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNotifyDetailsComponent implements NotifyDetailsActivityInjector {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * This cached provider and the two contract providers below are filled in initialize in
   * dependency order.
   */
  private Provider<NotifyDetailsModel> notifyDetailsModelProvider;

  private Provider<NotifyDetailsContract.Model> notifyDetailsContractModelProvider;

  private Provider<NotifyDetailsContract.View> notifyDetailsContractViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<NotifyDetailsPresenter> notifyDetailsPresenterProvider;

  private DaggerNotifyDetailsComponent(NotifyDetailsBuilder builder) {
    initialize(builder);
  }

  public static NotifyDetailsBuilder builder() {
    return new NotifyDetailsBuilder();
  }

  /**
   * Each line uses only providers assigned above it, so reordering can pass a null field into a
   * factory. Nothing here calls get(), so no model or presenter exists until inject runs.
   */
  private void initialize(final NotifyDetailsBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The details model is created on the first get() from the repository manager, Gson and
    // Application providers. After that, the same instance is returned for the life of this
    // component.
    this.notifyDetailsModelProvider = DoubleCheck.provider(NotifyDetailsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.notifyDetailsContractModelProvider = DoubleCheck.provider(NotifyDetailsModule_ProvideModelFactory.create(builder.module, notifyDetailsModelProvider));
    // The view provider depends on the module alone.
    this.notifyDetailsContractViewProvider = DoubleCheck.provider(NotifyDetailsModule_ProvideViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter gets the cached contract model and view providers plus three uncached
    // AppComponent-backed providers. applicationProvider is shared with the model factory.
    this.notifyDetailsPresenterProvider = DoubleCheck.provider(NotifyDetailsPresenterFactory.create(notifyDetailsContractModelProvider, notifyDetailsContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(NotifyDetailsActivity arg0) {
    injectActivity(arg0);
  }

  @CanIgnoreReturnValue
  private NotifyDetailsActivity injectActivity(NotifyDetailsActivity instance) {
    // The presenter is the only member set here. Because its provider caches, every
    // NotifyDetailsActivity injected by one component instance receives the same presenter object.
    BaseActivity_MembersInjector.injectMPresenter(instance, notifyDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * This and the following nested providers delegate to one AppComponent method each and keep no
   * value. A null result raises a NullPointerException with the given message.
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

  public static final class NotifyDetailsBuilder {
    private NotifyDetailsModule module;

    private AppComponent appComponent;

    private NotifyDetailsBuilder() {
    }

    /**
     * Each missing input produces an IllegalStateException that names its type. The module is
     * checked before the AppComponent, so when both are missing the module is reported.
     */
    public NotifyDetailsActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(NotifyDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotifyDetailsComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here, so build() can only see null for a setter that
     * was never called.
     */
    public NotifyDetailsBuilder setModule(NotifyDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public NotifyDetailsBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

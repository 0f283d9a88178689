/*
 * Builds the object graph for NotifyActivity from an AppComponent and a NotifyMainModule. A caller
 * gets a NotifyActivityBuilder from builder(), sets both inputs and calls build(). The constructor
 * then runs initialize() once to chain the providers: AppComponent-backed providers feed the model
 * factory, the model feeds the contract model, and that model, the view and the app services feed
 * the presenter. inject() pulls the presenter, fragment list, tab adapter and titles from those
 * providers and sets them on the activity. Every provider wrapped in DoubleCheck.provider keeps
 * its first result, so all injections through one component instance share the same presenter,
 * model and tab objects.
 */
package com.eltanex.notify.component;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.eltanex.notify.di.NotifyMainModule;
import com.eltanex.notify.di.NotifyMainModule_ProvideFragmentsFactory;
import com.eltanex.notify.di.NotifyMainModule_ProvideModelFactory;
import com.eltanex.notify.di.NotifyMainModule_ProvideTabItemAdapterFactory;
import com.eltanex.notify.di.NotifyMainModule_ProvideTitlesFactory;
import com.eltanex.notify.di.NotifyMainModule_ProvideViewFactory;
import com.eltanex.notify.mvp.contract.NotifyMainContract;
import com.eltanex.notify.mvp.model.NotifyModel;
import com.eltanex.notify.mvp.model.NotifyModelFactory;
import com.eltanex.notify.mvp.presenter.NotifyPresenter;
import com.eltanex.notify.mvp.presenter.NotifyPresenterFactory;
import com.eltanex.notify.mvp.ui.activity.NotifyActivity;
import com.eltanex.notify.mvp.ui.activity.NotifyActivitySetters;
import com.eltanex.res.view.tab.SlidingTabLayout;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.ArrayList;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNotifyActivityComponent implements NotifyActivityInjector {
  /**
   * The fields typed with the nested provider classes keep nothing and ask AppComponent again on
   * each get(). Only the fields typed Provider<...> hold DoubleCheck wrappers that cache one
   * instance for this component.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<NotifyModel> notifyModelProvider;

  private Provider<NotifyMainContract.Model> notifyContractModelProvider;

  private Provider<NotifyMainContract.View> notifyContractViewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<NotifyPresenter> notifyPresenterProvider;

  private Provider<ArrayList<Fragment>> fragmentsProvider;

  private Provider<SlidingTabLayout.TabItemAdatper> tabItemAdapterProvider;

  private Provider<ArrayList<String>> tabTitlesProvider;

  private DaggerNotifyActivityComponent(NotifyActivityBuilder builder) {
    initialize(builder);
  }

  public static NotifyActivityBuilder builder() {
    return new NotifyActivityBuilder();
  }

  /**
   * The order of assignment matters because each provider is passed to a later factory as an
   * argument. For example, notifyModelProvider must be set before the contract model provider is
   * created, and that one before the presenter provider. Moving a line below its first use would
   * hand a null field to that factory. This method calls no get(), so no model, view or presenter
   * is created here.
   */
  private void initialize(final NotifyActivityBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck.provider makes the model one instance per component. The first get() builds it
    // from the repository manager, Gson and Application providers, and later calls return that
    // same object.
    this.notifyModelProvider = DoubleCheck.provider(NotifyModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.notifyContractModelProvider = DoubleCheck.provider(NotifyMainModule_ProvideModelFactory.create(builder.module, notifyModelProvider));
    // The view comes from the module alone and depends on no other provider.
    this.notifyContractViewProvider = DoubleCheck.provider(NotifyMainModule_ProvideViewFactory.create(builder.module));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory receives providers, not values. applicationProvider is the same object
    // already handed to the model factory.
    this.notifyPresenterProvider = DoubleCheck.provider(NotifyPresenterFactory.create(notifyContractModelProvider, notifyContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The fragment list, tab adapter and titles each come only from the module and are cached. Two
    // activities injected by one component would therefore share and mutate the same ArrayList
    // instances.
    this.fragmentsProvider = DoubleCheck.provider(NotifyMainModule_ProvideFragmentsFactory.create(builder.module));
    this.tabItemAdapterProvider = DoubleCheck.provider(NotifyMainModule_ProvideTabItemAdapterFactory.create(builder.module));
    this.tabTitlesProvider = DoubleCheck.provider(NotifyMainModule_ProvideTitlesFactory.create(builder.module));
  }

  @Override
  public void inject(NotifyActivity arg0) {
    injectActivity(arg0);
  }

  @CanIgnoreReturnValue
  private NotifyActivity injectActivity(NotifyActivity instance) {
    // After the first call, each get() returns the cached instance. A second NotifyActivity
    // injected through this component receives the same presenter, fragments, adapter and titles.
    // The first presenter get() is where the provider chain built in initialize is first used.
    BaseActivity_MembersInjector.injectMPresenter(instance, notifyPresenterProvider.get());
    NotifyActivitySetters.setFragments(instance, fragmentsProvider.get());
    NotifyActivitySetters.setTabItemAdapter(instance, tabItemAdapterProvider.get());
    NotifyActivitySetters.setTitles(instance, tabTitlesProvider.get());
    return instance;
  }

  /**
   * This and the nested providers below each read one service from AppComponent on every get()
   * without caching. Preconditions.checkNotNull turns a null return into a NullPointerException
   * that carries the given message.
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

  public static final class NotifyActivityBuilder {
    private NotifyMainModule module;

    private AppComponent appComponent;

    private NotifyActivityBuilder() {
    }

    /**
     * build() fails fast with an IllegalStateException naming the type that was never set. Because
     * the setters reject null, a successful build always gives initialize non-null module and
     * appComponent fields.
     */
    public NotifyActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(NotifyMainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotifyActivityComponent(this);
    }

    /**
     * Passing null throws a NullPointerException at once rather than later inside a factory.
     * Calling the setter again replaces the previous module.
     */
    public NotifyActivityBuilder setModule(NotifyMainModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public NotifyActivityBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

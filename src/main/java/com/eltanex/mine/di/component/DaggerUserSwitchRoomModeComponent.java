/*
 * Wires the room-mode screen: a Builder collects a UserSwitchRoomModeModule and an AppComponent,
 * build checks that both are set, and the constructor creates the whole provider graph once.
 * AppComponent-backed providers feed the model, the model feeds the contract Model provider, and
 * that provider, together with the view and the app-level services, feeds the presenter. inject
 * then pulls the presenter, the request bean and the loading helper and writes them into the
 * activity. Each DoubleCheck-wrapped provider yields one instance per component, so repeated
 * inject calls on the same component reuse those objects.
 */
package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.eltanex.mine.di.UserSwitchRoomModeModule;
import com.eltanex.mine.di.UserSwitchRoomModeModule_ProvideLoadingFactory;
import com.eltanex.mine.di.UserSwitchRoomModeModule_ProvideModelFactory;
import com.eltanex.mine.di.UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory;
import com.eltanex.mine.di.UserSwitchRoomModeModule_ProvideViewFactory;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.UserSwitchRoomModeModel;
import com.eltanex.mine.mvp.model.UserSwitchRoomModeModel_Factory;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.mine.mvp.presenter.UserSwitchRoomModePresenter;
import com.eltanex.mine.mvp.presenter.UserSwitchRoomModePresenterFactory;
import com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeActivity;
import com.eltanex.res.dialog.LoadingHelper;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserSwitchRoomModeComponent implements UserSwitchRoomModeInjector
{
	private RepositoryManagerProvider repositoryManagerProvider;
	private GsonProvider gsonProvider;
	private ApplicationProvider applicationProvider;
	private Provider<UserSwitchRoomModeModel> userSwitchRoomModelProvider;
	private Provider<UserSwitchRoomModeContract.Model> userSwitchRoomContractProvider;
	private Provider<UserSwitchRoomModeContract.View> userSwitchRoomViewProvider;
	private RxErrorHandlerProvider rxErrorHandlerProvider;
	private ImageLoaderProvider imageLoaderProvider;
	private AppManagerProvider appManagerProvider;
	private Provider<UserSwitchRoomModePresenter> userSwitchRoomPresenterProvider;
	private Provider<RoomModeListRequestBean> roomModeListRequestBeanProvider;
	private Provider<LoadingHelper> loadingProvider;

	/**
	 * All providers are built here, eagerly, but none of them is asked for an object until inject
	 * runs.
	 */
	private DaggerUserSwitchRoomModeComponent(Builder builder)
	{
		initialize(builder);
	}

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Order matters: each provider is created before any later one that takes it as an argument,
	 * because the factories receive the provider references, not values.
	 */
	private void initialize(final Builder builder)
	{
		// These three read from appComponent on each get and are not cached here.
		this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
		this.gsonProvider = new GsonProvider(builder.appComponent);
		this.applicationProvider = new ApplicationProvider(builder.appComponent);
		// Wrapping in DoubleCheck makes the model a single instance for this component, so the
		// contract Model provider below always sees the same object.
		this.userSwitchRoomModelProvider = DoubleCheck.provider(UserSwitchRoomModeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
		// The module's provideModel returns its argument, so this provider hands out that same
		// model typed as the contract Model.
		this.userSwitchRoomContractProvider = DoubleCheck.provider(UserSwitchRoomModeModule_ProvideModelFactory.create(builder.userSwitchRoomModeModule, userSwitchRoomModelProvider));
		this.userSwitchRoomViewProvider = DoubleCheck.provider(UserSwitchRoomModeModule_ProvideViewFactory.create(builder.userSwitchRoomModeModule));
		this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
		this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
		this.appManagerProvider = new AppManagerProvider(builder.appComponent);
		// The presenter depends on six providers, so every one it names must already be assigned
		// above; DoubleCheck keeps one presenter per component.
		this.userSwitchRoomPresenterProvider = DoubleCheck.provider(UserSwitchRoomModePresenterFactory.create(userSwitchRoomContractProvider, userSwitchRoomViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
		// The module creates a new bean per call, but DoubleCheck means the activity gets the
		// first bean on every inject from this component.
		this.roomModeListRequestBeanProvider = DoubleCheck.provider(UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory.create(builder.userSwitchRoomModeModule));
		this.loadingProvider = DoubleCheck.provider(UserSwitchRoomModeModule_ProvideLoadingFactory.create(builder.userSwitchRoomModeModule));
	}

	@Override
	public void inject(UserSwitchRoomModeActivity activity)
	{
		injectActivity(activity);
	}

	/**
	 * Presenter first, then request bean, then loading helper; each get triggers creation on first
	 * use, so the first inject builds the presenter graph, including the model.
	 */
	private UserSwitchRoomModeActivity injectActivity(UserSwitchRoomModeActivity instance)
	{
		BaseActivity_MembersInjector.injectMPresenter(instance, this.userSwitchRoomPresenterProvider.get());
		// The fully qualified name is needed because this component's interface shares the simple
		// name UserSwitchRoomModeInjector with this activity-package class.
		com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeInjector.injectRequestBean(instance, this.roomModeListRequestBeanProvider.get());
		com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeInjector.injectLoadingView(instance, this.loadingProvider.get());
		return instance;
	}

	/**
	 * Collects the two required inputs; both setters reject null at once, and build reports
	 * whichever input is still unset.
	 */
	public static final class Builder
	{
		private UserSwitchRoomModeModule userSwitchRoomModeModule;
		private AppComponent appComponent;

		private Builder()
		{
		}

		public UserSwitchRoomModeInjector build()
		{
			// The module is checked before appComponent, so when both are missing the error names
			// the module.
			if(userSwitchRoomModeModule == null)
			{
				throw new IllegalStateException(UserSwitchRoomModeModule.class.getCanonicalName() + " must be set");
			}
			if(appComponent == null)
			{
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			// Each build returns a new component with its own set of cached instances.
			return new DaggerUserSwitchRoomModeComponent(this);
		}

		public Builder setModule(UserSwitchRoomModeModule module)
		{
			this.userSwitchRoomModeModule = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent)
		{
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * Passes appComponent.repositoryManager() through on every get and throws NullPointerException
	 * if it returns null; the model factory is its only user.
	 */
	private static class RepositoryManagerProvider implements Provider<IRepositoryManager>
	{
		private final AppComponent appComponent;

		RepositoryManagerProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public IRepositoryManager get()
		{
			return getRepositoryManager();
		}

		public IRepositoryManager getRepositoryManager()
		{
			return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Gson is read from appComponent.gson() on every call.
	 */
	private static class GsonProvider implements Provider<Gson>
	{
		private final AppComponent appComponent;

		GsonProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public Gson get()
		{
			return getGson();
		}

		public Gson getGson()
		{
			// Used only by the model factory; a null from appComponent throws NullPointerException
			// with this message.
			return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Application comes from appComponent.application(). It feeds both the model and the presenter.
	 */
	private static class ApplicationProvider implements Provider<Application>
	{
		private final AppComponent appComponent;

		ApplicationProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public Application get()
		{
			return getApplication();
		}

		public Application getApplication()
		{
			// A null application throws here at the first get by either the model factory or the
			// presenter factory.
			return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * RxErrorHandler comes from appComponent.rxErrorHandler() and is used only by the presenter.
	 */
	private static class RxErrorHandlerProvider implements Provider<RxErrorHandler>
	{
		private final AppComponent appComponent;

		RxErrorHandlerProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public RxErrorHandler get()
		{
			return getRxErrorHandler();
		}

		public RxErrorHandler getRxErrorHandler()
		{
			return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The image loader comes from appComponent.imageLoader() and is used only by the presenter.
	 */
	private static class ImageLoaderProvider implements Provider<ImageLoader>
	{
		private final AppComponent appComponent;

		ImageLoaderProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public ImageLoader get()
		{
			return getImageLoader();
		}

		public ImageLoader getImageLoader()
		{
			return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The app manager comes from appComponent.appManager() and is used only by the presenter.
	 */
	private static class AppManagerProvider implements Provider<AppManager>
	{
		private final AppComponent appComponent;

		AppManagerProvider(AppComponent appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public AppManager get()
		{
			return getAppManager();
		}

		public AppManager getAppManager()
		{
			// As with the other pass-through providers, a null from appComponent becomes a
			// NullPointerException on get.
			return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
		}
	}
}

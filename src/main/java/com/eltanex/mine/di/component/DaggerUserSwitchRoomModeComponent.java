package com.eltanex.mine.di.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeActivity_MembersInjector;
import com.eltanex.res.dialog.LoadingHelper;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for UserSwitchRoomModeActivity from a UserSwitchRoomModeModule and the
 * shared app component. Instances come only from Builder, which refuses to build while either
 * input is missing.
 */
public final class DaggerUserSwitchRoomModeComponent implements UserSwitchRoomModeInjector
{
	private RepositoryManagerProvider repositoryManagerProvider;
	private GsonProvider gsonProvider;
	private ApplicationProvider applicationProvider;
	private javax.a.a_2<UserSwitchRoomModeModel> userSwitchRoomModelProvider;
	private javax.a.a_2<UserSwitchRoomModeContract.Model> userSwitchRoomContractProvider;
	private javax.a.a_2<UserSwitchRoomModeContract.View2> userSwitchRoomViewProvider;
	private RxErrorHandlerProvider rxErrorHandlerProvider;
	private ImageLoaderProvider imageLoaderProvider;
	private AppManagerProvider appManagerProvider;
	private javax.a.a_2<UserSwitchRoomModePresenter> userSwitchRoomPresenterProvider;
	private javax.a.a_2<RoomModeListRequestBean> roomModeListRequestBeanProvider;
	private javax.a.a_2<LoadingHelper> loadingProvider;

	private DaggerUserSwitchRoomModeComponent(Builder builder)
	{
		initialize(builder);
	}

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Fields must be assigned in dependency order. Each factory takes the current value of a
	 * provider field, so a provider has to be assigned before any line that passes it. Moving a
	 * line upward would hand the factory a null.
	 */
	private void initialize(final Builder builder)
	{
		this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
		this.gsonProvider = new GsonProvider(builder.appComponent);
		this.applicationProvider = new ApplicationProvider(builder.appComponent);
		// The model depends on the repository manager, Gson and Application providers assigned
		// just above.
		this.userSwitchRoomModelProvider = b.a.a_2.a(UserSwitchRoomModeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
		this.userSwitchRoomContractProvider = b.a.a_2.a(UserSwitchRoomModeModule_ProvideModelFactory.create(builder.userSwitchRoomModeModule, userSwitchRoomModelProvider));
		this.userSwitchRoomViewProvider = b.a.a_2.a(UserSwitchRoomModeModule_ProvideViewFactory.create(builder.userSwitchRoomModeModule));
		// These three app-level providers are used only by the presenter factory below, so they
		// must stay above it.
		this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
		this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
		this.appManagerProvider = new AppManagerProvider(builder.appComponent);
		// The presenter takes the contract model and view providers plus the app-level ones.
		// applicationProvider is shared with the model.
		this.userSwitchRoomPresenterProvider = b.a.a_2.a(UserSwitchRoomModePresenterFactory.create(userSwitchRoomContractProvider, userSwitchRoomViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
		this.roomModeListRequestBeanProvider = b.a.a_2.a(UserSwitchRoomModeModule_ProvideRoomModeListRequestBeanFactory.create(builder.userSwitchRoomModeModule));
		this.loadingProvider = b.a.a_2.a(UserSwitchRoomModeModule_ProvideLoadingFactory.create(builder.userSwitchRoomModeModule));
	}

	@Override
	public void inject(UserSwitchRoomModeActivity activity)
	{
		// The activity's members are set only by this call. Constructing the component alone sets
		// nothing.
		injectActivity(activity);
	}

	/**
	 * Sets the presenter first, then the request bean and the loading view. Each value is read
	 * from its provider at call time. The same instance is returned for chaining, and inject drops
	 * it.
	 */
	@CanIgnoreReturnValue
	private UserSwitchRoomModeActivity injectActivity(UserSwitchRoomModeActivity instance)
	{
		com.jess.arms.base.b_2.a(instance, this.userSwitchRoomPresenterProvider.b());
		UserSwitchRoomModeActivity_MembersInjector.injectRequestBean(instance, this.roomModeListRequestBeanProvider.b());
		UserSwitchRoomModeActivity_MembersInjector.injectLoadingView(instance, this.loadingProvider.b());
		return instance;
	}

	/**
	 * Both setters must be called before build. Each one returns this, so the calls can be
	 * chained.
	 */
	public static final class Builder
	{
		private UserSwitchRoomModeModule userSwitchRoomModeModule;
		private com.jess.arms.a.a.a_2 appComponent;

		private Builder()
		{
		}

		/**
		 * Throws IllegalStateException naming the missing type when the module or the app
		 * component is unset, so a half-wired component never exists.
		 */
		public UserSwitchRoomModeInjector build()
		{
			if(userSwitchRoomModeModule == null)
			{
				throw new IllegalStateException(UserSwitchRoomModeModule.class.getCanonicalName() + " must be set");
			}
			if(appComponent == null)
			{
				throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
			}
			return new DaggerUserSwitchRoomModeComponent(this);
		}

		public Builder setModule(UserSwitchRoomModeModule module)
		{
			this.userSwitchRoomModeModule = b.a.d.a(module);
			return this;
		}

		public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = b.a.d.a(appComponent);
			return this;
		}
	}

	/**
	 * Asks the app component for the repository manager on every call instead of keeping the
	 * result. The providers below follow the same pattern.
	 */
	private static class RepositoryManagerProvider implements javax.a.a_2<com.jess.arms.integration.h>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public com.jess.arms.integration.h b()
		{
			return getRepositoryManager();
		}

		public com.jess.arms.integration.h getRepositoryManager()
		{
			return b.a.d.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Gson is read from appComponent.g() on every call.
	 */
	private static class GsonProvider implements javax.a.a_2<Gson>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		GsonProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public Gson b()
		{
			return getGson();
		}

		public Gson getGson()
		{
			return b.a.d.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Application comes from appComponent.a(). It feeds both the model and the presenter.
	 */
	private static class ApplicationProvider implements javax.a.a_2<Application>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		ApplicationProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public Application b()
		{
			return getApplication();
		}

		public Application getApplication()
		{
			return b.a.d.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * RxErrorHandler comes from appComponent.d() and is used only by the presenter.
	 */
	private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public RxErrorHandler b()
		{
			return getRxErrorHandler();
		}

		public RxErrorHandler getRxErrorHandler()
		{
			return b.a.d.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The image loader comes from appComponent.e() and is used only by the presenter.
	 */
	private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.b_2>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public com.jess.arms.http.imageloader.b_2 b()
		{
			return getImageLoader();
		}

		public com.jess.arms.http.imageloader.b_2 getImageLoader()
		{
			return b.a.d.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The app manager comes from appComponent.b() and is used only by the presenter.
	 */
	private static class AppManagerProvider implements javax.a.a_2<com.jess.arms.integration.d>
	{
		private final com.jess.arms.a.a.a_2 appComponent;

		AppManagerProvider(com.jess.arms.a.a.a_2 appComponent)
		{
			this.appComponent = appComponent;
		}

		@Override
		public com.jess.arms.integration.d b()
		{
			return getAppManager();
		}

		public com.jess.arms.integration.d getAppManager()
		{
			return b.a.d.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
		}
	}
}

/*
 * Root dependency graph for the application. One AppComponent owns the database and the two
 * repositories, and it builds retained-activity, activity, fragment, view-model and service
 * components through inner builder classes. The inner classes are non-static, so every child
 * component reaches the root's caches through AppComponent.this. The database and repository
 * caches are built once per AppComponent, using double-checked locking on a sentinel. View models
 * and factory objects are created afresh on each request. Every inject and accept method has an
 * empty body.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.alquran.data.dao.PlaylistDao;
import app.alquran.data.dao.PlaylistSurahDao;
import app.alquran.data.dao.SurahDao;
import app.playlist.repo.PlaylistRepository;
import app.playlist.repo.SurahRepository;
import app.util.Stub;

import com.dorlelor.alquran.MainApplication;
import com.dorlelor.alquran.data.AppDatabase;
import com.dorlelor.alquran.player.service.SongPlayerService;
import com.dorlelor.alquran.ui.FavoriteFragment;
import com.dorlelor.alquran.ui.HomeActivity;
import com.dorlelor.alquran.ui.LaunchActivity;
import com.dorlelor.alquran.ui.PlaylistDetailFragment;
import com.dorlelor.alquran.ui.PlaylistFragment;
import com.dorlelor.alquran.ui.SurahFragment;
import com.dorlelor.alquran.ui.WebviewFragment;
import com.dorlelor.alquran.viewmodels.PlaylistViewModel;
import com.dorlelor.alquran.viewmodels.SurahViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class AppComponent extends ApplicationComponentBase {

    /**
     * Each cache field starts as its own MemoizedSentinel instance. While it still holds that instance the
     * value is unbuilt, and that instance serves as the lock for building it.
     */
    public volatile Object appDatabaseCache = new MemoizedSentinel();

    /**
     * Holds the sentinel until the first PlaylistViewModel request, then holds the
     * PlaylistRepository shared by every later request.
     */
    public volatile Object playlistRepositoryCache = new MemoizedSentinel();

    /**
     * Holds the sentinel until the first SurahViewModel request, then holds the shared
     * SurahRepository.
     */
    public volatile Object surahRepositoryCache = new MemoizedSentinel();

    /**
     * Source of the Context used by getAppDatabase and of the Application handed to the view-model
     * factory.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * Only null-checked before the database and DAO lookups; no method is called on it in this
     * class.
     */
    public final Stub dataModule;

    /**
     * fragmentFactory is ignored, and nothing is built here because every cache starts as a
     * sentinel.
     */
    public AppComponent(ApplicationContextModule applicationModule, Stub dataModule,
        ComponentFactory fragmentFactory) {
        this.applicationModule = applicationModule;
        this.dataModule = dataModule;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new builder on each call; its constructor ignores the null argument.
        return new ServiceComponentBuilder(null);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // AppComponentBuilder builds an ActivityRetainedComponent, and each call starts a fresh
        // one.
        return new AppComponentBuilder(null);
    }

    /**
     * Empty body, so the call from BaseApplication.onCreate sets nothing on the application.
     */
    @Override
    public void injectApplication(MainApplication arg1) {
    }

    /**
     * Retained-scope component that holds one lazily built lifecycle object and hands out activity
     * component builders. Its constructor argument is ignored.
     */
    public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {

        /**
         * Holds the sentinel until getActivityRetainedLifecycle first runs, then holds the
         * lifecycle instance returned to every later caller of this component.
         */
        public volatile Object retainedComponentCache = new MemoizedSentinel();

        public ActivityRetainedComponent(ComponentFactory arg2) {
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Once the value is built, the unlocked read skips locking. The lock is the sentinel
            // object itself, and the field is read again inside it because another thread may have
            // built the value meanwhile.
            Object cached = this.retainedComponentCache;
            if (cached instanceof MemoizedSentinel) {
                synchronized (cached) {
                    Object generator = this.retainedComponentCache;
                    if (generator instanceof MemoizedSentinel) {
                        generator = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // Throws IllegalStateException if the cache already holds a different
                        // value, as happens when building re-entered this getter on the same
                        // thread.
                        DoubleCheck.reentrantCheck(this.retainedComponentCache, generator);
                        // The volatile write publishes the finished object to threads doing the
                        // unlocked read.
                        this.retainedComponentCache = generator;
                    }
                    cached = generator;
                }
            }
            return (ActivityRetainedLifecycle) cached;
        }

        /**
         * Per-view-model component whose map tells Hilt's factory how to create each view model by
         * class name. The SavedStateHandle argument is not kept.
         */
        public final class ViewModelComponent extends ViewModelComponentBase {

            /**
             * Stays null until getHiltViewModelMap first runs.
             */
            public volatile Provider<PlaylistViewModel> playlistViewModelProvider;

            public volatile Provider<SurahViewModel> surahViewModelProvider;

            public ViewModelComponent(SavedStateHandle arg2) {
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // These null checks and assignments are not locked, so two threads may each create
                // a provider. Either provider yields equivalent view models, because a provider
                // holds only its index.
                Provider local1 = this.playlistViewModelProvider;
                if (local1 == null) {
                    local1 = new ViewModelProvider<>(0);
                    this.playlistViewModelProvider = local1;
                }
                Provider local2 = this.surahViewModelProvider;
                if (local2 == null) {
                    local2 = new ViewModelProvider<>(1);
                    this.surahViewModelProvider = local2;
                }
                // The keys are fully qualified view-model class names. They must stay in step with
                // the key set built in ActivityComponent.getHiltInternalFactoryFactory.
                String str1 = "com.dorlelor.alquran.viewmodels.PlaylistViewModel";
                Preconditions.checkNotNull(local1, str1);
                String str2 = "com.dorlelor.alquran.viewmodels.SurahViewModel";
                Preconditions.checkNotNull(local2, str2);
                // ImmutableMap.of throws IllegalArgumentException on duplicate keys, so the two
                // names must differ.
                return ImmutableMap.of(str1, local1, str2, local2);
            }

            /**
             * Single provider class that switches on index: 0 makes a PlaylistViewModel, 1 makes a
             * SurahViewModel, and any other value throws AssertionError.
             */
            public final class ViewModelProvider<T> implements Provider<T> {

                public final int index;

                public ViewModelProvider(int arg2) {
                    this.index = arg2;
                }

                @Override
                public T get() {
                    // Each get() returns a new view model, while the repository inside it is built
                    // once per AppComponent and shared.
                    int i = this.index;
                    if (i == 0) {
                        AppComponent appComponent = AppComponent.this;
                        Object refCache = appComponent.playlistRepositoryCache;
                        if (refCache instanceof MemoizedSentinel) {
                            synchronized (refCache) {
                                refCache = appComponent.playlistRepositoryCache;
                                if (refCache instanceof MemoizedSentinel) {
                                    Stub dataModule = appComponent.dataModule;
                                    // The database is fetched twice, once per DAO, and
                                    // getAppDatabase returns the same cached instance both times.
                                    // That call takes the database lock while this repository lock
                                    // is held.
                                    AppDatabase database = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule);
                                    Intrinsics.checkNotNullParameter(database, "appDatabase");
                                    PlaylistDao playlistDao = database.playlistDao();
                                    Objects.requireNonNull(playlistDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    Stub dataModule2 = appComponent.dataModule;
                                    AppDatabase database2 = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule2);
                                    Intrinsics.checkNotNullParameter(database2, "appDatabase");
                                    PlaylistSurahDao playlistSurahDao = database2.playlistSurahDao();
                                    Objects.requireNonNull(playlistSurahDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    // Both DAOs feed one repository; after the store below, later
                                    // requests skip both lookups.
                                    refCache = new PlaylistRepository(playlistDao, playlistSurahDao);
                                    DoubleCheck.reentrantCheck(appComponent.playlistRepositoryCache, refCache);
                                    appComponent.playlistRepositoryCache = refCache;
                                }
                            }
                        }
                        return (T) new PlaylistViewModel((PlaylistRepository) refCache);
                    } else if (i != 1) {
                        // Reached only for an index other than 0 or 1, and the error carries that
                        // index.
                        throw new AssertionError(this.index);
                    } else {
                        AppComponent appComponent = AppComponent.this;
                        Object refCache = appComponent.surahRepositoryCache;
                        if (refCache instanceof MemoizedSentinel) {
                            synchronized (refCache) {
                                refCache = appComponent.surahRepositoryCache;
                                if (refCache instanceof MemoizedSentinel) {
                                    Stub dataModule = appComponent.dataModule;
                                    AppDatabase database = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule);
                                    Intrinsics.checkNotNullParameter(database, "appDatabase");
                                    SurahDao surahDao = database.surahDao();
                                    Objects.requireNonNull(surahDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    // SurahRepository needs only the surah DAO.
                                    refCache = new SurahRepository(surahDao);
                                    DoubleCheck.reentrantCheck(appComponent.surahRepositoryCache, refCache);
                                    appComponent.surahRepositoryCache = refCache;
                                }
                            }
                        }
                        return (T) new SurahViewModel((SurahRepository) refCache);
                    }
                }
            }
        }

        /**
         * Builder passed to Hilt's factory. build() does not check that savedStateHandle was set,
         * and the component it makes does not keep the handle.
         */
        public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

            public SavedStateHandle savedStateHandle;

            public ViewModelComponentBuilder(ComponentFactory arg2) {
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // A null handle throws NullPointerException here; otherwise the method returns
                // this for chaining.
                this.savedStateHandle = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponent(savedStateHandle);
            }
        }

        /**
         * Per-activity component that supplies the view-model factory and fragment component
         * builders; the Activity argument is not kept.
         */
        public final class ActivityComponent extends ActivityComponentBase {

            public ActivityComponent(Activity activity) {
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Asks the module's context for its application context and casts it to
                // Application; a non-Application result would throw ClassCastException.
                Application applicationContext =
                    (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule).getApplicationContext();
                Objects.requireNonNull(applicationContext,
                    "Cannot return null from a non-@Nullable @Provides method");
                // Builds a new factory on every call, with a fresh ViewModelComponentBuilder, the
                // two view-model keys and two empty sets.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext,
                    ImmutableSet.of("com.dorlelor.alquran.viewmodels.PlaylistViewModel",
                        "com.dorlelor.alquran.viewmodels.SurahViewModel"),
                    new ViewModelComponentBuilder(null), ImmutableSet.of(), ImmutableSet.of());
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // Returns a new builder per call; its constructor ignores the null argument.
                return new FragmentComponentBuilder(null);
            }

            /**
             * Per-fragment component whose only non-empty method delegates the factory lookup to
             * the enclosing activity component.
             */
            public final class FragmentComponent extends FragmentComponentBase {

                public FragmentComponent(Fragment arg2) {
                }

                @Override
                public void acceptWebviewFragment(WebviewFragment arg1) {
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Fragments defer to the activity, so each call builds a new InternalFactoryFactory.
                    return ActivityComponent.this.getHiltInternalFactoryFactory();
                }

                @Override
                public void inject(SurahFragment arg1) {
                }

                @Override
                public void inject(PlaylistDetailFragment arg1) {
                }

                @Override
                public void inject(PlaylistFragment arg1) {
                }

                @Override
                public void inject(FavoriteFragment arg1) {
                }
            }

            public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

                public Fragment fragment;

                public FragmentComponentBuilder(ComponentFactory arg2) {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // Passes on the stored fragment, which the constructor ignores, so build()
                    // works even if fragment() was never called.
                    return new FragmentComponent(fragment);
                }
            }

            @Override
            public void acceptLaunchActivity(LaunchActivity arg1) {
            }

            @Override
            public void acceptHomeActivity(HomeActivity arg1) {
            }
        }

        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

            public Activity activity;

            public ActivityComponentBuilder(ComponentFactory arg2) {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // A null activity fails here rather than at build().
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponent(activity);
            }
        }
    }

    /**
     * Stores the service after a null check, but the component it builds does not keep it.
     */
    public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

        public Service service;

        public ServiceComponentBuilder(ComponentFactory arg2) {
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Every service gets a SongPlayerServiceComponent, whatever its class.
            return new SongPlayerServiceComponent(service);
        }
    }

    /**
     * Takes no inputs, so build() can be called straight away.
     */
    public final class AppComponentBuilder implements ActivityRetainedComponentBuilder {

        public AppComponentBuilder(ComponentFactory arg2) {
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(null);
        }
    }

    /**
     * Its inject method has an empty body, so the service receives nothing from here.
     */
    public final class SongPlayerServiceComponent extends ServiceComponentBase {

        public SongPlayerServiceComponent(Service arg2) {
        }

        @Override
        public void inject(SongPlayerService arg1) {
        }
    }

    /**
     * Returns the single AppDatabase for this AppComponent and builds it on the first call under
     * the sentinel's lock. Both repository branches call it while holding their own cache lock.
     */
    public final AppDatabase getAppDatabase() {
        Object cached = this.appDatabaseCache;
        if (cached instanceof MemoizedSentinel) {
            synchronized (cached) {
                Object db = this.appDatabaseCache;
                if (db instanceof MemoizedSentinel) {
                    Stub dataModule = this.dataModule;
                    // The context comes from applicationModule, which wraps the BaseApplication
                    // given in BaseApplication's supplier.
                    Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationModule);
                    Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(this.dataModule);
                    // A SupervisorJob scope is made only when the database is being built. If
                    // getDatabase throws, the cache keeps its sentinel, and the next call makes a
                    // new scope and tries again.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
                    Objects.requireNonNull(dataModule);
                    Intrinsics.checkNotNullParameter(appContext, "context");
                    Intrinsics.checkNotNullParameter(scope, "scope");
                    AppDatabase database = AppDatabase.Companion.getDatabase(appContext, scope);
                    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
                    db = database;
                    // Applies the same re-entry check as the other caches before publishing the
                    // database.
                    DoubleCheck.reentrantCheck(this.appDatabaseCache, db);
                    this.appDatabaseCache = db;
                }
                cached = db;
            }
        }
        return (AppDatabase) cached;
    }
}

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

import e.a.c0;

import g.p.k0;
import g.p.n0;

import i.d.b.b.o0;
import i.d.b.b.v;

import java.util.Map;
import java.util.Objects;

import m.k.b.i_2;

/**
 * Builds the database and the repositories at most once, in volatile fields. The nested classes
 * give per-activity, fragment, service and view-model components.
 */
public final class AppComponent extends ApplicationComponentBase {

    /**
     * Each cache field starts as its own j.b.b instance. While it still holds that instance the
     * value is unbuilt, and that instance serves as the lock for building it.
     */
    public volatile Object appDatabaseCache = new j.b.b();

    public volatile Object playlistRepositoryCache = new j.b.b();

    public volatile Object surahRepositoryCache = new j.b.b();

    public final j.a.a.c.d.a applicationModule;

    public final Stub dataModule;

    /**
     * fragmentFactory is not stored; only the two modules are kept.
     */
    public AppComponent(j.a.a.c.d.a applicationModule, Stub dataModule,
        ComponentFactory fragmentFactory) {
        this.applicationModule = applicationModule;
        this.dataModule = dataModule;
    }

    @Override
    public j.a.a.c.a.d b() {
        // A new builder is made on each call. Its constructor ignores the null argument.
        return new ServiceComponentBuilder(null);
    }

    @Override
    public j.a.a.c.a.b c() {
        return new AppComponentBuilder(null);
    }

    @Override
    public void injectApplication(MainApplication arg1) {
    }

    public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {

        public volatile Object retainedComponentCache = new j.b.b();

        public ActivityRetainedComponent(ComponentFactory arg2) {
        }

        @Override
        public j.a.a.c.a.a a() {
            return new ActivityComponentBuilder(null);
        }

        @Override
        public j.a.a.a b() {
            // Double-checked: the volatile read skips the lock once the value is built. The second
            // read inside the lock stops two threads from both building it.
            Object cached = this.retainedComponentCache;
            if (cached instanceof j.b.b) {
                synchronized (cached) {
                    Object generator = this.retainedComponentCache;
                    if (generator instanceof j.b.b) {
                        generator = new j.a.a.c.c.b.e_2();
                        j.b.a.a(this.retainedComponentCache, generator);
                        this.retainedComponentCache = generator;
                    }
                    cached = generator;
                }
            }
            return (j.a.a.a) cached;
        }

        public final class ViewModelComponent extends ViewModelComponentBase {

            public volatile l.a.a<PlaylistViewModel> playlistViewModelProvider;

            public volatile l.a.a<SurahViewModel> surahViewModelProvider;

            public ViewModelComponent(k0 arg2) {
            }

            @Override
            public Map<String, l.a.a<n0>> a() {
                // Providers are made lazily without a lock. Two racing threads may each make one,
                // but a provider holds only its index.
                l.a.a local1 = this.playlistViewModelProvider;
                if (local1 == null) {
                    local1 = new ViewModelProvider<>(0);
                    this.playlistViewModelProvider = local1;
                }
                l.a.a local2 = this.surahViewModelProvider;
                if (local2 == null) {
                    local2 = new ViewModelProvider<>(1);
                    this.surahViewModelProvider = local2;
                }
                String str1 = "com.dorlelor.alquran.viewmodels.PlaylistViewModel";
                i.d.a.d.a.u(str1, local1);
                String str2 = "com.dorlelor.alquran.viewmodels.SurahViewModel";
                i.d.a.d.a.u(str2, local2);
                return i.d.b.b.n0.g(2, new Object[]{str1, local1, str2, local2});
            }

            public final class ViewModelProvider<T> implements l.a.a<T> {

                /**
                 * index selects what get() builds: 0 gives PlaylistViewModel, 1 gives
                 * SurahViewModel, and anything else throws AssertionError.
                 */
                public final int index;

                public ViewModelProvider(int arg2) {
                    this.index = arg2;
                }

                @Override
                public T get() {
                    // Each get() returns a new view model, while the repository behind it is built
                    // once and shared.
                    int i = this.index;
                    if (i == 0) {
                        AppComponent appComponent = AppComponent.this;
                        Object refCache = appComponent.playlistRepositoryCache;
                        if (refCache instanceof j.b.b) {
                            synchronized (refCache) {
                                // Reread under the lock, because another thread may have finished
                                // building first.
                                refCache = appComponent.playlistRepositoryCache;
                                if (refCache instanceof j.b.b) {
                                    Stub dataModule = appComponent.dataModule;
                                    // This takes the database lock while holding the repository
                                    // lock. getAppDatabase never takes a repository lock. The
                                    // second call returns the same cached database.
                                    AppDatabase database = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule);
                                    i_2.e(database, "appDatabase");
                                    PlaylistDao playlistDao = database.playlistDao();
                                    // A null DAO throws NullPointerException here and never
                                    // reaches the repository.
                                    Objects.requireNonNull(playlistDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    Stub dataModule2 = appComponent.dataModule;
                                    AppDatabase database2 = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule2);
                                    i_2.e(database2, "appDatabase");
                                    PlaylistSurahDao playlistSurahDao = database2.playlistSurahDao();
                                    Objects.requireNonNull(playlistSurahDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    // Written to the volatile field only after construction, so a
                                    // reader outside the lock sees a fully built repository.
                                    refCache = new PlaylistRepository(playlistDao, playlistSurahDao);
                                    j.b.a.a(appComponent.playlistRepositoryCache, refCache);
                                    appComponent.playlistRepositoryCache = refCache;
                                }
                            }
                        }
                        return (T) new PlaylistViewModel((PlaylistRepository) refCache);
                    } else if (i != 1) {
                        // a() only ever makes providers with index 0 or 1. The AssertionError
                        // message is the index.
                        throw new AssertionError(this.index);
                    } else {
                        AppComponent appComponent = AppComponent.this;
                        Object refCache = appComponent.surahRepositoryCache;
                        if (refCache instanceof j.b.b) {
                            synchronized (refCache) {
                                refCache = appComponent.surahRepositoryCache;
                                if (refCache instanceof j.b.b) {
                                    Stub dataModule = appComponent.dataModule;
                                    AppDatabase database = appComponent.getAppDatabase();
                                    Objects.requireNonNull(dataModule);
                                    i_2.e(database, "appDatabase");
                                    SurahDao surahDao = database.surahDao();
                                    Objects.requireNonNull(surahDao,
                                        "Cannot return null from a non-@Nullable @Provides method");
                                    // SurahRepository needs only the surah DAO, and its cache
                                    // field has its own lock.
                                    refCache = new SurahRepository(surahDao);
                                    j.b.a.a(appComponent.surahRepositoryCache, refCache);
                                    appComponent.surahRepositoryCache = refCache;
                                }
                            }
                        }
                        return (T) new SurahViewModel((SurahRepository) refCache);
                    }
                }
            }
        }

        public final class ViewModelComponentBuilder implements j.a.a.c.a.e_2 {

            public k0 savedStateHandle;

            public ViewModelComponentBuilder(ComponentFactory arg2) {
            }
        }

        public final class ActivityComponent extends ActivityComponentBase {

            public ActivityComponent(Activity activity) {
            }

            @Override
            public j.a.a.c.b.c a() {
                // The application context is cast to Application; any other context type throws
                // ClassCastException.
                Application applicationContext =
                    (Application) AppComponent.this.applicationModule.a.getApplicationContext();
                Objects.requireNonNull(applicationContext,
                    "Cannot return null from a non-@Nullable @Provides method");
                int ignored = v.i_3;
                // These class names must match the map keys in ViewModelComponent.a(). The count 2
                // equals the number of names.
                return new j.a.a.c.b.c(applicationContext,
                    v.r(2, "com.dorlelor.alquran.viewmodels.PlaylistViewModel",
                        "com.dorlelor.alquran.viewmodels.SurahViewModel"),
                    new ViewModelComponentBuilder(null), o0.o, o0.o);
            }

            @Override
            public j.a.a.c.a.c d() {
                return new FragmentComponentBuilder(null);
            }

            public final class FragmentComponent extends FragmentComponentBase {

                public FragmentComponent(Fragment arg2) {
                }

                @Override
                public void acceptWebviewFragment(WebviewFragment arg1) {
                }

                @Override
                public j.a.a.c.b.c a() {
                    // Fragments defer to the activity, so each call builds a new j.a.a.c.b.c.
                    return ActivityComponent.this.a();
                }

                /**
                 * These inject methods have empty bodies, so the fragments receive no members.
                 */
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

            public final class FragmentComponentBuilder implements j.a.a.c.a.c {

                public Fragment fragment;

                public FragmentComponentBuilder(ComponentFactory arg2) {
                }
            }

            @Override
            public void acceptLaunchActivity(LaunchActivity arg1) {
            }

            @Override
            public void acceptHomeActivity(HomeActivity arg1) {
            }
        }

        public final class ActivityComponentBuilder implements j.a.a.c.a.a {

            public Activity activity;

            public ActivityComponentBuilder(ComponentFactory arg2) {
            }
        }
    }

    public final class ServiceComponentBuilder implements j.a.a.c.a.d {

        public Service service;

        public ServiceComponentBuilder(ComponentFactory arg2) {
        }
    }

    public final class AppComponentBuilder implements j.a.a.c.a.b {

        public AppComponentBuilder(ComponentFactory arg2) {
        }
    }

    public final class SongPlayerServiceComponent extends ServiceComponentBase {

        public SongPlayerServiceComponent(Service arg2) {
        }

        @Override
        public void inject(SongPlayerService arg1) {
        }
    }

    public final AppDatabase getAppDatabase() {
        // Same double-checked build as the repositories, so every caller gets one AppDatabase.
        Object cached = this.appDatabaseCache;
        if (cached instanceof j.b.b) {
            synchronized (cached) {
                Object db = this.appDatabaseCache;
                if (db instanceof j.b.b) {
                    Stub dataModule = this.dataModule;
                    Context appContext = this.applicationModule.a;
                    Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(this.dataModule);
                    // The scope is created only on the first build and passed to getDatabase with
                    // the context.
                    c0 scope = i.d.a.d.a.a(i.d.a.d.a.d(null, 1));
                    Objects.requireNonNull(dataModule);
                    i_2.e(appContext, "context");
                    i_2.e(scope, "scope");
                    AppDatabase database = AppDatabase.Companion.getDatabase(appContext, scope);
                    // A null database throws here instead of being cached.
                    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
                    db = database;
                    j.b.a.a(this.appDatabaseCache, db);
                    // The field is published only after the database is complete.
                    this.appDatabaseCache = db;
                }
                cached = db;
            }
        }
        return (AppDatabase) cached;
    }
}

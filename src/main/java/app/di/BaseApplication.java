/*
 * Base Application that creates its AppComponent through Hilt's ApplicationComponentManager and
 * runs application injection at startup. The manager calls the supplier when a component is first
 * needed and keeps the result. generatedComponent() hands back that component, so onCreate's
 * injection and later lookups all use one AppComponent.
 */
package app.di;

import android.app.Application;

import app.util.Stub;

import com.dorlelor.alquran.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier wraps this application in a context module and adds a new Stub; AppComponent's
     * constructor ignores the null third argument.
     */
    public final ApplicationComponentManager componentHolder =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return new AppComponent(new ApplicationContextModule(BaseApplication.this), new Stub(), null);
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(). generatedComponent() must return an ApplicationInjector, and this
     * must be a MainApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).injectApplication((MainApplication) this);
        super.onCreate();
    }
}

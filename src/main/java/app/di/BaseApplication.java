package app.di;

import android.app.Application;

import com.dorlelor.alquran.MainApplication;

public abstract class BaseApplication extends Application implements j.a.b.b {
    public final j.a.a.c.c.c componentHolder =
            new j.a.a.c.c.c(
                    new j.a.a.c.c.d() {});

    @Override
    public final Object e() {
        return this.componentHolder.e();
    }

    /**
     * Injection runs before super.onCreate(). e() must return an ApplicationInjector, and this
     * must be a MainApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) e()).injectApplication((MainApplication) this);
        super.onCreate();
    }
}

/*
 * Contract for injecting a MainApplication, called from BaseApplication.onCreate.
 */
package app.di;

import com.dorlelor.alquran.MainApplication;

public interface ApplicationInjector {
    void injectApplication(MainApplication application);
}

/*
 * Base for HomeActivity that injects it through the activity's Hilt component and hands ViewModel
 * creation to Hilt's default factory.
 */
package app.nav;

import android.os.Bundle;

import com.dorlelor.alquran.ui.HomeActivity;

import androidx.lifecycle.ViewModelProvider;

import com.dorlelor.alquran.player.PlayerBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection runs in onCreate before super.onCreate, once per instance, through the object from
 * generatedComponent().
 */
public abstract class HomeActivityBase extends PlayerBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent under componentLock; volatile so the unlocked null check
     * sees a complete manager, and every caller gets the same one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            ((HomeActivityCallback) generatedComponent())
                    .acceptHomeActivity((HomeActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels obtained through the default provider are created by Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}

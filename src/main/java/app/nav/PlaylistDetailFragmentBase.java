/*
 * Base for PlaylistDetailFragment that hooks Hilt injection into attach. The first attach builds a
 * context wrapper from the host context and then injects through the lazily created fragment
 * component. getContext, the layout inflater and the default ViewModel factory all route through
 * that Hilt setup. The subclass must be PlaylistDetailFragment and the component must implement
 * PlaylistDetailInjector, or injectIfNeeded throws on the casts.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dorlelor.alquran.ui.PlaylistDetailFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PlaylistDetailFragmentBase extends Fragment implements
        GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach, and getContext returns it, so the context is null before
     * that point.
     */
    public ContextWrapper contextWrapper;
    /**
     * Made lazily, once per fragment, inside componentLock; volatile makes the unlocked null check
     * see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject is called, so re-entering injectIfNeeded cannot inject twice.
     */
    public boolean injected = false;

    public PlaylistDetailFragmentBase() {
        super();
    }

    public PlaylistDetailFragmentBase(int contextLayoutId) {
        super(contextLayoutId);
    }

    /**
     * A non-null contextWrapper makes this a no-op, so the two onAttach overloads can both call it
     * on one attach.
     */
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // This must be super.getContext(), because the overridden getContext() returns contextWrapper, which is
            // still null here.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            if (!injected) {
                injected = true;
                ((PlaylistDetailInjector) generatedComponent())
                        .inject((PlaylistDetailFragment) this);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, with no wrapper yet, or when findActivity of the existing
        // wrapper is this same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterFromFragment = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper created for this fragment instead of the bare host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflaterFromFragment, this));
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }
}

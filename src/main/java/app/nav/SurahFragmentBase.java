/*
 * Base for SurahFragment that runs Hilt injection when the fragment attaches. The first attach
 * wraps the host context and injects through a fragment component built on demand. After that,
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt. It has
 * only the implicit no-argument constructor, and it needs a SurahFragment subclass and a component
 * that implements SurahFragmentInjector, or the casts throw.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dorlelor.alquran.ui.SurahFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SurahFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until attach; getContext returns this field, so it also returns null before the first
     * attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * One per fragment, created under componentLock; volatile makes the outer null check see a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject, so a nested call skips injection.
     */
    public boolean injected = false;

    /**
     * A no-op once contextWrapper is set, so calling it from both onAttach overloads injects only
     * once.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // This must be super.getContext(), because the overridden getContext() returns contextWrapper, which is
            // still null here.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!this.injected) {
                this.injected = true;
                ((SurahFragmentInjector) this.generatedComponent())
                        .inject((SurahFragment) this);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, with no wrapper yet, or when findActivity of the existing
        // wrapper is this same activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflatorFromFragment = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper made for this fragment instead of the bare host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflatorFromFragment, this));
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }
}

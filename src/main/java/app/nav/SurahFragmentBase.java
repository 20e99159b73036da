package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorlelor.alquran.ui.SurahFragment;

import g.p.p0;

/**
 * Injection runs on first attach. Both attach callbacks call injectIfNeeded, and the null-wrapper
 * check keeps injection to once.
 */
public abstract class SurahFragmentBase extends i.d.c.b0.a.a.b implements j.a.b.b {
    public ContextWrapper contextWrapper;
    public volatile j.a.a.c.c.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // This must be super.v(), because the overridden v() returns contextWrapper, which is
            // still null here.
            this.contextWrapper = new j.a.a.c.c.g_2(super.v(), this);
            if (!this.injected) {
                this.injected = true;
                ((SurahFragmentInjector) this.e())
                        .inject((SurahFragment) this);
            }
        }

    }

    @Override
    public void T(Activity activity) {
        I = true;
        // The condition holds on first attach, with no wrapper yet, or when e_2.b of the existing
        // wrapper is this same activity.
        i.d.a.d.a.C(this.contextWrapper == null || j.a.a.c.c.e_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void U(Context context) {
        super.U(context);
        this.injectIfNeeded();
    }

    @Override
    public final Object e() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new j.a.a.c.c.e_2(this);
                }
            }
        }

        return this.componentManager.e();
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater inflatorFromFragment = this.C();
        // Builds a new wrapper on every call. contextWrapper is not reused.
        return LayoutInflater.from(new j.a.a.c.c.g_2(inflatorFromFragment, this));
    }

    @Override
    public Context v() {
        // Null until the first attach creates the wrapper.
        return this.contextWrapper;
    }

    @Override
    public p0.b w() {
        return i.d.a.d.a.i0(this);
    }
}

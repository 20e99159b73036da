package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dorlelor.alquran.ui.FavoriteFragment;

import g.p.p0;

/**
 * Injection runs on first attach. Both attach callbacks go through injectIfNeeded, and the
 * null-wrapper check keeps injection to one call.
 */
public abstract class FavoriteFragmentBase extends Fragment implements j.a.b.b {
    public ContextWrapper contextWrapper;
    public volatile j.a.a.c.c.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public FavoriteFragmentBase() {
        super();
    }

    public FavoriteFragmentBase(int contextLayoutId) {
        super(contextLayoutId);
    }

    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // This must be super.v(), because this class's v() returns contextWrapper, which is
            // still null at this point.
            contextWrapper = new j.a.a.c.c.g_2(super.v(), this);

            if (!injected) {
                injected = true;
                ((FavoriteFragmentInjector) e())
                        .inject((FavoriteFragment) this);
            }
        }
    }

    @Override
    public void T(Activity activity) {
        // The condition holds on first attach, when there is no wrapper yet, or when e_2.b of the
        // existing wrapper is this same activity.
        I = true;
        i.d.a.d.a.C(
                contextWrapper == null || j.a.a.c.c.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void U(Context context) {
        super.U(context);
        injectIfNeeded();
    }

    @Override
    public final Object e() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new j.a.a.c.c.e_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public LayoutInflater f0(Bundle savedInstanceState) {
        LayoutInflater inflaterFromFragment = C();
        // Builds a new wrapper on every call. contextWrapper is not reused here.
        return LayoutInflater.from(new j.a.a.c.c.g_2(inflaterFromFragment, this));
    }

    @Override
    public Context v() {
        // Null until the first attach creates the wrapper.
        return contextWrapper;
    }

    @Override
    public p0.b w() {
        return i.d.a.d.a.i0(this);
    }
}

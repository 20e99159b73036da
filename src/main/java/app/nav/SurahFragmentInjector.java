/*
 * Injection entry point the fragment component implements for SurahFragment.
 */
package app.nav;

import com.dorlelor.alquran.ui.SurahFragment;

public interface SurahFragmentInjector {
    public void inject(SurahFragment fragment);
}

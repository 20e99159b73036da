package app.di;

/**
 * AppComponent extends this, so it must implement injectApplication.
 */
public abstract class ApplicationComponentBase
        implements ApplicationInjector,
        j.a.a.c.c.b.b_2,
        j.a.a.c.c.f_2.a,
        j.a.b.a {}

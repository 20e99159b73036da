package app.di;

import app.nav.HomeActivityCallback;
import app.nav.LaunchActivityCallback;

/**
 * Base of ActivityComponent; it gathers interfaces only and declares no members.
 */
public abstract class ActivityComponentBase
        implements HomeActivityCallback,
        LaunchActivityCallback,
        j.a.a.c.b.a,
        j.a.a.c.c.e_2.a,
        j.a.b.a {}

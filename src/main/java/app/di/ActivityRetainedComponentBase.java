package app.di;

/**
 * Base of ActivityRetainedComponent; it declares interfaces only and no members.
 */
public abstract class ActivityRetainedComponentBase
        implements j.a.a.b.a, j.a.a.c.c.a.a_2, j.a.a.c.c.b.d, j.a.b.a {}

package app.di;

/**
 * Base of ViewModelComponent, which supplies the view-model provider map.
 */
public abstract class ViewModelComponentBase implements j.a.a.c.b.d.b, j.a.b.a {}

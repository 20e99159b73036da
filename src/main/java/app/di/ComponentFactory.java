package app.di;

/**
 * Marks the package-private constructors of AppComponent's nested components and builders; it
 * holds nothing, and every caller passes null.
 */
public final class ComponentFactory {
    private ComponentFactory() {}
}

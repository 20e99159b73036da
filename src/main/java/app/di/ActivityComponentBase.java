/*
 * Abstract type that joins the home and launch activity callbacks with Hilt's activity component,
 * its view-model entry point and its fragment-builder entry point.
 * AppComponent.ActivityRetainedComponent.ActivityComponent extends it and supplies the method
 * bodies.
 */
package app.di;

import app.nav.HomeActivityCallback;
import app.nav.LaunchActivityCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase
        implements HomeActivityCallback,
        LaunchActivityCallback,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}

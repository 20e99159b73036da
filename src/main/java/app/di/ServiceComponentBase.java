package app.di;

import app.player.service.ServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of SongPlayerServiceComponent; adds ServiceInjector alongside GeneratedComponent.
 */
public abstract class ServiceComponentBase implements ServiceInjector, ServiceComponent, GeneratedComponent {}

package app.di;

import app.player.service.ServiceInjector;

/**
 * Base of SongPlayerServiceComponent; adds ServiceInjector alongside j.b.a.
 */
public abstract class ServiceComponentBase implements ServiceInjector, j.a.b.a {}

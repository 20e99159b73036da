/*
 * Injection entry point the service component implements for SongPlayerService.
 */
package app.player.service;

import com.dorlelor.alquran.player.service.SongPlayerService;

public interface ServiceInjector {
    void inject(SongPlayerService service);
}

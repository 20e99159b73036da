/*
 * Passes playlist and playlist-surah reads and writes through to two DAOs, adding only null checks
 * on some arguments and mapping of results. Reads return the DAO's Flow objects unchanged. Writes
 * follow the Kotlin suspend calling convention: they take the caller's Continuation and return
 * either a result or the COROUTINE_SUSPENDED marker. Playlist methods use only playlistDao and
 * surah-entry methods use only playlistSurahDao; no method calls both.
 */
package app.playlist.repo;

import com.dorlelor.alquran.data.model.PlaylistEntity;
import com.dorlelor.alquran.data.model.PlaylistListItem;
import com.dorlelor.alquran.data.model.PlaylistSurahEntity;

import app.alquran.data.dao.PlaylistDao;
import app.alquran.data.dao.PlaylistSurahDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class PlaylistRepository {
    private final PlaylistDao playlistDao;
    private final PlaylistSurahDao playlistSurahDao;

    /**
     * Both DAOs are checked at construction, so a null DAO fails here, with an exception naming
     * the parameter, rather than on first use.
     */
    public PlaylistRepository(PlaylistDao playlistDao,
                              PlaylistSurahDao playlistSurahDao) {
        Intrinsics.checkNotNullParameter(playlistDao, "playlistDao");
        Intrinsics.checkNotNullParameter(playlistSurahDao, "playlistSurahDao");
        this.playlistDao = playlistDao;
        this.playlistSurahDao = playlistSurahDao;
    }

    // ═══════════════════════════════════════════════════════════
    // Playlists
    // ═══════════════════════════════════════════════════════════

    public Flow<List<PlaylistEntity>> getPlaylists() {
        // The DAO's flow is returned as it is, with no mapping, filtering or caching here.
        return playlistDao.getAll();
    }

    public Flow<List<PlaylistListItem>> getDetailInfoList() {
        return playlistDao.getDetailInfoList();
    }

    public Flow<PlaylistEntity> getPlaylist(long id) {
        return playlistDao.getById(id);
    }

    public Flow<PlaylistEntity> getByTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        return playlistDao.getByTitle(title);
    }

    /**
     * Returns the DAO's insert result without mapping: either COROUTINE_SUSPENDED or the value the
     * DAO produces, which the Continuation type fixes as a Long.
     */
    public Object createPlaylist( PlaylistEntity entity, Continuation<? super Long> continuation) {
        return playlistDao.insert(entity, continuation);
    }

    public Object updatePlaylistTitle( String title,  long id, Continuation<? super Unit> continuation) {
        Object obj = playlistDao.updateTitle(title, id, continuation);
        // If the DAO finished without suspending, its own result is dropped and Unit.INSTANCE is
        // returned, matching the Continuation<? super Unit> signature. If it suspended, the marker
        // is passed up so that the caller suspends too.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }


    public Object deletePlaylist(long id, Continuation<? super Unit> continuation) {
        Object obj = playlistDao.deleteById(id, continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    public Object deletePlaylists( Continuation<? super Unit> continuation) {
        // Same mapping as the other Unit methods, written as an if. For example, if the DAO call
        // completes at once with a value of 3, the caller still gets Unit.INSTANCE.
        Object result = playlistDao.delete(continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }


    // ═══════════════════════════════════════════════════════════
    // Playlist surahs
    // ═══════════════════════════════════════════════════════════

    public Flow<List<PlaylistSurahEntity>> getPlaylistSurahs() {
        // Surah-entry reads mirror the playlist reads: a Flow of all rows, or a Flow of the row
        // with the given id.
        return playlistSurahDao.getAll();
    }

    public Flow<PlaylistSurahEntity> getPlaylistSurah( long id) {
        return  playlistSurahDao.getById(id);
    }


    /**
     * Like createPlaylist, this returns the DAO result unmapped, so the caller sees the Long it
     * produces or the suspension marker.
     */
    public Object createPlaylistSurah(PlaylistSurahEntity entity, Continuation<? super Long> continuation) {
        return playlistSurahDao.insert(entity, continuation);
    }


    /**
     * Removes an entry by the pair of playlist id and surah id, whereas deletePlaylistSurahById
     * removes one by the entry's own id. Both map a completed call to Unit.INSTANCE.
     */
    public Object deletePlaylistSurah( long playlistId,  String surahId, Continuation<? super Unit> continuation) {
        Object obj = playlistSurahDao.deleteByPlaylistIdAndSurahId(playlistId, surahId, continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    public Object deletePlaylistSurahById( long id, Continuation<? super Unit> continuation) {
        Object obj = playlistSurahDao.deleteById(id, continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }



    public Object deletePlaylistSurahs(Continuation<? super Unit> continuation) {
        Object obj = playlistSurahDao.delete(continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}

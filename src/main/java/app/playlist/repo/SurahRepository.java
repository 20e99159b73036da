/*
 * Delegates surah queries and writes to one SurahDao. List queries, including favourites and the
 * surahs of a playlist, come back as the DAO's Flows unchanged. getSurah, insertAll and
 * toggleFavourite follow the suspend calling convention, taking a Continuation and returning
 * either a result or COROUTINE_SUSPENDED. The two writes map a completed call to Unit.INSTANCE.
 */
package app.playlist.repo;

import com.dorlelor.alquran.data.model.SurahEntity;

import app.alquran.data.dao.SurahDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class SurahRepository {
    private final SurahDao surahDao;
    
    public SurahRepository( SurahDao surahDao) {
        Intrinsics.checkNotNullParameter( surahDao, "surahDao");
        this.surahDao = surahDao;
    }
    
   public Flow<List<SurahEntity>> getSurahs() {
        return surahDao.getSurahs();
    }

    /**
     * Unlike the writes, this returns the DAO's result unmapped, so the caller resumes with the
     * SurahEntity or receives the suspension marker.
     */
    public Object getSurah(String surahId, Continuation<? super SurahEntity> continuation) {
        return surahDao.getSurah(surahId, continuation);
    }

    public Flow<List<SurahEntity>> getFavouriteSurahs() {
        return surahDao.getFavouriteSurahs();
    }

    public Object insertAll(List<SurahEntity> entries, Continuation<? super Unit> continuation) {
        Object obj = surahDao.insertAll(entries, continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    public Flow<List<SurahEntity>> allSurahsByPlayListId(long playlistId) {

            return surahDao.allSurahsByPlayListId(playlistId);
    }

    /**
     * The favourite value and surah id pass straight through; this method checks no range, so what
     * each int means is left to the DAO.
     */
    public Object toggleFavourite(int favourite, String surahId, Continuation<? super Unit> continuation) {
        Object obj = surahDao.toggleFavourite(favourite, surahId, continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }


}

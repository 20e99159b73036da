package app.alquran.data.dao;

import com.dorlelor.alquran.data.model.SurahEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SurahDao {

	/**
	 * Every list is ordered by the surah's numeric id, so "2" comes before "10".
	 */
	Flow<List<SurahEntity>> getSurahs();

	/**
	 * The result is null when no surah has this id.
	 */
	Object getSurah(String surahId, Continuation<? super SurahEntity> continuation);

	/**
	 * Surahs whose favEnabled is 1.
	 */
	Flow<List<SurahEntity>> getFavouriteSurahs();

	/**
	 * Adds new surahs and updates known ones, but keeps each known surah's favEnabled, so a sync
	 * from the server does not clear the user's favourites.
	 */
	Object insertAll(List<SurahEntity> entries, Continuation<? super Unit> continuation);

	Flow<List<SurahEntity>> allSurahsByPlayListId(long playlistId);

	/**
	 * Writes favourite as given to the surah with this id.
	 */
	Object toggleFavourite(int favourite, String surahId, Continuation<? super Unit> continuation);
}

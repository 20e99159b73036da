/*
 * Each test gets a fresh in-memory database: @Before opens it and @After closes it, so no rows
 * carry over between tests. The tests call the surah, playlist and playlist-surah DAOs directly
 * inside runBlocking and read each Flow query once with first(). They check sort order, a
 * favourite that survives a re-insert, per-playlist counts and surah lists, removal, rename and
 * title lookup.
 */
package com.dorlelor.alquran.data

import androidx.room.Room
import com.dorlelor.alquran.data.model.PlaylistEntity
import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import com.dorlelor.alquran.data.model.SurahEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hand-written Room DAOs against an in-memory AppDatabase; Kotlin calls their (.., Continuation) methods as suspend functions. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Only id, title and favourite vary; the other fields are empty strings that no check reads.
     */
    private fun surah(id: String, title: String = "Surah $id", fav: Int = 0) =
        SurahEntity(id = id, title = title, subTitle = "", thumb = "", fileURL = "", favEnabled = fav)

    private fun ids(list: List<SurahEntity>) = list.map { it.id }

    /**
     * Inserts the playlist, then one join row per surah id in the given order, and returns the
     * playlist's generated id.
     */
    private suspend fun addPlaylist(title: String, vararg surahIds: String): Long {
        val id = db.playlistDao().insert(PlaylistEntity(title))
        surahIds.forEach { db.playlistSurahDao().insert(PlaylistSurahEntity(id, it)) }
        return id
    }

    @Test
    fun surahQueriesAndFavourite() = runBlocking {
        val dao = db.surahDao()
        dao.insertAll(listOf(surah("10"), surah("2"), surah("1"), surah("114")))
        // Ids are strings but sort numerically; a text sort would give 1, 10, 114, 2.
        assertEquals(listOf("1", "2", "10", "114"), ids(dao.getSurahs().first()))
        assertEquals("Surah 2", dao.getSurah("2")!!.title)
        // An unknown id gives null, not an exception.
        assertNull(dao.getSurah("3"))

        dao.toggleFavourite(1, "10")
        dao.toggleFavourite(1, "2")
        // Favourites keep the same numeric order, with 2 before 10.
        assertEquals(listOf("2", "10"), ids(dao.getFavouriteSurahs().first()))
        dao.toggleFavourite(0, "10")
        assertEquals(listOf("2"), ids(dao.getFavouriteSurahs().first()))

        val mine = addPlaylist("Mine", "114", "1", "10")
        addPlaylist("Other", "2")
        // Only playlist Mine's surahs, in id order rather than the insertion order 114, 1, 10;
        // surah 2 from Other is left out.
        assertEquals(listOf("1", "10", "114"), ids(dao.allSurahsByPlayListId(mine).first()))
    }

    @Test
    fun insertAllKeepsFavouriteOnLaterSync() = runBlocking {
        val dao = db.surahDao()
        dao.insertAll(listOf(surah("1", "Old")))
        dao.toggleFavourite(1, "1")

        // The server's rows always carry favEnabled 0.
        dao.insertAll(listOf(surah("1", "New"), surah("2", fav = 0)))
        val first = dao.getSurah("1")!!
        assertEquals("New", first.title)
        // The re-insert replaced the title but kept the stored favourite 1 instead of the incoming
        // 0.
        assertEquals(1, first.favEnabled)
        assertEquals(listOf("1"), ids(dao.getFavouriteSurahs().first()))
        // The new surah 2 is added next to the updated one.
        assertEquals(listOf("1", "2"), ids(dao.getSurahs().first()))
    }

    @Test
    fun playlistDetailsRemoveRenameAndTitleLookup() = runBlocking {
        val playlists = db.playlistDao()
        val full = addPlaylist("Morning", "2", "7")
        val empty = addPlaylist("Evening")
        val other = addPlaylist("Night", "7")

        // Keyed by playlist id, so the list's own order is not part of the check.
        val details = playlists.getDetailInfoList().first().associateBy { it.id }
        assertEquals(2, details.getValue(full).count)
        // Compared as a set, so the order of the joined ids is not checked.
        assertEquals(setOf("2", "7"), details.getValue(full).commaSeparatedSurahIds!!.split(",").toSet())
        assertEquals(0, details.getValue(empty).count)
        // A playlist with no surahs gives a count of 0 and a null id string, not an empty one.
        assertNull(details.getValue(empty).commaSeparatedSurahIds)

        // Only the row of that playlist and surah goes; surah 7 stays in the other playlist.
        db.playlistSurahDao().deleteByPlaylistIdAndSurahId(full, "7")
        // The join rows' own ids are zeroed, so only playlist and surah are compared.
        assertEquals(listOf(PlaylistSurahEntity(full, "2"), PlaylistSurahEntity(other, "7")),
            db.playlistSurahDao().getAll().first().map { it.copy(id = 0) })

        playlists.updateTitle("Dawn", full)
        assertEquals("Dawn", playlists.getById(full).first().title)
        // The title lookup ignores case: dAWN finds Dawn.
        assertEquals(full, playlists.getByTitle("dAWN").first().id)
        // After the rename, the old title no longer matches.
        assertNull(playlists.getByTitle("Morning").first())
    }
}

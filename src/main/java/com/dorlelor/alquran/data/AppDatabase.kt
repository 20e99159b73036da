package com.dorlelor.alquran.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.alquran.data.dao.PlaylistDao
import app.alquran.data.dao.PlaylistSurahDao
import app.alquran.data.dao.SurahDao
import com.dorlelor.alquran.data.model.PlaylistEntity
import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import com.dorlelor.alquran.data.model.SurahEntity
import kotlinx.coroutines.CoroutineScope

/**
 * No annotation processor runs: AppDatabase_Impl and the *DaoImpl classes are written by hand, as Room
 * would generate them, and Room finds AppDatabase_Impl by its name.
 */
@Database(
    entities = [PlaylistEntity::class, PlaylistSurahEntity::class, SurahEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
    abstract fun playlistSurahDao(): PlaylistSurahDao
    abstract fun surahDao(): SurahDao

    companion object {
        /**
         * Builds the app's database; AppComponent keeps the one it builds for the whole application.
         * The scope is not used yet.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "alquran_database").build()
    }
}

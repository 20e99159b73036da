/*
 * Looks up a surah by id on the IO dispatcher. Then, on the main looper after a 500 ms delay, it
 * pops the current screen and shows the favourite dialog. An id with no match does nothing.
 */
package com.dorlelor.alquran.ui

import android.os.Handler
import android.os.Looper
import com.dorlelor.alquran.data.model.SurahEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playlistAddCoroutine(
    activity: HomeActivity,
    idSurah: String,
    message: String
) {
    val surahEntity = withContext(Dispatchers.IO) {
        activity.viewModel.getSurahById(idSurah)
    }
    surahEntity?.let{
        Handler(Looper.getMainLooper()).postDelayed(
            PlaylistNavigator(activity, surahEntity, message),
            500
        )
    }
}

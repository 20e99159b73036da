/*
 * Pairs a playlist id with a string surah id, and its own id defaults to 0.
 */
package com.dorlelor.alquran.data.model

import androidx.annotation.Keep

@Keep
data class PlaylistSurahEntity(
    val playlistId: Long,
    val surahId: String,
    val id: Long = 0
)

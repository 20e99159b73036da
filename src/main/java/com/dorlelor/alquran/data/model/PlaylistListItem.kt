/*
 * Carries a playlist's id, title, item count and optional comma-joined surah ids.
 */
package com.dorlelor.alquran.data.model

import androidx.annotation.Keep

@Keep
data class PlaylistListItem(
    val id: Long = 0L,
    val title: String,
    val count: Int = 0,
    val commaSeparatedSurahIds: String? = null
)

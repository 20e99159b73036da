/*
 * Holds a playlist title with an id that defaults to 0.
 */
package com.dorlelor.alquran.data.model

import androidx.annotation.Keep

@Keep
data class PlaylistEntity(
    val title: String,
    val id: Long = 0

)

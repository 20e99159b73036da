/*
 * Describes one surah track with its titles, URLs, duration and listen counters; favEnabled is its
 * only mutable field.
 */
package com.dorlelor.alquran.data.model

import androidx.annotation.Keep

@Keep
data class SurahEntity(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String? = null,
    val reciderId: String? = null,
    val duration: Long = 0,
    val trackType: Int = 0,
    val thumb: String,
    val fileURL:   String,
    val playUrl: String? = null,
    var favEnabled: Int = 0,
    val listenCount: Int = 0,
    val lastListenDuration: Int = 0
) {
    /**
     * The no-argument constructor sets every field to a fixed default, with id "0" and blank text
     * fields.
     */
    constructor() : this("0", "", "", null, null, 0L, 0, "", "", null, 0, 0, 0)
}

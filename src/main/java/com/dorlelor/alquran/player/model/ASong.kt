package com.dorlelor.alquran.player.model

import android.os.Parcelable

/**
 * A playable track as the player, its queue and its notification see it; [Song] is the one kind
 * there is and carries the Parcelable code.
 */
abstract class ASong(
    val songId: Int,
    val title: String?,
    val clipArt: String?,
    val artist: String?,
    val source: String,
    val songType: Int,
    val length: Long?,
    val downloadPath: String
) : Parcelable

/*
 * Holds one playable track and makes it Parcelable so it can travel in intents and bundles. The
 * same values are also passed up to ASong. Its Parcel format is defined twice, by writeToParcel
 * and CREATOR, and both must keep the same field order.
 */
package com.dorlelor.alquran.player.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Song(
    var id: Int,
    var songName: String?,
    var path: String,
    var artistName: String?,
    var albumArt: String?,
    var duration: Long?,
    var type: Int = 3): ASong (
    id,
    songName,
    albumArt,
    artistName,
    path,
    type,
    duration,
    path
), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Any mismatch shifts every later
     * read. path is asserted non-null because it was written from a non-null property.
     */
    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(songName)
        parcel.writeString(path)
        parcel.writeString(artistName)
        parcel.writeString(albumArt)
        // For example, a duration of 5000 is written as int 1 then long 5000, while null is
        // written as int 0 alone.
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeLong(duration!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(type)
    }
}

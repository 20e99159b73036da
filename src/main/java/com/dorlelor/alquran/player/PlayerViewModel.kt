package com.dorlelor.alquran.player

import androidx.lifecycle.MutableLiveData
import com.dorlelor.alquran.player.model.ASong

/**
 * The app-wide player state: SongPlayerService writes it, HomeActivity's panel and the lists'
 * equalizers observe it.
 */
object PlayerViewModel {
    val currentSong = MutableLiveData<ASong>()
    val playState = MutableLiveData<Boolean>()
    val isBufferingData = MutableLiveData<Boolean>()
    val isRepeatData = MutableLiveData<Boolean>()
    val isRepeatAllData = MutableLiveData<Boolean>()
    val isShuffleData = MutableLiveData<Boolean>()
    val songPositionData = MutableLiveData<Int>()
    val songDurationData = MutableLiveData<Int>()
    val songPositionTextData = MutableLiveData<String>()
    val songDurationTextData = MutableLiveData<String>()
}

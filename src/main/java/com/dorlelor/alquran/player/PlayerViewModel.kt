package com.dorlelor.alquran.player

import androidx.lifecycle.MutableLiveData
import com.dorlelor.alquran.player.model.ASong

import com.dorlelor.alquran.MainApplication

/**
 * The app-wide player state, one per application: SongPlayerService writes it, HomeActivity's
 * panel and the lists' equalizers observe it.
 */
class PlayerViewModel {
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

    companion object {
        @JvmStatic
        fun get(): PlayerViewModel = MainApplication.getInstance().playerViewModel
    }
}

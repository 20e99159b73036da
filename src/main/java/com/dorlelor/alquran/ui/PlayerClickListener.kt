/*
 * Turns a view click into a player command chosen by the integer action given at construction. It
 * either calls the activity's own helpers or goes to the service's media adapter. Seek and queue
 * codes reach songPlayerService and mediaAdapter through safe calls, so while either is null the
 * click does nothing. Several codes run the same command, and an unlisted code is ignored.
 */
package com.dorlelor.alquran.ui

import android.view.View
import com.dorlelor.alquran.player.service.SongPlayerService
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class PlayerClickListener(
    private val action: Int,
    private val activity: HomeActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 -> {
                // Codes 0 and 15 seek backward by 5000 through the adapter's player control, and
                // codes 1 and 2 seek forward by the same amount.
                activity.songPlayerService?.mediaAdapter?.let { playerAdapter ->
                    playerAdapter.playerControl.seekBackward(5000L)
                }
            }
            1 ->{
                activity.songPlayerService?.mediaAdapter?.let { adapter ->
                    adapter.playerControl.seekForward(5000L)
                }
            }
            2 ->{
                activity.songPlayerService?.let {playerService ->
                    playerService.mediaAdapter?.let { playerAdapter ->
                        playerAdapter.playerControl.seekForward(5000L)
                    }
                }
            }
            // Codes 3 to 6, 8, 13 and 14 delegate to HomeActivity helpers, so their behaviour is
            // defined there.
            3 -> activity.skipToPrevious()
            4 -> activity.skipToPrevious()
            5 -> activity.skipToNext()
            6 -> activity.skipToNext()
                7 ->
                    activity.run {
                        // Code 7 collapses the panel only when it is fully expanded; in any other
                        // panel state the click changes nothing.
                        binding.homeContent.mainSlidingUpPanel.run {
                            if(panelState == SlidingUpPanelLayout.PanelState.EXPANDED){
                                binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                            }
                        }
                    }
            8 -> activity.playPause()
            // Codes 9 and 10 move the queue by +1, and codes 11 and 12 by -1; a null queue skips
            // the move.
            9 -> activity.songPlayerService?.let { playerService ->
                playerService.mediaAdapter?.let { adapter ->
                    adapter.queue?.moveBy(1)
                }
            }
            10 -> activity.songPlayerService?.let { playerService ->
                playerService.mediaAdapter?.let { adapter ->
                    adapter.queue?.moveBy(1)
                }
            }
            11 -> activity.songPlayerService?.let { playerService ->
                playerService.mediaAdapter?.let { adapter ->
                    adapter.queue?.moveBy(-1)
                }
            }
            12 -> activity.songPlayerService?.let { playerService ->
                playerService.mediaAdapter?.let { adapter ->
                    adapter.queue?.moveBy(-1)
                }
            }
            13 -> activity.shuffle()
            14 -> activity.shuffle()
            15 -> activity.songPlayerService?.let { playerService ->
                playerService.mediaAdapter?.let { adapter ->
                    adapter.playerControl.seekBackward(5000L)
                }
            }
        }
    }
}

/*
 * Turns observed Boolean player states into panel and button changes on the home screen. The type
 * fixed at construction decides what the value means. Each branch casts the value to Boolean, so
 * observing a non-Boolean source with a listed type throws ClassCastException, while an unlisted
 * type ignores the value.
 */
package com.dorlelor.alquran.ui

import androidx.lifecycle.Observer
import com.dorlelor.alquran.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class PlayStateObserver<T> (
    private val type: Int,
    private val activity: HomeActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        when (type){
            // Type 0: true shows the sliding panel collapsed, and false hides it.
            0 -> {
                if(value as Boolean)
                    activity.binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                else
                    activity.binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            1 -> {
                // Type 1 swaps the repeat icon on both layouts, and false selects the pressed
                // artwork.
                if(value as Boolean){
                    activity.binding.homeContent.playerSlideView.run {
                        collapsedRepeat.setImageResource(R.mipmap.img_btn_repeat)
                        expandRepeat.setImageResource(R.mipmap.img_btn_repeat)
                    }
                }else{
                    activity.binding.homeContent.playerSlideView.run {
                        collapsedRepeat.setImageResource(R.mipmap.img_btn_repeat_pressed)
                        expandRepeat.setImageResource(R.mipmap.img_btn_repeat_pressed)
                    }
                }
            }
            2 -> {
                activity.binding.homeContent.playerSlideView.run {
                    // This bare cast smart-casts the value to Boolean for the two icon choices
                    // below.
                    value as Boolean
                    collapsedPlayPause.setImageResource(if(value) R.mipmap.img_btn_pause else R.mipmap.img_btn_play)
                    expandPlayPause.setImageResource(if(value) R.mipmap.img_btn_pause else R.mipmap.img_btn_play)
                }
            }
            3 -> {
                // Type 3 can only hide the panel; a false value leaves the current panel state
                // untouched.
                if(value as Boolean){
                    activity.binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                }
            }
        }
    }
}

/*
 * Pushes observed Int values into both the collapsed and expanded progress bars so they stay in
 * step.
 */
package com.dorlelor.alquran.ui

import androidx.lifecycle.Observer

class SeekBarProgressObserver<T>(
    private val type: Int,
    private val activity: HomeActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        // Type 0 writes max, type 1 progress and type 2 secondary progress. ProgressBar clamps
        // progress values to the current max, so a progress update that arrives before its max is
        // cut short.
        when (type){
            0 -> {
                activity.binding.homeContent.playerSlideView.run {
                    collapsedProgressBar.max = value as Int
                    expandProgressBar.max = value as Int
                }
            }
            1 -> {
                activity.binding.homeContent.playerSlideView.run {
                    collapsedProgressBar.progress = value as Int
                    expandProgressBar.progress = value as Int
                }
            }
            2 -> {
                activity.binding.homeContent.playerSlideView.run {
                    collapsedProgressBar.secondaryProgress = value as Int
                    expandProgressBar.secondaryProgress = value as Int
                }
            }
        }
    }
}

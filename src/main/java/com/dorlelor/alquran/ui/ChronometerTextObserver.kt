/*
 * Copies one observed text value into matching labels on both the collapsed and expanded player
 * views, so both layouts always show the same string.
 */
package com.dorlelor.alquran.ui

import androidx.lifecycle.Observer

class ChronometerTextObserver<T>(
    private val type: Int,
    private val activity: HomeActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        // Type 0 fills the progress labels and type 1 the duration labels; any other type ignores
        // the value.
        when (type) {
            0 -> {
                activity.binding.homeContent.playerSlideView.collapsedProgress.text = value as String
                activity.binding.homeContent.playerSlideView.expandProgress.text = value as String
            }
            1 -> {
                activity.binding.homeContent.playerSlideView.collapsedDuration.text = value as String
                activity.binding.homeContent.playerSlideView.expandDuration.text = value as String
            }
        }
    }
}

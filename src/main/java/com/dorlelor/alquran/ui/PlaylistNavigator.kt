/*
 * Posted runnable that pops the navigation back stack, then shows the favourite dialog for the
 * stored surah and message.
 */
package com.dorlelor.alquran.ui

import com.dorlelor.alquran.data.model.SurahEntity

class PlaylistNavigator(
    private val activity: HomeActivity,
    private val surahEntity: SurahEntity,
    private val message: String
) : Runnable {
    override fun run() {
        activity.navController.popBackStack()
        activity.showFavoriteDialog(surahEntity, message)
    }
}

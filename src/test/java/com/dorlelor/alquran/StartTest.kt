package com.dorlelor.alquran

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeWithTheServersSurahs() {
        AppHost.seed(listOf(AppHost.surah(2, "Al-Baqarah"), AppHost.surah(1, "Al-Fatihah"), AppHost.surah(3, "Ali Imran")))
        val home = AppHost.launch()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { list.adapter?.itemCount == 3 }
        // Seeded as 2, 1, 3 but shown as 1, 2, 3, so the rows follow the id order.
        assertEquals(listOf("Al-Fatihah", "Al-Baqarah", "Ali Imran"), AppHost.rows(list, R.id.tvSurahTitle))
    }
}

package com.dorlelor.alquran

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the app under Robolectric as Android would, with the
 * database server's stand-in seeded from the file its setting names, prints the titles that the
 * surah list shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val home = AppHost.launch()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.idle { (list.adapter?.itemCount ?: 0) > 0 }
        AppHost.rows(list, R.id.tvSurahTitle).forEach { println("surah list: $it") }
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}

/*
 * Runs the app's launcher screen once under Robolectric, with native graphics, on a 360x640dp
 * xhdpi screen against the local ApiServer. It prints the screen's class name and the text of each
 * shown TextView, indented by two spaces. It then draws the window into target/screen.png.
 */
package com.zallavik

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import apiserver.ApiServer

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start, not a test: `mvn -B test -Dtest=Start` (see README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test
    fun start() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        // This is the manifest's launcher intent, and the !! fails the run when the app declares
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val root = Robolectric.buildActivity(screen, launch).setup().get().window.decorView
        // Runs the tasks still queued on the main looper after setup, so that their changes appear
        // in the texts and the picture.
        shadowOf(Looper.getMainLooper()).idle()
        println(screen.name)
        printTexts(root)
        // The bitmap takes the size of the laid-out window; at xhdpi's 2x density, 360dp is 720
        // pixels wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // isShown requires the view and all its ancestors to be visible. An empty text falls back
        // to the hint, and a missing hint prints as a blank line.
        if (view is TextView && view.isShown) println("  " + view.text.ifEmpty { view.hint ?: "" })
        // Recurses depth-first in child order, so the texts print in the order of the view tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

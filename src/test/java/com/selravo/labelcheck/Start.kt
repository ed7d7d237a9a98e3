/*
 * Runs the app as a launch rather than asserting anything. It starts the manifest's launcher
 * activity, lets the splash delay pass, starts whatever activity the splash opened and prints that
 * screen's texts. texts walks the view tree depth-first and collects the text of every TextView.
 */
package com.selravo.labelcheck

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as Android would (README: mvn -q test -Dtest=Start): the manifest's launcher activity,
 * 6 s for the splash, then prints the texts that the screen it opened shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    /**
     * The class is loaded by name from the intent's component, so launch works for whichever
     * activity the intent names.
     */
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Six seconds on the main looper's clock lets the splash's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val home = launch(shadowOf(splash).nextStartedActivity)
        // Prints without checking anything, so the test fails only if a launch throws.
        println(home.javaClass.simpleName + ":\n" + texts(home.findViewById(android.R.id.content)).joinToString("\n"))
    }
}

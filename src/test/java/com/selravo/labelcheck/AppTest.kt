/*
 * Robolectric tests of the path from launch to a label. The splash hands over to home after six
 * seconds unless back was pressed, and home shows the version and the labels of its bundled file.
 * Help opens a bundled web page, and tapping a row opens MainActivity with that label. The labels
 * helper reads each attached row of the home RecyclerView as a TextView.
 */
package com.selravo.labelcheck

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.selravo.labelcheck.activity.HelperActivity
import com.selravo.labelcheck.activity.HomeActivity
import com.selravo.labelcheck.activity.MainActivity
import com.selravo.labelcheck.activity.SpalshActivity
import com.selravo.labelcheck.model.BarcodeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Reads only the rows RecyclerView has attached, in child order.
     */
    private fun labels(home: HomeActivity): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun splashAnimatesThenOpensHomeAfterSixSeconds() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Confirms that the manifest's launcher is the splash before driving it.
        assertEquals(SpalshActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(SpalshActivity::class.java, launch).create()
        val splash = controller.get()
        // The animations must already be set after create alone, before start and resume.
        assertNotNull(splash.findViewById<LinearLayout>(R.id.lin_lay).animation)
        assertNotNull(splash.findViewById<ImageView>(R.id.logo).animation)
        controller.start().resume().visible()

        // Advances the main looper's clock by six seconds so the splash's delayed hand-over can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backOnTheSplashOpensNothingLater() {
        val controller = Robolectric.buildActivity(SpalshActivity::class.java).setup()
        // Pressing back and then destroying the activity within the delay must cancel the
        // hand-over, so idling six seconds afterwards starts nothing.
        controller.get().onBackPressed()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun homeShowsVersionAndEveryLabelOfTheFile() {
        val home = home()
        assertEquals("v2.1.15", home.findViewById<TextView>(R.id.version).text.toString())
        assertEquals(listOf("App A&E Goods Receipt Label", "App B&C Goods Receipt Label", "App D Packaging Label",
                "App F Material Label"), labels(home))
    }

    @Test
    fun brokenFileKeepsTheLabelsReadBeforeTheError() {
        val home = home()
        // ParseJSON is private, so reflection reaches it, with the JSON text as its only argument.
        val parse = HomeActivity::class.java.getDeclaredMethod("ParseJSON", String::class.java).apply { isAccessible = true }
        // The first entry is complete. The second lacks Position and both lists, and parsing stops
        // there.
        parse.invoke(home, """[{"Position": 9, "Label": "Extra", "oneDBarcode": [], "twoDBarcode": []}, {"Label": "No position"}]""")
        // Runs the pending main-looper tasks before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Four labels from the file plus the one read before the error make five, with the new
        // label last.
        assertEquals(5, labels(home).size)
        assertEquals("Extra", labels(home)[4])
    }

    @Test
    fun helpShowsTheHelpPageAndDoneClosesIt() {
        val home = home()
        home.findViewById<TextView>(R.id.getHelp).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HelperActivity::class.java.name, intent.component!!.className)

        val help = Robolectric.buildActivity(HelperActivity::class.java, intent).setup().get()
        // help.html is loaded from the app assets through the android_asset URL.
        assertEquals("file:///android_asset/help.html", shadowOf(help.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)
        help.findViewById<TextView>(R.id.tvDone).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun tappingALabelOpensItAndCancelClosesIt() {
        // Row 2 is the third label in file order, App D Packaging Label.
        val intent = openLabel(2)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The label travels as a Serializable extra under the key BARCODE.
        assertEquals("App D Packaging Label", (intent.getSerializableExtra("BARCODE") as BarcodeModel).label)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("App D Packaging Label", main.findViewById<TextView>(R.id.title).text.toString())
        main.findViewById<TextView>(R.id.cancel).performClick()
        assertTrue(main.isFinishing)
    }
}

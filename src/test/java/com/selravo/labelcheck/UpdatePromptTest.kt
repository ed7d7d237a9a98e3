/*
 * Tests the home screen's update prompt and the Firebase set-up. Each prompt test installs a Play
 * services package and writes Remote Config values to a temporary JSON file. The file's path goes
 * in the FirebaseRemoteConfig.SOURCE_PROPERTY system property, and the test then builds
 * HomeActivity and idles the main looper so the values reach the prompt. The property is cleared
 * after each test so that no source carries over.
 */
package com.selravo.labelcheck

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selravo.labelcheck.activity.AppUpdateDialog
import com.selravo.labelcheck.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Play services present (the package com.google.android.gms on the device) and a Remote Config source. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun installPlayServices() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
    }

    private fun homeWithRemoteConfig(json: String): ActivityController<HomeActivity> {
        // Installed before the activity is built, so HomeActivity sees Play services when it is
        // created.
        installPlayServices()
        val source = folder.newFile("remote.json").apply { writeText(json) }
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, source.path)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @After
    fun clearSource() {
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY)
    }

    @Test
    fun newerVersionShowsTheDialogWithCloseAndUpdateOpensTheUrl() {
        // latest_version 2.1.16 is newer than the app's 2.1.15 and update_version equals the app's
        // version, so the update is offered but not forced and close stays visible.
        val home = homeWithRemoteConfig("""{"latest_version": "2.1.16", "update_version": "2.1.15",
            "update_enable": "true", "update_url": "https://example.com/labelcheck"}""").get()
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ivClose).visibility)

        dialog.findViewById<View>(R.id.tvUpdateNow).performClick()
        // Update now starts an activity whose data is the update_url value.
        assertEquals("https://example.com/labelcheck", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun forcedUpdateHidesTheCloseButton() {
        // update_version 2.1.16 is above the app's 2.1.15, which forces the update and removes
        // close.
        homeWithRemoteConfig("""{"latest_version": "2.1.16", "update_version": "2.1.16", "update_enable": "true"}""")
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ivClose).visibility)
    }

    @Test
    fun newerReleaseWithFewerDigitsShowsItsDescriptionOnce() {
        // Read as digits, 2.2.0 gives 220, below 2115 for 2.1.15. The prompt must still show, so
        // versions are not compared that way.
        val home = homeWithRemoteConfig("""{"latest_version": "2.2.0", "update_version": "2.2.0", "update_enable": "true",
            "update_description": "Scans 50% faster"}""")
        val dialog = ShadowDialog.getLatestDialog() as AppUpdateDialog
        // The % arrives as plain text in the message.
        assertEquals("Scans 50% faster", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Back from the store page, the forced dialog is still up and is not shown again.
        home.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one showing dialog proves that resuming does not stack a second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun disabledUpdateShowsNoDialog() {
        // update_enable false suppresses the prompt even when the version is forced.
        homeWithRemoteConfig("""{"latest_version": "2.1.16", "update_version": "2.1.16", "update_enable": "false"}""")
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun applicationSetsUpFirebaseOnlyWithPlayServices() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Without Play services the application's analytics property stays unset, so its getter
        // throws UninitializedPropertyAccessException.
        assertTrue(runCatching { app.getmFirebaseAnalytics() }.exceptionOrNull() is UninitializedPropertyAccessException)
        installPlayServices()
        // onCreate is called again by hand after the package is installed, and this time it sets
        // the property.
        app.onCreate()
        assertNotNull(app.getmFirebaseAnalytics())
    }
}

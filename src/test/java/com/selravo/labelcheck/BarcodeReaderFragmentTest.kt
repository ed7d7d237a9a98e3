/*
 * Drives BarcodeReaderFragment end to end under Robolectric. Each test opens the first label's
 * scanning screen and fires surfaceCreated on the preview's fake holder. Codes are encoded with
 * ZXing into NV21 preview frames and passed to the shadow camera. Each scan returns the HTML last
 * loaded into the result WebView, which the tests search for values, error markers and messages.
 * Camera permission is granted inside each test, and the denial test leaves it ungranted.
 */
package com.selravo.labelcheck

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceView
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.selravo.labelcheck.activity.MainActivity
import com.selravo.labelcheck.fragment.BarcodeReaderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class BarcodeReaderFragmentTest {

    /**
     * Thirty days before the day the test runs, as yyMMdd, so the well-formed 5D element carries a
     * recent date rather than a fixed one.
     */
    private val date = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"))
    /** The elements of a well-formed Data Matrix code for "App A&E Goods Receipt Label". */
    private val elements = listOf("12SA", "16S1", "V123456", "S1234567", "PABC-123", "1PA1", "Q100", "3QPCE",
            "HLOT42", "5D${date}094", "NDN123", "15K4500012345")

    /**
     * A header ending in U+001D, the elements joined by U+001D, then U+001E and U+0004. The U+001E
     * routes the text to check2D.
     */
    private fun dataMatrix(elements: List<String>) = "[)>\u001E06\u001D" + elements.joinToString("\u001D") + "\u001E\u0004"

    private fun open(): Pair<MainActivity, BarcodeReaderFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, openLabel(0)).setup().get()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.barcode_fragment) as BarcodeReaderFragment
        val holder = shadowOf(fragment.requireView().findViewById<SurfaceView>(R.id.preview)).fakeSurfaceHolder
        // Calls surfaceCreated on every registered callback, which is how the fragment's
        // startCamera is reached.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return main to fragment
    }

    /**
     * camera is private, so reflection reads it, both to reach the shadow camera and to check that
     * none was opened.
     */
    private fun camera(fragment: BarcodeReaderFragment) =
        BarcodeReaderFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(fragment) as Camera?

    /** Shows [text] as [format] to the camera in one NV21 preview frame; the result view's page. */
    private fun scan(fragment: BarcodeReaderFragment, text: String, format: BarcodeFormat = BarcodeFormat.DATA_MATRIX): String {
        val camera = camera(fragment)!!
        val size = camera.parameters.previewSize
        // A white margin around the code, as a label has.
        val matrix = MultiFormatWriter().encode(text, format, size.width - 80, size.height - 80)
        // An NV21 frame is width*height luminance bytes plus half as many chroma bytes. 128 leaves
        // the chroma colourless.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            val black = x in 40 until size.width - 40 && y in 40 until size.height - 40 && matrix[x - 40, y - 40]
            // Luminance only: 0 for a black module and 255 for white. The fragment reads just
            // these width*height bytes.
            frame[y * size.width + x] = if (black) 0 else 255.toByte()
        }
        // Delivers the frame to the fragment's onPreviewFrame through the shadow camera.
        shadowOf(camera).invokePreviewCallback(frame)
        return shadowOf(fragment.requireView().findViewById<WebView>(R.id.result)).lastLoadDataWithBaseURL.data
    }

    @Test
    fun deniedCameraDoesNotScanAndClosesWithAToast() {
        val (main, fragment) = open()
        // The permission was not granted, so startCamera returned without opening a camera.
        assertNull(camera(fragment))
        // Robolectric records the permission request as an activity started for result. Answering
        // with its request code delivers the denial.
        val request = shadowOf(main).nextStartedActivityForResult
        main.onRequestPermissionsResult(request.requestCode, arrayOf(Manifest.permission.CAMERA),
                intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denial ends with this toast and with MainActivity finishing.
        assertEquals("Camera permission denied!", ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)
    }

    @Test
    fun wellFormedLabelCodeShowsItsValuesWithNoError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val fragment = open().second
        val page = scan(fragment, dataMatrix(elements))
        assertTrue(page, page.contains("Seller (V)</b>: 123456"))
        assertTrue(page, page.contains("Date of production/Dispatch (5D)</b>: ${date}094"))
        assertFalse(page, page.contains("class=\"error\""))
        // A production date whose digits hold 011 (15 Nov 2020) is still checked as a production date.
        val older = scan(fragment, dataMatrix(elements.toMutableList().apply { set(9, "5D201115094") }))
        assertFalse(older, older.contains("class=\"error\""))
    }

    @Test
    fun badLabelCodesShowTheirMessages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val fragment = open().second
        val bad = listOf(
            Triple(2, "V123456789012", "Seller value must have 10 number of chars."),
            Triple(6, "Q10A", "Quantity value may only hold digits, spaces and - . / +."),
            Triple(0, "12SC", "Code identification must be A."),
            Triple(1, "16S7", "Code version must be 1 or 2."),
            Triple(7, "3QXYZ", "Unit of measurement is not a known unit code."),
            Triple(9, "5D201115011", "The dispatch date (011) is more than 1 year old."),
            Triple(11, "15K45A", "Order Reference value may only hold digits."))
        // Each case replaces one element of the good code, so its message is the only new fault.
        // The text differs every time, so lastText never skips a case.
        for ((index, element, message) in bad) {
            val page = scan(fragment, dataMatrix(elements.toMutableList().apply { set(index, element) }))
            assertTrue(page, page.contains(message))
        }
        // Swapping 12S and 16S breaks the standard's order.
        val swapped = listOf(elements[1], elements[0]) + elements.drop(2)
        assertTrue(scan(fragment, dataMatrix(swapped)).contains("The elements are not in the order of the label standard."))
        // Dropping 15K leaves the code one element short of the label's list.
        assertTrue(scan(fragment, dataMatrix(elements.dropLast(1))).contains("The elements do not match the ones this label needs."))
    }

    @Test
    fun oneDCodeFillsTheLabelsItem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val fragment = open().second
        // The text has no U+001E, so check1D fills Q with 12X. The X fails the quantity rule, and
        // the error follows Q's row.
        assertTrue(scan(fragment, "Q12X", BarcodeFormat.CODE_128).contains("Quantity (Q)</b>: 12X</p>\n<p class=\"error\">"))
        // No 1D item code begins X99, so the label-wide unknown-code message shows.
        assertTrue(scan(fragment, "X99", BarcodeFormat.CODE_39).contains("This code is not one of this label's codes."))
    }
}

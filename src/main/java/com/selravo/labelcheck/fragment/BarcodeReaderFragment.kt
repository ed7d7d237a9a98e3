/*
 * Runs a camera preview on a SurfaceView, decodes each preview frame with ZXing and checks the
 * decoded text against the BarcodeModel given through setBarcodeModel. The camera opens only once
 * the surface exists and the camera permission is granted, whichever happens second, and it is
 * released when the surface is destroyed. A new text that holds U+001E goes to check2D, and any
 * other text goes to check1D. Both update the model's items, the per-item messages and the
 * label-wide message, which showResult then renders together as HTML in the WebView.
 */
package com.selravo.labelcheck.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.selravo.barcodescanner.ItemModel
import com.selravo.labelcheck.R
import com.selravo.labelcheck.model.BarcodeModel
import com.selravo.labelcheck.utilts.Utilts

/**
 * Previews the camera, decodes the barcodes of each frame and checks them against the chosen label
 * with Utilts' rules; the label's items and the messages show in the result view.
 */
@Suppress("DEPRECATION")
class BarcodeReaderFragment : Fragment(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Implemented by the host activity. onRequestPermissionsResult casts the activity to this
     * interface when the camera is refused.
     */
    interface BarcodeReaderListener {
        fun onCameraPermissionDenied()
    }

    /**
     * Null until setBarcodeModel is called. While it is null, onPreviewFrame and showResult do
     * nothing.
     */
    private var barcodeModel: BarcodeModel? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var camera: Camera? = null
    /**
     * Read once when the camera opens. onPreviewFrame ignores frames until it is set.
     */
    private var previewSize: Camera.Size? = null
    private lateinit var result: WebView
    /**
     * The POSSIBLE_FORMATS hint limits decoding to these three formats.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39)))
    }
    /**
     * A code held still in view decodes to the same text on every frame. This value stops that
     * text from being checked and rendered again until a different code is read.
     */
    private var lastText: String? = null
    /**
     * Message HTML for each item of the model. showResult appends an item's entry right after that
     * item's line.
     */
    private val messages = HashMap<ItemModel, String>()
    /**
     * Label-wide HTML (order, completeness or an unknown 1D code), shown above all items. Each
     * check rebuilds or clears it.
     */
    private var labelMessage = ""

    fun setBarcodeModel(barcodeModel: BarcodeModel) {
        this.barcodeModel = barcodeModel
        // Renders only when the view exists, because before onCreateView the lateinit result
        // WebView is unassigned and reading it would throw.
        view?.let { showResult() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked here, before the activity's own request, so that this one gets the user's answer.
        if (!hasCameraPermission()) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_barcode_reader, container, false)
        // The camera is not opened here; surfaceCreated opens it once there is a surface to draw
        // the preview on.
        view.findViewById<SurfaceView>(R.id.preview).holder.addCallback(this)
        result = view.findViewById(R.id.result)
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result means the request was interrupted.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.isEmpty()) return
        // Only the first result is read, since CAMERA is the only permission requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            (activity as BarcodeReaderListener).onCameraPermissionDenied()
        }
    }

    /**
     * surfaceCreated and a permission grant can arrive in either order. Each calls startCamera,
     * which proceeds only when both hold.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        startCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // The preview callback is removed before release, so no frame is delivered for a released
        // camera.
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun startCamera() {
        val holder = surfaceHolder ?: return
        // A second call while a camera is open returns here, so the camera is never opened twice.
        if (camera != null || !hasCameraPermission()) return
        // Camera.open() returns null when there is no back-facing camera, which leaves camera null
        // and scanning off.
        camera = Camera.open()?.apply {
            previewSize = parameters.previewSize
            setPreviewDisplay(holder)
            setPreviewCallback(this@BarcodeReaderFragment)
            startPreview()
        }
    }

    /** Each preview frame is NV21: its first width * height bytes are the luminance that ZXing reads. */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = previewSize ?: return
        // Crops the whole frame (left 0, top 0, full width and height), without horizontal
        // mirroring.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        } finally {
            // reset runs after every attempt, whether it found a code or not, so each frame is
            // decoded from fresh reader state.
            reader.reset()
        }
        if (text == lastText) return
        lastText = text
        // lastText is updated before this check. A code read before a label is chosen is therefore
        // not checked later, even after a model arrives.
        val model = barcodeModel ?: return
        if (text.contains("\u001E")) check2D(model, text) else check1D(model, text)
        showResult()
    }

    /** The label's Data Matrix code: each element's data identifier, value, rules, order and completeness. */
    private fun check2D(model: BarcodeModel, text: String) {
        // Elements are matched against the standard's full sequence rather than the label's own
        // list. An element the label lacks still gets its rule checks, and it is counted in found.
        val sequence = Utilts.getSequenceOrderBarcodeList()
        val found = ArrayList<String>()
        var inOrder = true
        var lastPostion = 0
        // Clears the previous scan's 2D values, flags and messages first, so elements missing from
        // this code show empty rather than stale.
        for (item in model.twoDBarcode) {
            item.value = null
            item.isScan = false
            messages.remove(item)
        }
        for (element in Utilts.getBarcode(text)) {
            // An element whose start matches no known identifier is skipped, so it is neither
            // checked nor counted.
            val id = codeOf(sequence, element.code) ?: continue
            // For example, element "V123456" with identifier "V" gives the value "123456".
            val value = element.code.substring(id.code.length)
            val rule = Utilts.getCodeInfo(id.code, value)
            // The message starts with the value check on the ItemModel that Utilts.getCodeInfo
            // returns for this code and value. The code-specific checks below append to it.
            var message = valueMessage(rule, id.code)
            when (id.code) {
                "12S" -> if (Utilts.get12SValueCheck(value, model.label)) {
                    message += error(getString(R.string.error_12s) + " " + Utilts.get12SValue(model.label))
                }
                "16S" -> if (Utilts.get16SValueCheck(value)) message += error(getString(R.string.error_16s))
                "3Q" -> if (Utilts.get3QValueCheck(value)) message += error(getString(R.string.error_3q))
                // check5DDate reads a YYMMDD date and 011/094 from a well-formed value.
                "5D" -> if (value.matches(Regex("[0-9]{9}"))) message += Utilts.check5DDate(requireContext(), value)
            }
            // For example, ranks 2 followed by 1 set inOrder to false. One drop anywhere is
            // enough, and the flag is not set back within this scan.
            if (id.postion < lastPostion) inOrder = false
            lastPostion = id.postion
            found.add(id.code)
            // Only the first item with this code is filled. An element the label does not have
            // fills nothing, but it is still in found.
            model.twoDBarcode.firstOrNull { it.code == id.code }?.let {
                it.value = value
                it.isScan = true
                it.setCompare(true)
                messages[it] = message
            }
        }
        labelMessage = ""
        if (!inOrder) labelMessage += error(getString(R.string.error_order))
        // Compares found with the label's codes regardless of order, so a missing or extra element
        // adds the codes error.
        if (!Utilts.listEqualsIgnoreOrder(found, model.twoDBarcode.map { it.code })) {
            labelMessage += error(getString(R.string.error_codes))
        }
    }

    /** A 1D code: the label's 1D item whose code begins it (the longest) takes the rest as its value. */
    private fun check1D(model: BarcodeModel, text: String) {
        // A 1D text has no separators, so the whole text is matched against the label's 1D codes.
        val item = codeOf(model.oneDBarcode, text)
        if (item == null) {
            labelMessage = error(getString(R.string.error_unknown))
            return
        }
        // Clears any label-wide message left by an earlier scan, since a matched 1D code raises no
        // label-wide error.
        labelMessage = ""
        // For example, "Q12X" read against the code "Q" stores "12X".
        item.value = text.substring(item.code.length)
        item.isScan = true
        item.setCompare(true)
        messages[item] = valueMessage(item, item.code)
    }

    /** The item whose code begins [text]: the longest where several do. */
    private fun codeOf(items: List<ItemModel>, text: String) = items.filter { text.startsWith(it.code) }.maxByOrNull { it.code.length }

    /** "" when the item's value is not empty, not too long and only of its expr's characters; else Utilts' message. */
    private fun valueMessage(item: ItemModel, code: String): String {
        val value = item.value
        // Regex.matches requires the whole value to match. With expr "[0-9]" and exp_length "6",
        // "123456" returns "", while "1234567" fails on length and "12A" fails on the pattern.
        if (value.isNotEmpty() && value.length <= item.exp_length.toInt() && Regex(item.expr + "+").matches(value)) return ""
        // N and 15K get Utilts.getCodeError with the code, value, length and name. Every other
        // code hands the whole item to Utilts.getError.
        return if (code == "N" || code == "15K") {
            Utilts.getCodeError(requireContext(), code, value, item.exp_length, item.element_name)
        } else {
            Utilts.getError(requireContext(), item)
        }
    }

    /**
     * Wraps a message in the error class styled by showResult's .error rule. The tests look for
     * class="error" to tell pass from fail.
     */
    private fun error(message: String) = "<p class=\"error\">$message</p>\n"

    private fun showResult() {
        val model = barcodeModel ?: return
        // labelMessage comes first so that label-wide errors sit above the items.
        val html = StringBuilder("<html><head><style>.error{color:#C62828}</style></head><body>").append(labelMessage)
        for (items in listOf(model.twoDBarcode, model.oneDBarcode)) {
            // Each list goes through Utilts.sortBarcodeScannedList before its rows are written,
            // with 2D items before 1D items.
            Utilts.sortBarcodeScannedList(items)
            for (item in items) {
                // The decoded value is HTML-encoded before it enters the page. The messages are
                // already HTML and are appended as they are.
                html.append("<p><b>").append(item.element_name).append(" (").append(item.code).append(")</b>: ")
                    .append(TextUtils.htmlEncode(item.value ?: "")).append("</p>\n").append(messages[item] ?: "")
            }
        }
        result.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "UTF-8", null)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult, so answers to other requests are ignored.
         */
        private const val PERMISSION_REQUEST_CODE = 201
    }
}

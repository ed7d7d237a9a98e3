/*
 * Hosts the barcode reader fragment for one item: the BarcodeModel passed in the BARCODE extra
 * supplies the title text and is handed to the fragment. Camera permission is requested on start
 * when it is missing. A denial with rationale leads to a dialog whose OK asks again. The fragment
 * reports a refused camera through onCameraPermissionDenied, which shows a toast and closes the
 * screen; the Cancel text view also just finishes.
 */
package com.selravo.labelcheck.activity

import android.Manifest
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.selravo.labelcheck.R
import com.selravo.labelcheck.fragment.BarcodeReaderFragment
import com.selravo.labelcheck.model.BarcodeModel

class MainActivity : AppCompatActivity(), BarcodeReaderFragment.BarcodeReaderListener {
    // barcode reader instance

    private var barcodeReader: BarcodeReaderFragment? = null
    private var model: BarcodeModel? = null
    lateinit var uiModeManager: UiModeManager
    /**
     * Request code matched in onRequestPermissionsResult; only results tagged 200 are acted on.
     */
    private val PERMISSION_REQUEST_CODE = 200
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        nightMode()
        // Asks for the camera only when it is not already granted. The result arrives later in
        // onRequestPermissionsResult, so the rest of onCreate runs without waiting.
        if (!checkPermission()) {
            requestPermission()
        }

        if (intent.getSerializableExtra("BARCODE") !== null) {
            // The extra is read twice: first to test for presence, then cast to BarcodeModel to
            // get the label.
            model = intent.getSerializableExtra("BARCODE") as BarcodeModel
            val title = findViewById<TextView>(R.id.title)
            title.setText(model!!.label)
        }

        val actionBar = getSupportActionBar()
        actionBar!!.hide()
        // get the barcode reader instance
        barcodeReader =
            supportFragmentManager.findFragmentById(R.id.barcode_fragment) as BarcodeReaderFragment?
        findViewById<TextView>(R.id.cancel).setOnClickListener(View.OnClickListener {
            finish()
        })
        // The fragment is found by id in the layout set above, so this must run after
        // setContentView. It receives the same model whose label is shown in the title.
        barcodeReader!!.setBarcodeModel(model!!)
    }

    // Re-applies the current system night mode setting
    private fun nightMode() {
        uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager

        when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_NO -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO)
            }
            UiModeManager.MODE_NIGHT_YES -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES)
            }
            UiModeManager.MODE_NIGHT_AUTO -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_AUTO)
            }

        }


    }

    /**
     * Callback when camera permission is not granted to use barcode scanner
     */
    override fun onCameraPermissionDenied() {
        Toast.makeText(applicationContext, "Camera permission denied!", Toast.LENGTH_LONG).show()
        finish();
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun navigateHome() {

        val intent = Intent(
            applicationContext,
            HomeActivity::class.java
        )
        startActivity(intent)
    }

    private fun checkPermission(): Boolean {
        val result = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA ),
            PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions:
        Array<String>,
        grantResults: IntArray
    ) {
        // Hands on the results of the fragment's own camera request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is read, since a single permission is requested. An
            // empty array, as on an interrupted request, is ignored.
            PERMISSION_REQUEST_CODE -> if (grantResults.size > 0) {
                val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED

                if (!cameraAccepted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Example: if the camera is refused without "don't ask again", this is
                        // true, so the dialog appears and OK re-requests with code 200. With
                        // "don't ask again" it is false and nothing further happens.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(arrayOf(Manifest.permission.CAMERA ),
                                            PERMISSION_REQUEST_CODE)
                                    }
                                })
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog and the permission stays refused.
     */
    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this@MainActivity)
            .setMessage(message)
            .setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    companion object {

        private val TAG = MainActivity::class.java.simpleName
    }
}

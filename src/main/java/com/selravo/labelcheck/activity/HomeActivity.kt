/*
 * Shows the home screen: a list of labels read from a locally stored JSON file, a help link, and
 * an update prompt driven by Firebase Remote Config. onCreate builds the views and parses the file
 * into BarcodeModel entries held in barcodeModelList. That list backs the adapter, and a tap uses
 * its position to open MainActivity with the chosen model. checkAppUpdate, run at the end of
 * onCreate, fills defaultMap, records this build's version number and sets up
 * mFirebaseRemoteConfig; onStart then fetches remote values, and displayDialog compares them with
 * that number. Most Firebase calls sit behind checkPlayServices, so without Play services the list
 * still works but no update check or analytics logging happens.
 */
package com.selravo.labelcheck.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selravo.barcodescanner.ItemModel
import com.selravo.labelcheck.R
import com.selravo.labelcheck.adapter.BarcodeAdapter
import com.selravo.labelcheck.helpers.RecyclerTouchListener
import com.selravo.labelcheck.model.BarcodeModel
import com.selravo.labelcheck.utilts.Constants
import com.selravo.labelcheck.utilts.Utilts
import com.selravo.labelcheck.utilts.WriteObjectFile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONException

class HomeActivity : Activity() {
    private var tvVersion: TextView? = null
    private var tvGetHelp: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Filled by ParseJSON and shared with BarcodeAdapter and the click listener, so a tapped
     * position indexes the same entries the list shows.
     */
    private val barcodeModelList: MutableList<BarcodeModel> = ArrayList<BarcodeModel>()
    private var mAdapter: BarcodeAdapter? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var createFileObject: WriteObjectFile? = null
    internal var timer: Timer? = null
    internal var timerTask: TimerTask? = null
    /**
     * Assigned only in displayDialog when an update is offered, so it stays uninitialized until
     * then.
     */
    internal lateinit var appUpdateDialog: AppUpdateDialog
    /**
     * Set only in checkAppUpdate; fetchFirebase uses it under the same Play services check and
     * relies on onCreate having run before onStart.
     */
    internal lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Fallback values for every key displayDialog reads; getValue returns a default's text when
     * the remote string is empty.
     */
    internal val defaultMap: HashMap<String, Any> = hashMapOf()
    lateinit var uiModeManager: UiModeManager
    private var crashlytics: FirebaseCrashlytics? = null
    /**
     * Encoded version of this build, 20115 after checkAppUpdate; stays 0 when Play services are
     * missing.
     */
    internal var versionCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics!!.setCrashlyticsCollectionEnabled(true)
        setContentView(R.layout.activity_home)
        nightMode()
        initializeView()
        // Help analytics are logged only when Play services are present, but HelperActivity opens
        // either way.
        tvGetHelp!!.setOnClickListener { view ->
            if (Utilts.getInstance().checkPlayServices(applicationContext)) {
                firebaseAnalyticsHelpScreen()
            }
            val helperIntent = Intent(applicationContext, HelperActivity::class.java)
            startActivity(helperIntent)
        }
        recyclerView!!.addOnItemTouchListener(RecyclerTouchListener(applicationContext, recyclerView!!, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view: View, position: Int) {
                val barcodeModel = barcodeModelList[position]
                val sIntent = Intent(applicationContext, MainActivity::class.java)
                // The cast needs BarcodeModel to be Serializable, otherwise it throws before
                // startActivity; MainActivity receives the model under the BARCODE key.
                sIntent.putExtra("BARCODE", barcodeModel as Serializable)
                if (Utilts.getInstance().checkPlayServices(applicationContext)) {
                    crashlytics?.log("Open ${barcodeModel.getLabel()}")
                }
                startActivity(sIntent)
            }

            override fun onLongClick(view: View, position: Int) {}
        }))

        // Parsing runs after initializeView has attached the adapter, so the notifyDataSetChanged
        // in ParseJSON refreshes a list already on screen.
        getBarcodeItems()
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            crashlytics!!.log("Open Label Screen")
        }

        // Must run in onCreate, because it initializes mFirebaseRemoteConfig, which fetchFirebase
        // in onStart uses.
        checkAppUpdate()
    }

    /**
     * Reads the system night mode and sets the same value back for AUTO, YES or NO; any other mode
     * is left unchanged.
     */
    private fun nightMode() {
        uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        when (uiModeManager.getNightMode()) {
            UiModeManager.MODE_NIGHT_AUTO -> uiModeManager.nightMode = UiModeManager.MODE_NIGHT_AUTO
            UiModeManager.MODE_NIGHT_YES -> uiModeManager.nightMode = UiModeManager.MODE_NIGHT_YES
            UiModeManager.MODE_NIGHT_NO -> uiModeManager.nightMode = UiModeManager.MODE_NIGHT_NO
        }
    }

    private fun initializeView() {
        tvVersion = findViewById(R.id.version)
        // createFileObject must exist before getBarcodeItems, which reads the label file through
        // it.
        createFileObject = WriteObjectFile(this)
        tvGetHelp = findViewById(R.id.getHelp)
        tvVersion!!.text = "v2.1.15"
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            // mFirebaseAnalytics stays null without Play services; firebaseAnalyticsHelpScreen
            // repeats the same check before dereferencing it.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        recyclerView = findViewById(R.id.recycler_view)
        // The adapter is built on barcodeModelList while it is still empty; entries appear once
        // ParseJSON adds them and notifies.
        mAdapter = BarcodeAdapter(barcodeModelList)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = mAdapter
    }

    private fun firebaseAnalyticsHelpScreen() {
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            crashlytics?.log("Navigate to Help Screen")
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Screen")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Helper Screen")
            mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
            // setSessionTimeoutDuration takes milliseconds, so 500L is half a second.
            mFirebaseAnalytics!!.setSessionTimeoutDuration(500L)
            mFirebaseAnalytics!!.setUserId("")
            mFirebaseAnalytics!!.setUserProperty("Name", "label.user@example.com")
        }
    }

    private fun getBarcodeItems() {
        // readJson may return null, which ParseJSON treats as no data and logs without touching
        // the list.
        val json = createFileObject!!.readJson(applicationContext, Constants.ALV_FILE_NAME)
        ParseJSON(json)
    }

    /**
     * Expects a JSON array of objects, each with Position, Label, oneDBarcode and twoDBarcode, and
     * every item inside needs code, scan, status, desc, element_name, expr and exp_length. A
     * missing key or wrong type throws JSONException, which ends the whole loop: entries parsed
     * earlier stay and later ones are dropped. For example, if the third object lacks Label, the
     * list shows the first two. Entries are appended, so a second call would duplicate them.
     */
    private fun ParseJSON(json: String?) {
        if (json != null) {
            try {
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val barcodeModel = BarcodeModel()
                    val labelObject = jsonArray.getJSONObject(i)
                    val position = labelObject.getInt("Position")
                    val label = labelObject.getString("Label")
                    val oneDBarcodeItems = labelObject.getJSONArray("oneDBarcode")
                    val oneDBarcodeItemModels: MutableList<ItemModel> = ArrayList()
                    if (oneDBarcodeItems != null) {
                        for (j in 0 until oneDBarcodeItems.length()) {
                            val itemModel = ItemModel()
                            val oneDObject = oneDBarcodeItems.getJSONObject(j)
                            itemModel.setCode(oneDObject.getString("code"))
                            itemModel.setScan(oneDObject.getBoolean("scan"))
                            itemModel.setStatus(oneDObject.getString("status"))
                            itemModel.setDefDesc(oneDObject.getString("desc"))
                            itemModel.setElement_name(oneDObject.getString("element_name"))
                            itemModel.setExpr(oneDObject.getString("expr"))
                            itemModel.setExp_length(oneDObject.getString("exp_length"))
                            // compare starts false for every parsed item; the JSON has no field
                            // for it.
                            itemModel.setCompare(false)
                            oneDBarcodeItemModels.add(itemModel)
                        }
                    }
                    barcodeModel.setOneDBarcode(oneDBarcodeItemModels)
                    // twoDBarcode items are read with the same fields as oneDBarcode.
                    val twoDBarcodeItems = labelObject.getJSONArray("twoDBarcode")
                    val twoDBarcodeItemModels: MutableList<ItemModel> = ArrayList()
                    if (twoDBarcodeItems != null) {
                        for (j in 0 until twoDBarcodeItems.length()) {
                            val itemModel = ItemModel()
                            val twoDObject = twoDBarcodeItems.getJSONObject(j)
                            itemModel.setCode(twoDObject.getString("code"))
                            itemModel.setElement_name(twoDObject.getString("element_name"))
                            itemModel.setScan(twoDObject.getBoolean("scan"))
                            itemModel.setStatus(twoDObject.getString("status"))
                            itemModel.setDefDesc(twoDObject.getString("desc"))
                            itemModel.setExpr(twoDObject.getString("expr"))
                            itemModel.setExp_length(twoDObject.getString("exp_length"))
                            itemModel.setCompare(false)
                            twoDBarcodeItemModels.add(itemModel)
                        }
                    }
                    barcodeModel.setTwoDBarcode(twoDBarcodeItemModels)
                    barcodeModel.setPosition(position)
                    barcodeModel.setLabel(label)
                    // Entries keep file order; Position is stored on the model but not used to
                    // sort.
                    barcodeModelList.add(barcodeModel)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Runs even after a JSONException, so any entries parsed before the error are shown.
            mAdapter!!.notifyDataSetChanged()
        } else {
            Log.e("ServiceHandler", "Couldn't get any data from the url")
        }
    }

    /**
     * Builds the defaults before setDefaultsAsync so getValue has a fallback for every key. Both
     * version defaults are this build's "20115" and the enable flag defaults to "false", so with
     * defaults alone no dialog shows.
     */
    fun checkAppUpdate() {
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            // Version name with two digits for each part, e.g. "2.1.15" -> 20115
            versionCode = versionNumber("2.1.15")
            defaultMap[Constants.FIREBASE_KEY_TITLE] = "Update Available"
            defaultMap[Constants.FIREBASE_KEY_DESCRIPTION] = "A new version of the application is available please click below to update the latest version."
            defaultMap[Constants.FIREBASE_KEY_FORCE_UPDATE_VERSION] = versionCode.toString()
            defaultMap[Constants.FIREBASE_KEY_LATEST_VERSION] = versionCode.toString()
            defaultMap[Constants.FIREBASE_KEY_UPDATE_ENABLE] = "false"
            defaultMap[Constants.FIREBASE_KEY_URL] = "https://play.google.com/store/apps/details?id=$packageName"
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Sets a minimum fetch interval of 3600 seconds for fetches that do not pass their own
            // interval.
            mFirebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build())
            mFirebaseRemoteConfig.setDefaultsAsync(defaultMap)
            // Subscribes this device to the appversion messaging topic.
            FirebaseMessaging.getInstance().subscribeToTopic("appversion")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen fetches again and can show the dialog
        // if none is up.
        fetchFirebase()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun fetchFirebase() {
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            // fetch(46200) reuses cached values younger than 46200 seconds instead of contacting
            // the server, overriding the 3600 set in checkAppUpdate for this call.
            val cacheExpiration: Long = 46200
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // activate() completes asynchronously, so the dialog is decided from the new values once they are active.
                    mFirebaseRemoteConfig.activate().addOnCompleteListener { displayDialog() }
                } else {
                    Log.i(HomeActivity::class.java.simpleName, "Fetch Failed")
                    // The dialog can still be decided from earlier activated values or the defaults.
                    displayDialog()
                }
            }.addOnFailureListener {
                // A failed fetch also completes unsuccessfully, so it is logged here and in the
                // completion branch, and displayDialog still runs once from that branch.
                Log.i(HomeActivity::class.java.simpleName,
                        "Fetch Failed")
            }
        }
    }

    private fun displayDialog() {
        val title = getValue(Constants.FIREBASE_KEY_TITLE, defaultMap)
        val description = getValue(Constants.FIREBASE_KEY_DESCRIPTION, defaultMap)
        // Each dotted part of a remote value must be digits, or toInt throws. For example
        // "2.1.16" becomes 20116 and "2.2.0" 20200, both above 20115, so the dialog shows.
        val forceUpdateVersion = versionNumber(getValue(Constants.FIREBASE_KEY_FORCE_UPDATE_VERSION, defaultMap))
        // The default text "20115" has no dots, so versionNumber maps it to 20115, equal to
        // versionCode; defaults alone never offer an update.
        val latestVersion = versionNumber(getValue(Constants.FIREBASE_KEY_LATEST_VERSION, defaultMap))
        // toBoolean is true only for "true", ignoring case; any other text, including the default
        // "false", keeps the dialog hidden.
        val enableUpdate = getValue(Constants.FIREBASE_KEY_UPDATE_ENABLE, defaultMap).toBoolean()
        val url = getValue(Constants.FIREBASE_KEY_URL, defaultMap)
        // Both conditions are needed: the remote latest version must be newer than this build, and
        // the enable flag must be "true". A finished activity or a dialog already up shows none.
        if (latestVersion > versionCode && enableUpdate && !isFinishing && !isDestroyed
                && !(this::appUpdateDialog.isInitialized && appUpdateDialog.isShowing)) {
            // The last argument is true when this build already reaches the force-update version:
            // remote "2.1.15" gives 20115 <= 20115, true, while "2.2.0" gives 20200, false.
            appUpdateDialog = AppUpdateDialog(this,
                    title,
                    description,
                    url,
                    forceUpdateVersion <= versionCode)
            // Not cancelable, so back presses and outside touches do not dismiss it.
            appUpdateDialog.setCancelable(false)
            appUpdateDialog.show()
            val window = appUpdateDialog.window
            // After show, the window is set to full width and a height that fits its content.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Each dotted part becomes a two-digit slot: "2.1.15" folds 0 to 2, then 201, then 20115.
     * Parts from 0 to 99 keep version order, and a part of 100 or more spills into the next slot.
     * A non-numeric part throws NumberFormatException.
     */
    private fun versionNumber(name: String) = name.split(".").fold(0) { number, part -> number * 100 + part.toInt() }

    /**
     * Remote Config returns an empty string for a key with no remote or default value, so the
     * caller's map supplies the fallback; a key absent from that map yields the text "null".
     */
    fun getValue(parameterKey: String, defaultMap: HashMap<String, Any>): String {
        val value = mFirebaseRemoteConfig.getString(parameterKey)
        return if (TextUtils.isEmpty(value)) defaultMap[parameterKey].toString() else value
    }
}

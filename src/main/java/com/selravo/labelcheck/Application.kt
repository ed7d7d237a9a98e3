/*
 * Sets up process-wide services when the app starts: Firebase Analytics and the Firebase app are
 * created only when the Play Services check returns true. The shared preference helper is
 * configured every time, in private mode under the package name.
 */
package com.selravo.labelcheck

import android.content.Context
import com.selravo.labelcheck.helpers.Prefs
import com.selravo.labelcheck.utilts.Utilts
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class Application : android.app.Application() {
    private var firebaseApp: FirebaseApp? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        if (Utilts.getInstance().checkPlayServices(applicationContext)) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseApp = FirebaseApp.initializeApp(this)

        }

        // Runs whether or not the Play Services check passed.
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()

    }

    fun getmFirebaseAnalytics(): FirebaseAnalytics {
        return mFirebaseAnalytics
    }
}

/*
 * Shows a splash screen that runs two animations on its content, then after six seconds starts
 * HomeActivity and finishes itself. The delayed start is posted to a Handler whose pending work is
 * cleared in onDestroy.
 */
package com.selravo.labelcheck.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.selravo.labelcheck.R

class SpalshActivity : Activity() {
    lateinit var uiModeManager: UiModeManager
    /**
     * Created on the main thread, so the posted start runs on the main looper.
     */
    private val handler = Handler()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests a window surface with 8 bits per channel including alpha.
        window.setFormat(PixelFormat.RGBA_8888)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        nightMode()

     StartAnimations()

        // Waits 6000 ms. finish() then removes the splash from the back stack, so Back from
        // HomeActivity does not return here.
        handler.postDelayed({
            // This method will be executed once the timer is over
            val i = Intent(applicationContext, HomeActivity::class.java)
            startActivity(i)

            finish()
        }, 6000)
    }

    // Leaving the splash before the delay ends cancels the pending start of HomeActivity.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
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
     * Loads each animation fresh, resets it and clears any running animation on the view before
     * starting it. The layout gets R.anim.alpha and the logo R.anim.translate, and both run at the
     * same time.
     */
    private fun StartAnimations() {
        var anim: Animation = AnimationUtils.loadAnimation(this, R.anim.alpha)
        anim.reset()
        val l = findViewById<LinearLayout>(R.id.lin_lay)
        l.clearAnimation()
        l.startAnimation(anim)

        anim = AnimationUtils.loadAnimation(this, R.anim.translate)
        anim.reset()
        val iv = findViewById<ImageView>(R.id.logo)
        iv.clearAnimation()
        iv.startAnimation(anim)
    }
}

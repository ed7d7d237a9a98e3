/*
 * Shows a dialog with no title bar that announces an app update and sends the user to a link when
 * they tap update. The constructor stores the texts, the link and the cancel flag. onCreate
 * inflates the layout, hides any text view whose string is empty, and wires the close icon and the
 * update button.
 */
package com.selravo.labelcheck.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.selravo.labelcheck.R

class AppUpdateDialog(context: Context, title: String, description: String, url: String, isCancelable: Boolean) : Dialog(context) {

    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var tvUpdate: TextView? = null
    internal var title = ""
    internal var description = ""
    internal var url = ""
    internal var context: Context
    /**
     * Only decides whether the close icon is shown; the dialog's own cancel behaviour is not set
     * from it.
     */
    private val isCancelable: Boolean
    internal lateinit var ivClose: ImageView

    init {
        this.context = context
        this.title = title
        this.description = description
        this.url = url
        this.isCancelable = isCancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_app_update)


        tvTitle = findViewById(R.id.tvTitle)
        tvDescription = findViewById(R.id.tvMessage)
        tvUpdate = findViewById(R.id.tvUpdateNow)
        ivClose = findViewById(R.id.ivClose)

        if (isCancelable) {
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }

        ivClose.setOnClickListener { dismiss() }

        if (!TextUtils.isEmpty(title)) {
            tvTitle!!.text = title
        } else {
            tvTitle!!.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(description)) {
            tvDescription!!.text = description
        } else {
            tvDescription!!.visibility = View.GONE
        }

        tvUpdate!!.setOnClickListener {
            val appPackageName = context.packageName // getPackageName() from Context or Activity object
            try {

                // Opens the stored link with whatever app handles ACTION_VIEW for it. If no app
                // does, the catch opens the store page for this app's own package instead.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }

    }
}

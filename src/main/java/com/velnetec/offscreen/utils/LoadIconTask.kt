/*
 * Looks up the launcher activity of one whitelisted app, then switches to the activity's UI thread
 * to set that app's icon on the ImageView. If the lookup finds nothing, it shows an error icon
 * instead.
 */
package com.velnetec.offscreen.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.WhiteApp

/**
 * index must be a valid position in whiteList. context must be an Activity, because run casts it
 * to one before touching the view.
 */
class LoadIconTask(
    private val whiteList: List<WhiteApp>,
    private val index: Int,
    private val context: Context,
    private val imageView: ImageView
) : Runnable {
    override fun run() {


        // The intent names the stored package and main activity explicitly, so the query checks
        // that exact component rather than any launcher.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            component = ComponentName(whiteList[index].pkg, whiteList[index].mainActivity)
        }
        val resolves = context.packageManager.queryIntentActivities(intent, 0)
        (context as Activity).runOnUiThread(object : Runnable {
            override fun run() {
                // When several activities match, only the first one's icon is loaded.
                if (resolves.size > 0) {
                    val info = resolves.get(0)
                    imageView.setImageDrawable(info.loadIcon(context.packageManager))
                } else {
                    //the app's launcher activity can't be resolved (e.g. uninstalled): show the error icon
                    imageView.setImageResource(R.drawable.ic_err)

                }
            }
        })
    }
}

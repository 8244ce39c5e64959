package com.velnetec.offscreen

import android.app.Activity
import android.app.Application
import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README), not a test: does the host's part under Robolectric. It creates the
 * app from its manifest, launches the LAUNCHER activity as a tap on the icon would, runs the
 * activities and services that the app starts, lets the main looper settle, then prints the
 * screen's visible texts and writes a PNG of it (app/target/start.png). start.steps taps views by
 * id name, or types into them with id=text; start.qq is the QQ account the sign-in stand-in gives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()

    @Test
    fun start() {
        System.getProperty("start.qq")?.let {
            UMShareAPI.setAccount(SHARE_MEDIA.QQ, mapOf("uid" to it, "name" to it, "iconurl" to "", "gender" to ""))
        }
        var top = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        top = settle(top)
        for (step in System.getProperty("start.steps", "").split(' ').filter { it.isNotEmpty() }) {
            val view = top.findViewById<View>(app.resources.getIdentifier(step.substringBefore('='), "id", app.packageName))
            if ('=' in step) (view as TextView).text = step.substringAfter('=') else view.performClick()
            top = settle(top)
        }
        val texts = ArrayList<String>()
        visibleTexts(top.window.decorView, texts)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visibleTexts(it.window!!.decorView, texts) }
        println("screen: " + top.javaClass.name)
        texts.forEach { println(it) }
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $png")
    }

    private fun launch(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    // Runs what Android would run of what the app asks for, until nothing new is asked for.
    private fun settle(current: Activity): Activity {
        var top = current
        var quiet = 0
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idle()
            val service = shadowOf(app).nextStartedService
            val next = shadowOf(app).nextStartedActivity
            if (service != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(service.component!!.className) as Class<Service>
                services.getOrPut(cls) { Robolectric.buildService(cls, service).create() }.withIntent(service).startCommand(0, 1)
            }
            if (next != null) top = launch(next)
            quiet = if (service == null && next == null) quiet + 1 else 0
            Thread.sleep(100)
        }
        return top
    }

    private fun visibleTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
    }
}

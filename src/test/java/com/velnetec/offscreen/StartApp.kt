package com.velnetec.offscreen

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README), not a test: does the host's part under Robolectric. It creates the
 * app from its manifest, launches the LAUNCHER activity as a tap on the icon would, runs the
 * activities and services that the app starts, lets the main looper settle, then prints the
 * visible texts of the screen, of its shown dialogs and of the app's overlay windows, and the
 * toasts, and writes a PNG of them (app/target/start.png). An activity that finishes is left for
 * the one below it, which gets its result; one outside the app is not run, and a request for its
 * result is answered as backing out of it would. start.steps taps views by id name or shown text,
 * in the overlay windows, the shown dialogs (newest first) and then the screen, or types into them
 * with id=text; `back` presses back. start.qq is the QQ account that the sign-in stand-in gives;
 * start.grant lists what the user allows in the system settings: overlay, usage (access) and
 * notifications.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LiveWallpaperShadow::class])
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val services = HashMap<Class<*>, ServiceController<out Service>>()
    // The activities on the screen, the top last, each with the request that started it
    private val stack = ArrayList<Pair<ActivityController<out Activity>, IntentForResult>>()
    private val top: Activity? get() = stack.lastOrNull()?.first?.get()
    private var first: Activity? = null
    private val toasts = ArrayList<String>()
    private var toastsSeen = 0

    @Test
    fun start() {
        System.getProperty("start.qq")?.let {
            UMShareAPI.setAccount(SHARE_MEDIA.QQ, mapOf("uid" to it, "name" to it, "iconurl" to "", "gender" to ""))
        }
        val grant = System.getProperty("start.grant", "").split(',')
        if ("overlay" in grant) ShadowSettings.setCanDrawOverlays(true)
        if ("usage" in grant) shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        if ("notifications" in grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch(IntentForResult(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1))
        settle()
        for (step in System.getProperty("start.steps", "").split(' ').filter { it.isNotEmpty() }) {
            if (step == "back") {
                dialogs().firstOrNull()?.onBackPressed() ?: top?.onBackPressed()
            } else {
                val name = step.substringBefore('=').substringBefore('^')
                val id = app.resources.getIdentifier(name, "id", app.packageName)
                val view = (overlays() + dialogs().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)).firstNotNullOfOrNull { find(it, id, name) }
                if (view == null) {
                    println("no view $name on the screen")
                    break
                }
                when {
                    '=' in step -> (view as TextView).text = step.substringAfter('=')
                    '^' in step -> drag(view, step.substringAfter('^').toFloat() * app.resources.displayMetrics.density)
                    // A tap reaches the view, or the nearest around it that takes taps
                    else -> (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
                }
            }
            settle()
        }
        val windows = listOf("screen: " + (top?.javaClass?.name ?: "none, no activity of the app is open") to top?.window?.decorView) +
            dialogs().reversed().map { "dialog: " + it.javaClass.name to it.window!!.decorView } + overlays().map { "overlay:" to it }
        val bitmap = Bitmap.createBitmap(app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for ((title, view) in windows) {
            println(title)
            if (view == null) continue
            visibleTexts(view).forEach { println(it) }
            val params = view.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect()
            Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        toasts.forEach { println("toast: $it") }
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $png")
    }

    // The app's overlay windows (the lock's), over every screen
    private fun overlays(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.filter {
        it.isShown && (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    }

    // The top activity's shown dialogs, the newest first
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) == top }.reversed().distinct()

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    private fun launch(request: IntentForResult) {
        val info = app.packageManager.resolveActivity(request.intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("outside the app: ${request.intent}")
            if (request.requestCode >= 0) shadowOf(top!!).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            return
        }
        stack.lastOrNull()?.first?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, request.intent).setup() to request)
        first = first ?: top
    }

    // An activity that finishes is left for the one below it, which gets its result
    private fun leave(entry: Pair<ActivityController<out Activity>, IntentForResult>) {
        val (controller, request) = entry
        val wasTop = entry === stack.last()
        if (wasTop) controller.pause().stop()
        controller.destroy()
        stack.remove(entry)
        if (!wasTop || stack.isEmpty()) return
        stack.last().first.restart()
        val finished = shadowOf(controller.get())
        if (request.requestCode >= 0) shadowOf(top!!).receiveResult(request.intent, finished.resultCode, finished.resultIntent)
        stack.last().first.resume()
    }

    // Runs what Android would run of what the app asks for, with the clock going on, until nothing new is asked for.
    private fun settle() {
        var quiet = 0
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val service = shadowOf(app).nextStartedService
            // what the app starts, from a screen or a service (the lock overlay's unlock pages), read through any activity's shadow
            val next = first?.let { shadowOf(it).nextStartedActivityForResult }
            if (service != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(service.component!!.className) as Class<Service>
                services.getOrPut(cls) { Robolectric.buildService(cls, service).create() }.withIntent(service).startCommand(0, 1)
            }
            if (next != null) launch(next)
            val finished = stack.filter { it.first.get().isFinishing }
            finished.forEach { leave(it) }
            if (shadowOf(app).shownToasts.size > toastsSeen) {
                toastsSeen = shadowOf(app).shownToasts.size
                toasts += ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view?.findViewById<TextView>(android.R.id.message)?.text.toString()
            }
            quiet = if (service == null && next == null && finished.isEmpty()) quiet + 1 else 0
            Thread.sleep(100)
        }
    }

    // A finger put on the view's middle, moved up by dy (down when negative) and lifted
    private fun drag(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val (x, y) = view.width / 2f to view.height / 2f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - dy / 2, MotionEvent.ACTION_MOVE to y - dy, MotionEvent.ACTION_UP to y - dy)
            .forEach { (action, at) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, at, 0)) }
    }

    private fun find(view: View, id: Int, name: String): View? {
        if (!view.isShown) return null
        if (id != 0 && view.id == id || view is TextView && view.text.toString() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), id, name)?.let { return it }
        return null
    }

    private fun visibleTexts(view: View, into: MutableList<String> = ArrayList()): List<String> {
        if (!view.isShown) return into
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
        return into
    }
}

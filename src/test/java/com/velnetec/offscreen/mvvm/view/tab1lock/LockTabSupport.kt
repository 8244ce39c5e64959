/*
 * Shared helpers for the lock tab tests. openLockTab and closeLockTab bracket each test with a new
 * database, cleared preferences and the stub server. idleUntil is the single way to wait: it
 * drains the main looper, where Room's LiveData and the view models' results arrive, until a
 * condition holds or ten seconds pass. tapRow and moveRow force a 600 by 1200 layout so that view
 * holders exist before they are looked up, and the remaining helpers stage permissions, installed
 * apps and touch input.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings

/** A fresh database and preferences, the stub server; Room's LiveData reaches the screens through the main looper. */
fun openLockTab(): AppDatabase {
    // The stub server is set up before anything can make a request.
    useStubServer()
    SPUtils.getInstance().clear()
    // The held instance is reset, so getDatabase builds a new database instead of reusing the
    // previous test's.
    AppDatabase.setInstance(null)
    return AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
}

fun closeLockTab(db: AppDatabase) {
    db.close()
}

/**
 * A plain resumed activity to host dialog fragments; each call builds a new one.
 */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Grants what PermissionUtil checks: the overlay, usage access and the notifications. */
fun grantLockPermissions() {
    val app = RuntimeEnvironment.getApplication()
    // Together these grant the overlay, usage access and notifications, the three permissions the
    // lock entries check.
    ShadowSettings.setCanDrawOverlays(true)
    shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
}

/** Runs the main looper until [done] holds, while the view models' work on other threads ends. */
fun idleUntil(done: () -> Boolean) {
    // The deadline is ten seconds of wall-clock time, since the work being awaited runs on real
    // threads.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        // The short sleep gives background threads time to post their results.
        Thread.sleep(20)
    }
    // The condition is checked once more after the loop, so a success at the deadline still
    // passes; otherwise the test fails with "timed out".
    assertTrue("timed out", done())
}

/**
 * The latest dialog Robolectric created, which may already be dismissed.
 */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Taps an editor's save and destroys the editor as soon as it finishes, as a host may. */
fun saveAndDestroy(editor: ActivityController<out Activity>, save: Int) {
    editor.get().findViewById<View>(save).performClick()
    idleUntil { editor.get().isFinishing }
    // The editor is destroyed only after it has finished, so its save has already run.
    editor.pause().stop().destroy()
}

/** Drags a picker up by [rows] rows (down when negative), as a finger would, so it selects the label [rows] further on. */
fun dragUp(picker: View, rows: Int) {
    // One row is a fifth of the height. With a height of 500 and rows = 2, y moves from 250 to 150
    // and then 50 before the lift.
    val row = picker.height / 5f
    val t = SystemClock.uptimeMillis()
    var y = picker.height / 2f
    // Every event shares the timestamp t, and x stays at 10.
    picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
    repeat(Math.abs(rows)) {
        y -= if (rows > 0) row else -row
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, y, 0))
    }
    picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, y, 0))
}

/** Drags the row at [from] onto [to] of a list sorted by an ItemTouchHelper, as a long press and a move would. */
fun moveRow(rv: androidx.recyclerview.widget.RecyclerView, from: Int, to: Int) {
    rv.measure(
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY)
    )
    rv.layout(0, 0, 600, 1200)
    // An attached ItemTouchHelper registers itself as an item decoration; single() throws unless
    // there is exactly one.
    val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }
        .filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().single()
    // The callback is private, so it is read by reflection.
    val field = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback")
    field.isAccessible = true
    val callback = field.get(helper) as androidx.recyclerview.widget.ItemTouchHelper.Callback
    assertTrue(callback.isLongPressDragEnabled)
    // onMove is called directly, so the callback's own reorder logic runs without a real gesture.
    callback.onMove(rv, rv.findViewHolderForAdapterPosition(from)!!, rv.findViewHolderForAdapterPosition(to)!!)
}

/** Puts a launchable app on the phone, as the allowed-app pickers list them. */
fun installApp(pkg: String, activity: String) {
    val app = RuntimeEnvironment.getApplication()
    val component = android.content.ComponentName(pkg, activity)
    // The activity plus a MAIN/LAUNCHER filter make the app show up in launcher queries.
    shadowOf(app.packageManager).addActivityIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForActivity(component,
        android.content.IntentFilter(android.content.Intent.ACTION_MAIN).apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
}

/** Lays a list out so its rows exist, and taps the row at [position]. */
fun tapRow(rv: androidx.recyclerview.widget.RecyclerView, position: Int): View {
    rv.measure(
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY)
    )
    rv.layout(0, 0, 600, 1200)
    // The !! fails if the row does not fall within the 1200 px laid out.
    val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
    row.performClick()
    ShadowLooper.idleMainLooper()
    return row
}

/*
 * Drives the wallpaper bottom sheet inside a Robolectric activity along two routes: a server
 * background picked from the network tab, and a local image that is picked and then cropped. Each
 * route saves the chosen picture's file path in SPUtils, then starts the system's live wallpaper
 * picker for MyWallpaperService. answerLiveWallpaperPicker plays that picker: it sets the
 * component on OK and hands the result back, and the tests check the toast shown for each outcome.
 * The network route starts no picker once app.wallpaperIsUsed() is true. Every test begins with
 * cleared preferences, no database instance and a reset LiveWallpaperShadow.
 */
package com.velnetec.offscreen

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.view.Codes
import com.velnetec.offscreen.mvvm.view.WallpaperRequestCodes
import com.velnetec.offscreen.mvvm.view.tab1lock.LockBgAdapter
import com.velnetec.offscreen.service.MyWallpaperService
import com.velnetec.offscreen.utils.wallpaperIsUsed
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** utilcode's toasts carry their text in a view of their own. */
fun toastText() = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LiveWallpaperShadow::class])
class WallpaperBottomSheetDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    // The component that answerLiveWallpaperPicker expects in each picker request and sets on OK.
    private val wallpaper = ComponentName(app, MyWallpaperService::class.java)
    private lateinit var activity: BaseActivity
    private lateinit var sheet: WallpaperBottomSheetDialogFragment

    @Before
    fun open() {
        useStubServer()
        // Clears the saved picture path read by savedPicture, so a value from an earlier test
        // cannot satisfy the assertions.
        SPUtils.getInstance().clear()
        // Drops the database instance held from a previous test.
        AppDatabase.setInstance(null)
        LiveWallpaperShadow.reset()
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        sheet = WallpaperBottomSheetDialogFragment.newInstance()
        sheet.show(activity.supportFragmentManager, null)
        // show() commits the fragment transaction asynchronously, so the view exists only after
        // the main looper has run.
        idleUntil { sheet.view != null }
    }

    // The file path the sheet saved for the chosen picture, or an empty string if it saved none.
    private fun savedPicture() = SPUtils.getInstance().getString("ghjhjk3hjkh3jkh3jkh3hjklj22", "")

    /** The system's live wallpaper picker, asked for this app's wallpaper: it sets it on OK. */
    private fun answerLiveWallpaperPicker(requestCode: Int, resultCode: Int = Activity.RESULT_OK) {
        // Takes the request and removes it, unlike the peek used while waiting; it must be the
        // picker request and nothing else.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, request.intent.action)
        assertEquals(requestCode, request.requestCode)
        assertEquals(wallpaper, request.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // Set before the result is delivered, so the sheet's result handler already finds the
        // app's wallpaper in place.
        if (resultCode == Activity.RESULT_OK) WallpaperManager.getInstance(app).setWallpaperComponent(wallpaper)
        shadowOf(activity).receiveResult(request.intent, resultCode, null)
    }

    // Cells 0, 1 and 2 cover a cancelled picker, an accepted picker, and a pick made while the
    // wallpaper is already in use.
    @Test
    fun aServerBackgroundBecomesTheLiveWallpaper() {
        signIn("13800000091")
        val tabs = sheet.requireView().findViewById<TabLayout>(R.id.tab_choose_wallpaper)
        assertEquals(listOf("当前", "网络"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Index 1 is the network page; index 0 is the current one.
        tabs.getTabAt(1)!!.select()
        lateinit var grid: RecyclerView
        // Done once the network page's grid exists (kept in grid through also) and its first cell
        // is bound, which means the server list has loaded.
        idleUntil {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<NetworkWallpaperFragment>().firstOrNull()
            page?.view?.findViewById<RecyclerView>(R.id.rv_lock_bg)?.also { grid = it }?.findViewHolderForAdapterPosition(0) != null
        }
        // The list the server returns holds 12 backgrounds.
        assertEquals(12, (grid.adapter as LockBgAdapter).data.size)

        // backing out of the picker is answered by the page that asked
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker starts after the click is handled. Peek leaves the request in place for
        // answerLiveWallpaperPicker to take.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // A cancel sets no component, so the wallpaper stays unused for the next click.
        answerLiveWallpaperPicker(Codes.REQ_CODE_LIVE_WALLPAPER, Activity.RESULT_CANCELED)
        assertEquals("取消设置动态壁纸", ShadowToast.getTextOfLatestToast())

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The picture is saved before the picker opens; first is kept to show that the later pick
        // replaces it.
        val first = savedPicture()
        val picture = BitmapFactory.decodeFile(first)
        // The saved file has exactly the screen's width and height.
        assertEquals(ScreenUtils.getScreenWidth() to ScreenUtils.getScreenHeight(), picture.width to picture.height)
        answerLiveWallpaperPicker(Codes.REQ_CODE_LIVE_WALLPAPER)
        assertEquals("设置动态壁纸成功", ShadowToast.getTextOfLatestToast())
        // True because the component was set when the picker answered OK.
        assertTrue(app.wallpaperIsUsed())

        // with its own wallpaper in place, the next pick only changes the picture
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // No picker this time, so wait for the success toast. toastText also reads toasts whose
        // text sits in their own view.
        idleUntil { toastText() == "设置成功" }
        assertNotEquals(first, savedPicture())
        // No further request for a result was started.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun aLocalPictureIsCroppedToTheScreenAndBecomesTheLiveWallpaper() {
        sheet.requireView().findViewById<View>(R.id.btn_local_pic).performClick()
        // The started intent wraps the real request in EXTRA_INTENT, as a chooser does; the inner
        // intent asks for any image.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val inner = pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", inner.action to inner.type)
        val photo = File(app.filesDir, "photo.png")
        // A 40x80 PNG that the picker returns as a file Uri.
        photo.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // the crop screen gets the picture and the screen's shape, and writes the crop where it is told
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        // The ratio is the screen's pixel size; for example, a 1080 by 1920 screen would give
        // 9:16.
        assertEquals(ScreenUtils.getScreenWidth().toFloat(), crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f))
        assertEquals(ScreenUtils.getScreenHeight().toFloat(), crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
        // The test plays the crop screen: it writes a blue 40x80 PNG to the output path the sheet
        // chose, then returns that Uri.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(output.path!!).outputStream().use {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The saved path is the cropped output, not the original photo.
        assertEquals(output.path, savedPicture())
        // This route answers with the code from WallpaperRequestCodes, whereas the network page
        // uses Codes.REQ_CODE_LIVE_WALLPAPER.
        answerLiveWallpaperPicker(WallpaperRequestCodes.getLiveWallpaper())
        assertEquals("设置动态壁纸成功", ShadowToast.getTextOfLatestToast())
    }
}

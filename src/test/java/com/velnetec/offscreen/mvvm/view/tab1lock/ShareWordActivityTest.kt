/*
 * Checks that the share card shows a stored word, its author and a countdown to a goal, and that
 * sharing works. Preferences are seeded with a word, an author, a goal name and a date ten days
 * ahead, and storage permissions are granted. The activity is then built through its full
 * lifecycle and its three text views are read. The test hides the QR image with its checkbox and
 * taps share. That must start a chooser whose inner intent carries today's date as text, built
 * from the activity's own month names.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.velnetec.offscreen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShareWordActivityTest {
    @Test
    fun theCardShowsTheWordAndTheCountdownAndIsShared() {
        // Initialises the utility library with the test application so the preference writes below
        // land where the activity reads them.
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().put("qwdfdsfdfdfdf", "Well begun is half done.")
        SPUtils.getInstance().put("hgffdjfjghfghf", "Aristotle")
        SPUtils.getInstance().put("ghjkgjjhjy667687hkjhjklj21", "考研")
        // Ten days after now, formatted month/day/year, so the countdown text expected below ends
        // in 10 days.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        SPUtils.getInstance().put("ghjkgjjhjy667687hkjhjklj22", SimpleDateFormat("MM/dd/yyyy").format(day.time))
        // Granted before the activity is built, so nothing it does during setup is refused them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val activity = Robolectric.buildActivity(ShareWordActivity::class.java).setup().get()
        assertEquals("Well begun is half done.", activity.findViewById<TextView>(R.id.tv_share_word).text.toString())
        assertEquals("——Aristotle", activity.findViewById<TextView>(R.id.tv_share_author).text.toString())
        assertEquals("距离考研还剩10天", activity.findViewById<TextView>(R.id.tv_share_destiny).text.toString())

        // After one click on the checkbox the QR image must be GONE.
        activity.findViewById<View>(R.id.cb_show_qr).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_share_qr).visibility)
        activity.findViewById<View>(R.id.btn_share_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Calendar.MONTH is zero-based, so it indexes getMonths() directly: for MONTH 3, day 5,
        // the text is the fourth month name, a space, 5, a comma and a space, then the year.
        val now = Calendar.getInstance()
        assertEquals(
            activity.getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.DAY_OF_MONTH) + ", " + now.get(Calendar.YEAR),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}

/*
 * Robolectric tests of PunchCardActivity against the stub server, signed in before each test.
 * Started with the showDialog and length extras, the activity opens a punch dialog; submitting it
 * posts a card, the feed reloads, and a share template is drawn, handed to a chooser, then hidden.
 * Cards posted directly through ApiHolder's API appear only after a refresh, which the test
 * triggers by calling the refresh layout's own listener. A tap on a card's heart toggles both the
 * server's like count and the heart's tint.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.Manifest
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab1lock.punch_card.PunchCardActivity
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.useStubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PunchCardActivityTest {
    @Before
    fun open() {
        // Only the server and the sign-in are set up here; the database and preferences are not
        // reset.
        useStubServer()
        signIn("13800000071")
    }

    /**
     * Lays the feed out 2400 px tall so that at least the first two rows have view holders to
     * read.
     */
    private fun rowText(rv: RecyclerView, position: Int, id: Int): String {
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 2400)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun aLockEndedIsPunchedSharedAndShownInTheFeedThatRefreshes() {
        // Storage permissions are granted before the activity starts, and the share step runs with
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The length is in milliseconds: 25 × 60,000 = 1,500,000 for a 25-minute lock.
        val intent = Intent(RuntimeEnvironment.getApplication(), PunchCardActivity::class.java)
            .putExtra("showDialog", true).putExtra("length", 25 * 60_000L)
        val activity = Robolectric.buildActivity(PunchCardActivity::class.java, intent).setup().get()
        val feed = activity.findViewById<RecyclerView>(R.id.rv_punch_card)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srl_punch_card)
        // The first load of the feed must end before the dialog is checked.
        idleUntil { !refresh.isRefreshing }

        // the dialog shows the user's card for the 25 minutes just locked
        val dialog = latestDialog()
        idleUntil { dialog.findViewById<TextView>(R.id.tv_punch_card_lock_number).text.isNotEmpty() }
        // 1,500,000 ms is shown as "25m".
        assertEquals("25m", dialog.findViewById<TextView>(R.id.tv_punch_card_2_1).text.toString())
        dialog.findViewById<EditText>(R.id.et_punch_card_word).setText("专注")
        dialog.findViewById<CheckBox>(R.id.cb_if_share).isChecked = true
        dialog.findViewById<View>(R.id.tv_dialog_normal_ok).performClick()

        // the card is made and heads the feed
        idleUntil { feed.adapter!!.itemCount > 0 && rowText(feed, 0, R.id.tv_say) == "专注" }
        // The new card at the head of the feed shows the same 25m length.
        assertEquals("25m", rowText(feed, 0, R.id.tv_length))

        // the share card is drawn from the card and handed to the share board
        val template = activity.findViewById<View>(R.id.cl_punch_card_temple)
        // The template is visible only while the share card is being drawn from it.
        idleUntil { template.visibility == View.VISIBLE }
        assertEquals("专注", activity.findViewById<TextView>(R.id.tv_punch_card_word).text.toString())
        // Kept outside the lambda, and the ?: keeps the first intent found, since
        // nextStartedActivity removes it from the queue.
        var shared: Intent? = null
        idleUntil {
            // Each poll advances the looper clock by 200 ms so delayed drawing and sharing steps
            // come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shared = shared ?: shadowOf(activity).nextStartedActivity
            shared != null
        }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        // The chooser wraps an ACTION_SEND intent carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        // After handing the card over, the template is hidden again.
        assertEquals(View.GONE, template.visibility)

        // a card made elsewhere appears when the list is pulled
        runBlocking { ApiHolder.getApi().punchCard(60_000L, "又一张", false) }
        // The refresh listener is private, so it is read by reflection and called as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is set first, as a pull sets it, so the end of loading can be checked to
        // clear it.
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { rowText(feed, 0, R.id.tv_say) == "又一张" }
        // The newer card heads the feed, and the earlier one moves to second.
        assertEquals("专注", rowText(feed, 1, R.id.tv_say))
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aTapOnTheHeartLikesTheCardAndASecondTakesTheLikeBack() {
        // One card exists on the server before the activity loads the feed.
        runBlocking { ApiHolder.getApi().punchCard(60_000L, "点个赞", false) }
        val activity = Robolectric.buildActivity(PunchCardActivity::class.java).setup().get()
        val feed = activity.findViewById<RecyclerView>(R.id.rv_punch_card)
        idleUntil { feed.adapter!!.itemCount > 0 && rowText(feed, 0, R.id.tv_say) == "点个赞" }
        // The holder is looked up again on each call, because rebinding after a like can replace
        // the row's views.
        val heart = { feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_like) }
        // The liked tint is a red SRC_ATOP filter; PorterDuffColorFilter compares by color and
        // mode, so an equal new instance matches.
        val liked = PorterDuffColorFilter(activity.getColor(R.color.colorRed), PorterDuff.Mode.SRC_ATOP)

        heart().performClick()
        idleUntil { rowText(feed, 0, R.id.tv_like_count) == "1" }
        assertEquals(liked, heart().colorFilter)
        heart().performClick()
        idleUntil { rowText(feed, 0, R.id.tv_like_count) == "0" }
        // After the second tap the count is back to 0 and the heart no longer carries the liked
        // tint.
        assertNotEquals(liked, heart().colorFilter)
    }
}

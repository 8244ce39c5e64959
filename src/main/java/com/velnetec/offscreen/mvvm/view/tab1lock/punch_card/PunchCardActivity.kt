/*
 * Shows the shared punch-card feed with cursor paging. loadPunchCards stores ageId and starts
 * fetchPunchCards, which calls back fillPunchCards or showPunchCardError on the main thread. ageId
 * decides whether a page replaces the list or extends it, and each load-more asks for cards older
 * than the last one shown. Making a card or liking one goes to the server first, and only then
 * changes the list: a new card triggers a reload from the newest, and a like swaps one row.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.ApiResponseHelper
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.BgLoader
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.PunchCardDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.PunchCardMsg
import com.velnetec.offscreen.utils.MyToastUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The punch cards of everyone, newest first, pulled to refresh and paged as the list scrolls. With
 * the extra "showDialog" it first offers PunchCardDialog for the lock of "length" ms that just
 * ended: its card is made, and shared when the user asks to.
 */
class PunchCardActivity : BaseActivity() {
    /**
     * Starts empty; fillPunchCards fills its data and starPunchCard replaces single rows in it.
     */
    private val adapter = PunchCardAdapter(R.layout.item_punch_card, mutableListOf())
    /**
     * Created on the first call to loadingDialog, which shareCardAfterDelay uses to show progress
     * while the card image is made.
     */
    private val loader by lazy { BgLoader(this) }

    // The card the page in flight is older than; Long.MAX_VALUE asks for the newest
    private var ageId = Long.MAX_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_punch_card)
        val list = findViewById<RecyclerView>(R.id.rv_punch_card)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The last card's id is the cursor, so the next page holds only cards older than what is
        // shown.
        adapter.loadMoreModule.setOnLoadMoreListener { loadPunchCards(adapter.data.last().punchCardId) }
        adapter.addChildClickViewIds(R.id.iv_like)
        // Only taps on the like icon reach here, and the row's card id goes to starPunchCard.
        adapter.setOnItemChildClickListener { _, _, position -> starPunchCard(adapter.data[position].punchCardId) }
        val refresh = findViewById<SwipeRefreshLayout>(R.id.srl_punch_card)
        // Long.MAX_VALUE restarts from the newest, so fillPunchCards replaces the whole list.
        refresh.setOnRefreshListener { loadPunchCards(Long.MAX_VALUE) }
        // The spinner is turned on by hand for the first load, and fetchPunchCards turns it off in
        // its finally block.
        refresh.isRefreshing = true
        loadPunchCards(Long.MAX_VALUE)

        if (intent.getBooleanExtra("showDialog", false)) {
            val dialog = PunchCardDialog(this)
            dialog.setElapsedTime(intent.getLongExtra("length", 0))
            dialog.setOkListener(object : PunchCardDialog.OkListener {
                override fun onConfirm(msg: PunchCardMsg, tag: String, elapsedTime: Long, isShare: Boolean) =
                    punchCard(msg, tag, elapsedTime, isShare)
            })
            dialog.setCancelListener(object : CancelListener {
                override fun onclick() {}
            })
            dialog.showDialog()
        }
    }

    fun loadingDialog() = loader

    private fun loadPunchCards(ageId: Long) {
        // Stored before launching so that fillPunchCards, which runs later on the main thread,
        // knows which page came back.
        this.ageId = ageId
        lifecycleScope.launch(Dispatchers.IO) { fetchPunchCards(ageId) }
    }

    /** A first page replaces the list, a later one is added to it; an empty page ends the paging. */
    fun fillPunchCards(result: Ref.ObjectRef<ApiResponse<PunchCardsBean>>) {
        val cards = result.element.data?.punchCards
        // A non-success code or a missing list counts as a failed page: the server's message is
        // shown and the load-more footer marks the failure.
        if (result.element.code != ApiResponseHelper.SUCCESS || cards == null) {
            MyToastUtil.showError(this, result.element.msg)
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        // Example: a refresh sets ageId to Long.MAX_VALUE and the page replaces the rows, while
        // scrolling to a last card with id 512 sets ageId to 512 and the page is appended.
        if (ageId == Long.MAX_VALUE) adapter.setNewInstance(cards) else adapter.addData(cards)
        if (cards.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }

    fun showPunchCardError(e: Exception) {
        MyToastUtil.showError(this, e.message)
        adapter.loadMoreModule.loadMoreFail()
    }

    /** Makes the card on the server, shows it at the top of the list, and shares it if asked. */
    private fun punchCard(msg: PunchCardMsg, word: String, elapsedTime: Long, isShare: Boolean) {
        lifecycleScope.launch {
            try {
                // Only the request runs on IO; the rest of the coroutine, including the toasts,
                // runs on lifecycleScope's main thread.
                val result = withContext(Dispatchers.IO) { ApiHolder.getApi().punchCard(elapsedTime, word, isShare) }
                if (result.code != ApiResponseHelper.SUCCESS) {
                    MyToastUtil.showError(this@PunchCardActivity, result.msg)
                    return@launch
                }
                MyToastUtil.showSuccess(this@PunchCardActivity, "打卡成功")
                // Reloading from the newest puts the new card at the top; the share below starts
                // without waiting for that reload.
                loadPunchCards(Long.MAX_VALUE)
                if (isShare) shareCard(msg, elapsedTime, word)
            } catch (e: Exception) {
                showPunchCardError(e)
            }
        }
    }

    /** Likes the card on the server, or takes the like back, and shows its row so. */
    private fun starPunchCard(punchCardId: Long) {
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { ApiHolder.getApi().starPunchCard(punchCardId) }
                if (result.code != ApiResponseHelper.SUCCESS) {
                    MyToastUtil.showError(this@PunchCardActivity, result.msg)
                    return@launch
                }
                // The row is looked up by id after the response, because a refresh may have
                // replaced the list in the meantime; a card no longer shown is left alone.
                val position = adapter.data.indexOfFirst { it.punchCardId == punchCardId }
                if (position < 0) return@launch
                val card = adapter.data[position]
                // The toggle starts from the state shown. For example, isStar false with starCount
                // 3 becomes true with 4, and true with 4 becomes false with 3. The row is replaced
                // by a copy.
                adapter.setData(position, card.copy(isStar = !card.isStar, starCount = card.starCount + if (card.isStar) -1 else 1))
            } catch (e: Exception) {
                MyToastUtil.showError(this@PunchCardActivity, e.message)
            }
        }
    }

    private fun shareCard(msg: PunchCardMsg, elapsedTime: Long, word: String) {
        // Storage permission is asked for first; on denial PermissionDeniedAction.instance handles
        // it and nothing is shared.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onGranted {
            val cardTemple = Ref.ObjectRef<ConstraintLayout>().apply { element = findViewById(R.id.cl_punch_card_temple) }
            val shareLayout = Ref.ObjectRef<View>().apply { element = findViewById(R.id.ll_punch_card_share) }
            lifecycleScope.launch { shareCardAfterDelay(this@PunchCardActivity, cardTemple, shareLayout, msg, elapsedTime, word) }
        }.onDenied(PermissionDeniedAction.instance).start()
    }
}

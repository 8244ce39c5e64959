/*
 * Turns the lock that just ended into a shareable image. On the main thread it shows the loading
 * dialog, reveals the hidden card template and fills its share layout. After a pause it captures
 * that layout as a bitmap and opens the share board with it. Both blocks touch views, so each
 * switches to Dispatchers.Main. PunchCardActivity.shareCard launches it once storage permission is
 * granted.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.PunchCardMsg
import com.velnetec.offscreen.utils.ImageUtil
import com.velnetec.offscreen.utils.TimeUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The refs carry views the caller already found, and info supplies the lock number, image URL, day
 * count and total seconds shown on the card.
 */
suspend fun shareCardAfterDelay(
    activity: PunchCardActivity,
    cardTempleRef:Ref.ObjectRef<ConstraintLayout>,
    shareLayoutRef: Ref.ObjectRef<View>,
    info: PunchCardMsg,
    totalLength: Long,
    word: String
) {
    withContext(Dispatchers.Main) {
        activity.loadingDialog().showLoading()
        // The card template is made visible first so that it is laid out and drawn before the
        // bitmap capture.
        cardTempleRef.element.visibility = View.VISIBLE
        // Example: lockNumber 12 reads 第12次锁机.
        shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_lock_number).text = "第${info.lockNumber}次锁机"
        Glide.with(activity).load(info.imgUrl).into(shareLayoutRef.element.findViewById<ImageView>(R.id.iv_punch_card_img))
        // goOnLock is shown with a day suffix, so 5 gives 5天.
        shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_1_1).text = "${info.goOnLock}天"
        // totalLength is in milliseconds; for example, 90000 becomes 90 seconds before formatting.
        shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_2_1).text = TimeUtil.formatHHMMSimpleEn((totalLength / 1000).toInt())

        // info.totalLength is in seconds. Only the largest whole unit is shown and the rest is
        // dropped: 7300 gives "2h", 90 gives "1m", 45 gives "45s".
        if (info.totalLength / 60L / 60L > 0) {
            shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_3_1).text = "${info.totalLength / 60L / 60L}h"
        } else if (info.totalLength / 60L > 0L) {
            shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_3_1).text = "${info.totalLength / 60L}m"
        } else {
            shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_3_1).text = "${info.totalLength}s"
        }
        // An empty word falls back to the stored preference string.
        shareLayoutRef.element.findViewById<TextView>(R.id.tv_punch_card_word).text =
            if (word.isEmpty()) SPUtils.getInstance().getString("qwdfdsfdfdfdf", "") else word
    }
    // The one-second pause gives Glide time to load the image before the capture, but it does not
    // guarantee the image has arrived.
    delay(1000L)
    withContext(Dispatchers.Main) {
        // The capture reads the layout as it is drawn now, which is why the template was made
        // visible in the first block.
        val cardBitmap = ImageUtil.loadBitmapFromView(shareLayoutRef.element)
        val umImage = UMImage(activity, cardBitmap)
        // The same bitmap also serves as its own thumbnail.
        umImage.thumb = UMImage(activity, cardBitmap)
        val config = ShareBoardConfig()
        config.setIndicatorVisibility(false)
        // Only the image carries content: the text is empty, and the board lists these targets
        // plus a MORE entry.
        ShareAction(activity)
            .withMedia(umImage)
            .withText("")
            .setDisplayList(
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.MORE
            )
            .open(config)
        // The template is hidden again once the share board opens.
        cardTempleRef.element.visibility = View.GONE
        // Dismissed once the board opens, not when sharing ends.
        activity.loadingDialog().dismiss()
    }
}

/*
 * Shows a shareable card built from stored preferences: an image, a countdown to a target date, a
 * quote with its author, and today's weekday and date. onCreate reads everything once, using one
 * Calendar captured at creation, and wires two checkboxes that show or hide the QR block and the
 * countdown. The share button first asks for storage permission; on grant it renders the card
 * layout to a bitmap and opens the share board, and on denial StoragePermissionDeniedCallback
 * shows a toast. onActivityResult and onDestroy forward to the share SDK so its results arrive and
 * its state is released. Views are fetched through a lazily built id-to-view cache.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.velnetec.offscreen.BaseActivity;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;
import com.velnetec.offscreen.utils.ImageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ShareWordActivity extends BaseActivity {
    @NotNull
    private final List<String> weekDays = CollectionsKt.mutableListOf(new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"});
    @NotNull
    private final List<String> monthNames = CollectionsKt.mutableListOf(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
    /**
     * Maps view ids to views for _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    private HashMap viewCache;

    @NotNull
    public final List<String> getMonths() {
        return this.monthNames;
    }

    @NotNull
    public final List<String> getWeeks() {
        return this.weekDays;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so it can finish shares that returned through another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_share_word);
            ((ImageView) _$_findCachedViewById(R.id.iv_share_return)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ShareWordActivity.this.finish();
                }
            });
            // Captured once; the share text built later in the button listener uses this same
            // instant, not the time of the click.
            final Calendar calendar = Calendar.getInstance();
            Glide.with(this).load(SPUtils.getInstance().getString("erejkljkljkljkjkjkl", "")).into((ImageView) _$_findCachedViewById(R.id.iv_share_img));
            String destinyDate = SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj22", "07/07/2020");
            // Parsing yields local midnight of the stored date; a string not matching MM/dd/yyyy
            // throws ParseException, which leaves onCreate through the catch below.
            Date destinyTime = new SimpleDateFormat("MM/dd/yyyy").parse(destinyDate);
            long time = destinyTime.getTime();
            // seconds from the start of today to the target date
            long passSecond = ((time - calendar.getTime().getTime()) + (calendar.get(Calendar.HOUR_OF_DAY) * 1000 * 60 * 60) + (calendar.get(Calendar.MINUTE) * 1000 * 60) + (calendar.get(Calendar.SECOND) * 1000) + calendar.get(Calendar.MILLISECOND)) / 1000;
            // Example: target three days ahead, now 15:00; time minus now is 3 days less 15 h,
            // adding back the 15 h since midnight gives exactly 3 days, so passDay is 3 at any
            // hour. Each int product stays in range, the largest being 23 h as 82,800,000 ms.
            // Division truncates toward zero, so a target of yesterday gives -1.
            long passDay = ((passSecond / 60) / 60) / 24;
            // Positive, zero and negative counts pick three messages: days remaining, today, or
            // days passed, each naming a stored event with a fixed default.
            if (passDay > 0) {
                TextView tv_share_destiny = (TextView) _$_findCachedViewById(R.id.tv_share_destiny);
                tv_share_destiny.setText("距离" + SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj21", "高考") + "还剩" + passDay + "天");
            } else if (passDay == 0) {
                TextView tv_share_destiny = (TextView) _$_findCachedViewById(R.id.tv_share_destiny);
                tv_share_destiny.setText("今天" + SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj21", "高考"));
            } else {
                TextView tv_share_destiny = (TextView) _$_findCachedViewById(R.id.tv_share_destiny);
                // Negated so the elapsed count prints as a positive number.
                tv_share_destiny.setText(SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj21", "高考") + "已过去" + (passDay * (-1)) + "天");
            }
            TextView tv_share_word = (TextView) _$_findCachedViewById(R.id.tv_share_word);
            tv_share_word.setText(SPUtils.getInstance().getString("qwdfdsfdfdfdf", ""));
            TextView tv_share_author = (TextView) _$_findCachedViewById(R.id.tv_share_author);
            // The stored author name is shown after a dash prefix.
            tv_share_author.setText("——" + SPUtils.getInstance().getString("hgffdjfjghfghf", ""));
            TextView tv_share_week = (TextView) _$_findCachedViewById(R.id.tv_share_week);
            tv_share_week.setText(String.valueOf(this.weekDays.get(calendar.get(Calendar.DAY_OF_WEEK) - 1)));
            TextView tv_share_time = (TextView) _$_findCachedViewById(R.id.tv_share_time);
            // Same month, day, year text that the share action later sends as its text.
            tv_share_time.setText(this.monthNames.get(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.YEAR));
            ((CheckBox) _$_findCachedViewById(R.id.cb_show_qr)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The QR image and its caption label toggle together; GONE rather than
                    // INVISIBLE also frees their layout space.
                    if (isChecked) {
                        ImageView iv_share_qr = (ImageView) ShareWordActivity.this._$_findCachedViewById(R.id.iv_share_qr);
                        iv_share_qr.setVisibility(View.VISIBLE);
                        TextView textView6 = (TextView) ShareWordActivity.this._$_findCachedViewById(R.id.textView6);
                        textView6.setVisibility(View.VISIBLE);
                    } else {
                        ImageView iv_share_qr = (ImageView) ShareWordActivity.this._$_findCachedViewById(R.id.iv_share_qr);
                        iv_share_qr.setVisibility(View.GONE);
                        TextView textView6 = (TextView) ShareWordActivity.this._$_findCachedViewById(R.id.textView6);
                        textView6.setVisibility(View.GONE);
                    }
                }
            });
            ((CheckBox) _$_findCachedViewById(R.id.cb_show_destiny)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Only the countdown line is affected; the quote and date stay visible.
                    if (isChecked) {
                        TextView tv_share_destiny = (TextView) ShareWordActivity.this._$_findCachedViewById(R.id.tv_share_destiny);
                        tv_share_destiny.setVisibility(View.VISIBLE);
                    } else {
                        TextView tv_share_destiny = (TextView) ShareWordActivity.this._$_findCachedViewById(R.id.tv_share_destiny);
                        tv_share_destiny.setVisibility(View.GONE);
                    }
                }
            });
            ((MaterialButton) _$_findCachedViewById(R.id.btn_share_share)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Storage permission is requested on every tap; onGranted runs the share and
                    // onDenied shows the toast callback.
                    AndPermission.with(ShareWordActivity.this).runtime().permission(new String[][]{Permission.Group.STORAGE}).onGranted(new Action<List<String>>() {
                        @Override
                        public final void onAction(List<String> list) {
                            ConstraintLayout cl_share_card = (ConstraintLayout) ShareWordActivity.this._$_findCachedViewById(R.id.cl_share_card);
                            // The card container becomes one bitmap, used both as the shared image
                            // and as its thumbnail.
                            Bitmap cardBitmap = ImageUtil.Companion.loadBitmapFromView(cl_share_card);
                            UMImage uMImage = new UMImage(ShareWordActivity.this, cardBitmap);
                            uMImage.setThumb(new UMImage(ShareWordActivity.this, cardBitmap));
                            ShareBoardConfig config = new ShareBoardConfig();
                            // Hides the page indicator of the share board; the board lists a fixed
                            // set of share targets.
                            config.setIndicatorVisibility(false);
                            new ShareAction(ShareWordActivity.this).withMedia(uMImage).withText(ShareWordActivity.this.getMonths().get(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.YEAR)).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.MORE).open(config);
                        }
                    }).onDenied(StoragePermissionDeniedCallback.INSTANCE).start();
                }
            });
        } catch (Throwable throwable) {
            // Rethrows the original throwable, so a caller sees the ParseException or other
            // failure itself rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the share SDK's state for this activity before the activity itself is torn down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Does nothing when no lookup has happened yet; after clearing, each lookup calls
        // findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null reads as a miss, so an id absent from the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    // Rethrows a checked exception (such as the ParseException from parse) without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

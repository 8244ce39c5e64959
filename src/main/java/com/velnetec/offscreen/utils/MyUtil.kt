/*
 * Groups static helpers on a companion object. They check whether an app package is installed and
 * otherwise send the user to a market page or a web page, load white-list app icons into image
 * views off the main thread, and read a membership flag from SPUtils storage. They also open two
 * SharedPreferences stores, show and hide a ProgressDialog, and build an amount-picking dialog.
 * That dialog reads the last saved amount from SPUtils, highlights the matching option and lets
 * click handlers change a local amount. On OK it writes the amount back under the same key and
 * puts it in the caller's TextView. Every option handler calls initYuanColor before highlighting,
 * so one option at a time looks selected.
 */
package com.velnetec.offscreen.utils

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.velnetec.offscreen.R
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import kotlinx.android.synthetic.main.content_unlock_money_dialog.view.*

class MyUtil {
    // Companion members are reached as MyUtil.x() without an instance, so the flag below is one
    // shared value for the whole process.
    companion object {
        /**
         * Cleared both by the dialog's onDismiss callback and by the OK handler, so any close of
         * the amount dialog leaves it false.
         */
        var isVipDialogShowing: Boolean = false
        /**
         * File name of the private store that getSP opens. It is separate from the default
         * preferences behind getSettingSP.
         */
        const val SP_NAME = "offscreen"
        /**
         * Returns true only when getPackageInfo finds the package. Otherwise each fallback runs
         * only if the previous startActivity threw: first a market details URI, then browserUrl,
         * then just a toast. False is returned even when a market or browser page did open.
         */
        fun checkPackageInstalled(
            context: Context,
            packageName: String,
            browserUrl: String
        ): Boolean {
            try {
                // Flags 0 ask for no extra info; the call only tests existence and throws
                // NameNotFoundException when the package is absent.
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    ToastUtils.showLong("请先到应用市场安装支付软件")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=$packageName")
                    // Throws ActivityNotFoundException when no app handles market: URIs, which
                    // moves control to the browser branch below.
                    context.startActivity(intent)
                } catch (nomarket: Exception) {
                    try {//打开网页
                        ToastUtils.showLong("请先到官网安装支付软件")
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(browserUrl)
                        context.startActivity(intent)
                    } catch (nobrowser: Exception) {
                        ToastUtils.showLong("您的手机上没有没有应用市场也没有浏览器，我也是醉了，你去想办法安装吧")
                    }
                }
                // Callers get false even though a store or web page may now be in front, so they
                // should not go on to use the package.
                return false
            }
            return true
        }

        /**
         * 加载白名单中第 index 个应用的图标，超出 maxNum 时最后一格显示更多
         */
        public fun loadIcon(context: Context, imageView: ImageView, index: Int, whiteList: MutableList<WhiteApp>, maxNum:Int) {
                // Worked case with maxNum 5 and a 7-item list: indices 0 to 3 load icons and index
                // 4 shows the more icon. With exactly 5 items, index 4 loads the fifth icon,
                // because size is not greater than maxNum.
                if (whiteList.size > index) {
                    if (index == maxNum - 1 && whiteList.size > maxNum) {
                        imageView.setImageResource(R.drawable.ic_more_app)
                    } else {
                        // The package manager lookup runs on a new background thread per call;
                        // only the result is handed back to the view.
                        Thread(
                            Runnable {
                                // Any lookup failure, such as an uninstalled package, is
                                // swallowed, so the view keeps whatever drawable it had before.
                                try {
                                    val icon = context.packageManager
                                        .getApplicationIcon(whiteList[index].pkg)
                                    // post runs the lambda on the view's UI thread, where view
                                    // changes must happen.
                                    imageView.post { imageView.setImageDrawable(icon) }
                                } catch (e: Exception) {
                                }
                            }
                        ).start()
                    }
                } else {
                    // An empty list shows a placeholder in the first slot, and every later slot is
                    // blank.
                    if (index == 0) {
                        imageView.setImageResource(R.drawable.ic_none)
                    } else {
                        // Clearing to null removes an icon left from an earlier, longer list.
                        imageView.setImageDrawable(null)
                    }
                }

        }
        public fun isVIP(context: Context): Boolean {
            // Reads an int from the default SPUtils store, 0 when absent; the values 1 and 2 mean
            // VIP with no further checks.
            return when (SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0)) {
                1 -> true
                2 -> true
                else -> {
                    // Any other value grants VIP only when both booleans are true; a missing key
                    // reads as false.
                    val starVip = SPUtils.getInstance().getBoolean("starvip", false)
                    val popularizeMode = SPUtils.getInstance().getBoolean("popularizeMode", false)
                    if (starVip && popularizeMode) {
                        true
                    } else {
                        false
                    }
                }
            }
        }
        /**
         * Private mode, so only this app's uid can read the file.
         */
        public fun getSP(context: Context): SharedPreferences {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }
        /**
         * Returns the app-wide default preferences file, the one preference screens read and
         * write.
         */
        public fun getSettingSP(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }
        /**
         * Exceptions from show, such as a window token that is no longer valid, are swallowed, so
         * the caller continues without a dialog.
         */
        public fun showDialog(dialog: ProgressDialog, message: String) {
            try {
                dialog.setCancelable(true)
                dialog.setMessage(message)
                dialog.show()
            } catch (e: Exception) {
            }
        }

        /**
         * Accepts null and does nothing when the dialog is already hidden; errors from dismissing
         * a detached window are swallowed.
         */
        fun hideDialog(dialog: ProgressDialog?) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
        /**
         * 选择支付金额的dialog
         */
        fun forceShowChooseMoneyDialog(context: Context, textView:TextView) {
            // Defaults to 5 when nothing is saved, so the first opening highlights the 5 option.
            // The var is captured and changed by the click lambdas below.
            var money = SPUtils.getInstance().getInt("jhjkhjkh4jkh4jkh4jkh4", 5)
            // Inflated without a parent and handed to customView, so the listeners set here act on
            // the same views the dialog shows.
            val view =
                LayoutInflater.from(context).inflate(R.layout.content_unlock_money_dialog, null)
            // Preselects from the saved amount. The values 0, 2, 5, 10, 20, 50 and 100 highlight
            // their option. Any other value, for example 37, highlights the custom field and fills
            // it with 37.
            when (money) {
                0 -> {
                    view.findViewById<TextView>(R.id.tv_0yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_0yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                2 -> {
                    view.findViewById<TextView>(R.id.tv_2yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_2yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                5 -> {
                    view.findViewById<TextView>(R.id.tv_5yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_5yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                10 -> {
                    view.findViewById<TextView>(R.id.tv_10yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_10yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                20 -> {
                    view.findViewById<TextView>(R.id.tv_20yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_20yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                50 -> {
                    view.findViewById<TextView>(R.id.tv_50yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_50yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                100 -> {
                    view.findViewById<TextView>(R.id.tv_100yuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.tv_100yuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                }
                else -> {
                    view.findViewById<EditText>(R.id.et_customyuan).setTextColor(
                        context.getColorFromTheme(
                            R.attr.custom_attr_app_fg
                        )
                    )
                    view.et_customyuan.background =
                        context.resources.getDrawable(R.drawable.shape_yuan_primary)
                    // The prefilled text is what OK parses later, so reopening keeps a custom
                    // amount unless the user taps another option.
                    view.et_customyuan.setText(money.toString())
                }
            }



            // Each preset handler runs in the same order: set money, reset all options to grey,
            // then highlight itself. Resetting after the highlight would erase it.
            view.tv_0yuan.setOnClickListener {
                money = 0
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_0yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_0yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_2yuan.setOnClickListener {
                money = 2
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_2yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_2yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_5yuan.setOnClickListener {
                money = 5
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_5yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_5yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_10yuan.setOnClickListener {
                money = 10
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_10yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_10yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_20yuan.setOnClickListener {
                money = 20
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_20yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_20yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_50yuan.setOnClickListener {
                money = 50
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_50yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_50yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            view.tv_100yuan.setOnClickListener {
                money = 100
                initYuanColor(context, view)
                view.findViewById<TextView>(R.id.tv_100yuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.tv_100yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }
            // Tapping the custom field sets money to 6 and empties the text. If OK is then pressed
            // with the field still empty, 6 is the amount saved.
            view.et_customyuan.setOnClickListener {
                money = 6
                initYuanColor(context, view)
                view.et_customyuan.setText("")
                view.findViewById<EditText>(R.id.et_customyuan).setTextColor(
                    context.getColorFromTheme(
                        R.attr.custom_attr_app_fg
                    )
                )
                view.et_customyuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_primary)
            }


            // onDismiss also runs for back-press and outside-touch cancels, which cancelable(true)
            // allows, so the flag is cleared on those paths too.
            val chooseMoneyDialog = MaterialDialog(context)
                .customView(
                    R.layout.content_unlock_money_dialog,
                    view,
                    false
                )
                .cancelable(true)
                .onDismiss { isVipDialogShowing = false }
            // When the field text, trimmed, is non-empty and not "0", it is parsed and any value
            // from 0 to 999 is kept. For example "37" saves 37 and "00" saves 0. "1500" or "abc"
            // shows a toast and returns, leaving the dialog open and nothing saved.
            view.tv_yuan_dialog_ok.setOnClickListener {
                if (view.et_customyuan.text.trim()
                        .isNotEmpty() && !view.et_customyuan.text.trim().toString()
                        .equals("0")
                ) {
                    try {
                        val num =
                            Integer.parseInt(view.et_customyuan.text.trim().toString())
                        if (num >= 0 && num < 1000) {
                            money = Integer.parseInt(view.et_customyuan.text.trim().toString())
                        } else {
                            ToastUtils.showShort("请设置1-500元")
                            return@setOnClickListener
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort("请设置1-500元")
                        return@setOnClickListener
                    }
                } else {
                    // Here the field is empty or exactly "0", so money keeps the option last
                    // chosen. Parsing "" throws, and 0 is outside 1..499, so this block never
                    // changes money.
                    if (money != 0) {
                        try {
                            if (Integer.parseInt(view.et_customyuan.text.trim().toString()) in 1..499) {
                                money = Integer.parseInt(view.et_customyuan.text.trim().toString())
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Writes back under the key read at the top, so the next opening preselects this
                // amount.
                SPUtils.getInstance().put("jhjkhjkh4jkh4jkh4jkh4",  money)
                // The caller's TextView is updated directly, for example with a 10 inside the
                // fixed Chinese prefix and suffix when 10 is chosen.
                textView.setText("支付" +  money + "元")
                isVipDialogShowing = false
                chooseMoneyDialog.dismiss()
            }
            // Styling and show come after every listener is attached, so taps work from the first
            // frame.
            chooseMoneyDialog.cornerRadius(8f)
            chooseMoneyDialog.show()
        }
        /**
         * Resets all seven options to the grey style and empties the custom field back to its
         * hint, so a tapped preset is the amount that OK saves.
         */
        fun initYuanColor(context: Context, v: View) {
            // Each preset gets the theme's text_4 colour attribute and the grey shape, the reverse
            // of the primary style the handlers apply.
            v.findViewById<TextView>(R.id.tv_0yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_0yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_2yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_2yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_5yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_5yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_10yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_10yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_20yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_20yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_50yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_50yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<TextView>(R.id.tv_100yuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            v.tv_100yuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)

            v.findViewById<EditText>(R.id.et_customyuan).setTextColor(
                    context.getColorFromTheme(R.attr.custom_attr_app_text_4)
            )
            // The custom field is reset along with the presets, so it never stays highlighted
            // after another option is tapped.
            v.et_customyuan.background =
                    context.resources.getDrawable(R.drawable.shape_yuan_grey)
            v.et_customyuan.setHint("自定义")
            v.et_customyuan.setText("")
        }
    }
}

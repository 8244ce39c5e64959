/*
 * Clears the signed-in account's local data on logout: it removes seven stored preference keys,
 * empties five database tables and sets five long values back to 0L, then signs the profile off in
 * the analytics library. It must be called from a coroutine.
 */
package com.velnetec.offscreen.utils

import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.MyApp
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.umeng.analytics.MobclickAgent

suspend fun logoutAll() {
    SPUtils.getInstance().remove("jlkjlijidsajlkjds")
    SPUtils.getInstance().remove("gjhggkgggkjkjhkj")
    SPUtils.getInstance().remove("jmhkjhkvmvgbdhtfj")
    SPUtils.getInstance().remove("jmhkjhktygjhjkhj")
    SPUtils.getInstance().remove("jmhhjhjhjkhjkhjkhjkhjkhj")
    SPUtils.getInstance().remove("jsjskskdkdjeud")
    SPUtils.getInstance().remove("jkjkljkljkljkjk2jkl2jklj2")
    val db = AppDatabase.getDatabase(MyApp.appContext())
    db.fastDao().deleteAll()
    db.tomatoDao().deleteAll()
    db.scheduleDao().deleteAll()
    db.whiteAppDao().deleteAll()
    db.appLimitDao().deleteAll()
    // Each of these keys ends in the name of one table just emptied (white, fast, tomato,
    // schedule, applimit); they are written as 0L rather than removed.
    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjwhite", 0L)
    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjfast", 0L)
    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjtomato", 0L)
    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjschedule", 0L)
    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjapplimit", 0L)
    MobclickAgent.onProfileSignOff()
}

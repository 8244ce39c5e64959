/*
 * Handles taps on the lock window's apps button. The first tap inflates the apps page, wires its
 * buttons and fills a grid with the window's running white apps, while later taps only reload that
 * list. Tapping a grid item launches its package using one of two start calls, picked by a
 * persisted boolean. A main-thread coroutine then polls the foreground package, and if the target
 * never shows up it flips that boolean and launches once more. State lives on the shared
 * LockFloatWindow (initViewApps, adapter, shouldShowDeny, runningWhiteAppList), and every tap ends
 * by switching the window to the apps page.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfoAdapter
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.utils.UsageUtil
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.getAppName
import com.velnetec.offscreen.utils.isSystemWhiteApp
import com.velnetec.offscreen.utils.startActivityCompatible
import com.velnetec.offscreen.utils.startActivityForVIVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The else branch in onClick uses window.adapter, which only an earlier first-open pass assigns.
 */
internal class LockViewAppsClickListener(
    private val containerLayout: View, private val window: LockFloatWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Views and listeners are set up only on the first open; later opens refill the app list,
        // which changes from lock to lock.
        if (!window.initViewApps) {
            // A ViewStub can be inflated only once, because it leaves its parent, so the
            // initViewApps guard keeps this call from running twice.
            containerLayout.findViewById<ViewStub>(R.id.cl_lock_view_apps).inflate()

            containerLayout.findViewById<Button>(R.id.btn_lock_view_upload_to_official).apply {
                setOnClickListener {
                    // Both buttons clear shouldShowDeny. This one also posts an empty string on
                    // the "uploadDeny" bus channel for its observers.
                    window.shouldShowDeny = false
                    LiveEventBus.get("uploadDeny", String::class.java).post("")
                }
            }
            containerLayout.findViewById<Button>(R.id.btn_lock_view_ok_2).apply {
                setOnClickListener {
                    window.shouldShowDeny = false
                }
            }

            val recyclerView = containerLayout.findViewById<RecyclerView>(R.id.rv_lock_view_apps)

            // The span count is fixed at first open, so a later orientation change keeps the
            // original column count.
            val spanCount = if (CheckService.isPortrait()) {
                5
            } else {
                7
            }
            recyclerView.layoutManager = GridLayoutManager(containerLayout.context.applicationContext, spanCount)

            // The adapter starts empty and is kept on the window so that later opens can refill
            // it.
            window.adapter = AppInfoAdapter(R.layout.item_service_white, mutableListOf())
            window.adapter.setOnItemClickListener { adapter, view, position ->
                val pkg = (adapter.data[position] as AppInfo).pkg
                if (SPUtils.getInstance().getBoolean("hjh3q43lj4lwerj3l4ssjlk3j54lkj", false)) {
                    containerLayout.context.startActivityForVIVO(pkg)
                } else {
                    containerLayout.context.startActivityCompatible(pkg)
                }
                // delay suspends the coroutine on the main thread instead of blocking it, so the
                // window stays responsive while polling.
                GlobalScope.launch(Dispatchers.Main) {
                    // 最小检测时间为3秒，但在首页要停留至少5秒
                    val sinceHomeClick = System.currentTimeMillis() - CheckService.lastClickHomeTime
                    // Example: home was clicked 7000 ms ago, so sinceHomeClick is at least 5000,
                    // homeWaitLeft is 0 and the poll lasts only 3 s.
                    val homeWaitLeft = if (sinceHomeClick < 5000) {
                        (5000 - sinceHomeClick)
                    } else {
                        0L
                    }

                    val startTime = System.currentTimeMillis()
                    var notLaunched = true
                    // The poll lasts 3 s plus whatever is left of 5 s since the last home click,
                    // checking every 100 ms. Example: home was clicked 1200 ms ago, so homeWaitLeft =
                    // 3800 and polling runs up to 6800 ms.
                    while (System.currentTimeMillis() - startTime < 3000 + homeWaitLeft) {
                        // The foreground package is read again on every 100 ms pass.
                        val topPkg = UsageUtil.getTopPkgInfo(containerLayout.context.applicationContext)
                        if (topPkg.pkgName == pkg) {
                            notLaunched = false
                            break
                        }
                        // Another system white app reaching the foreground also ends the poll as a
                        // success, so no retry follows.
                        if (topPkg.isSystemWhiteApp()) {
                            notLaunched = false
                            break
                        }
                        delay(100)
                    }
                    // notLaunched stays true only if neither the target package nor a system white app
                    // reached the foreground in time. The stored boolean is then flipped and
                    // persisted, so the one retry and all later taps use the other launch call.
                    if (!notLaunched) {
                        return@launch
                    }
                    // 应用未切到前台，切换启动方式后重新启动
                    val forVivo = SPUtils.getInstance().getBoolean("hjh3q43lj4lwerj3l4ssjlk3j54lkj", false)
                    SPUtils.getInstance().put("hjh3q43lj4lwerj3l4ssjlk3j54lkj", !forVivo)
                    if (SPUtils.getInstance().getBoolean("hjh3q43lj4lwerj3l4ssjlk3j54lkj", false)) {
                        containerLayout.context.startActivityForVIVO(pkg)
                    } else {
                        containerLayout.context.startActivityCompatible(pkg)
                    }
                }
            }
            // Each running white app becomes an AppInfo whose icon and name are looked up from its
            // package, with the last argument always true.
            val appInfos = mutableListOf<AppInfo>()
            for (info in window.runningWhiteAppList) {
                appInfos += AppInfo(info.pkg, info.mainActivity, info.pkg.getAppIcon(), info.pkg.getAppName(), true)
            }
            // setNewInstance replaces the adapter's whole data list.
            window.adapter.setNewInstance(appInfos)
            recyclerView.adapter = window.adapter

            // These two handlers are passed as existing instances rather than built per window.
            containerLayout.findViewById<Button>(R.id.btn_lock_view_never_show).setOnClickListener(
                LockFloatWindowNeverShowClickListener
            )
            containerLayout.findViewById<Button>(R.id.btn_lock_view_ok).setOnClickListener(
                LockFloatWindowOkClickListener
            )
            // The flag is set only after all wiring, so every later tap takes the refresh branch.
            window.initViewApps = true
        } else {
            // Icons and names are looked up again for every entry on each open.
            window.adapter.setNewInstance(window.runningWhiteAppList.map { AppInfo(it.pkg, it.mainActivity, it.pkg.getAppIcon(), it.pkg.getAppName(), true) }.toMutableList())
        }
        // This runs after either branch, so the page appears whether it was just built or only
        // refreshed.
        window.changePage(R.id.cl_lock_view_apps_inflate, R.id.linear_lock_view_apps)
    }
}

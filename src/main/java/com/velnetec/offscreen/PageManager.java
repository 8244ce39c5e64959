package com.velnetec.offscreen;

import android.app.Activity;

import java.util.Map;

/**
 * Android activity页面生命周期管理
 */

public interface PageManager {
    /**
     * Pages are added as objects but removed by name.
     */
    void addPage(Page page);

    void removePage(String pageName);

    Page getPage(Activity activity, String category);

    /**
     * Returns every page of one activity, keyed by string.
     */
    Map<String, Page> getPages(Activity activity);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);

    void clear();

    void registerPageClass(Class<? extends Page> pageClass);

    void addListener(PageListener listener);

    void reset();

    void attach(Activity activity);

    void detach(Activity activity);

    void release();
}

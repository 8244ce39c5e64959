/*
 * Runs once per process, before any screen or service. It stores itself as the static context,
 * initialises utilcode, opens the database eagerly and starts SyncListener.
 */
package com.velnetec.offscreen

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.velnetec.offscreen.mvvm.model.db.AppDatabase

/**
 * The application. It keeps its context for code that has none at hand, starts utilcode and builds
 * the database that the screens and the lock service share.
 */
class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned before the other calls, so anything they reach can read appContext. Reading it
        // before this line throws UninitializedPropertyAccessException.
        context = this
        Utils.init(this)
        AppDatabase.getDatabase(this)
        SyncListener.start()
        // Umeng (its stand-in) and the event bus work without setup.
    }

    companion object {
        lateinit var context: Context
            private set

        @JvmStatic
        fun appContext(): Context = context
    }
}

/*
 * Gives the screens one ViewModelProvider.Factory that builds each known view model with what it
 * needs. A new factory object is made on every call. Every alias below returns provideFactory's
 * result, so adding a view model needs only a new branch in create.
 */
package com.velnetec.offscreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetec.offscreen.mvvm.model.db.AppDatabase

/**
 * Builds the view models with their repositories. The screens ask for the factory under many
 * names, and some names serve several view models, so each name gives the one factory that builds
 * whichever view model is asked for.
 */
object ViewModelFactories {

    fun provideFactory(context: Context): ViewModelProvider.Factory {
        // Only the application context is captured, so a factory kept by a view model does not
        // keep an Activity alive.
        val appContext = context.applicationContext
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                // Each call builds a new LockRepository.
                TomatoViewModel::class.java -> TomatoViewModel(LockRepository(appContext))
                LoginViewModel::class.java -> LoginViewModel(LoginRepository.getInstance(appContext))
                // VipViewModel is a typealias of VIPViewModel, so requests made under either name
                // end up here.
                VIPViewModel::class.java -> VIPViewModel(VipRepository())
                AccountViewModel::class.java -> AccountViewModel()
                RoomViewModel::class.java -> RoomViewModel()
                AnalyzeViewModel::class.java -> AnalyzeViewModel(UsageRepository.obtain(appContext), OffTimeRepository())
                // One database instance supplies both DAOs, so the two repositories work on the
                // same database.
                MonitorViewModel::class.java -> AppDatabase.getDatabase(appContext).let { db ->
                    MonitorViewModel(DayLimitRepository(db.planDao()), AppLimitRepository(db.appLimitDao()), UsageRepository.obtain(appContext))
                }
                else -> throw IllegalArgumentException("Unknown view model $modelClass")
            } as T
        }
    }

    /**
     * Each alias returns a separate but identical factory; screens may call whichever name they
     * use.
     */
    fun provideAnalyzeViewModelFactory(context: Context) = provideFactory(context)
    fun provideMonitorViewModelFactory(context: Context) = provideFactory(context)
    fun provideTomatoViewModelFactory(context: Context) = provideFactory(context)
    fun provideLockViewModelFactory(context: Context) = provideFactory(context)
    fun provideViewModelFactory(context: Context) = provideFactory(context)
    fun provideLoginViewModelFactory(context: Context) = provideFactory(context)
    fun createFactory(context: Context) = provideFactory(context)
    fun getFactory(context: Context) = provideFactory(context)
    fun getViewModelFactory(context: Context) = provideFactory(context)
    fun loginFactory(context: Context) = provideFactory(context)
    fun loginViewModelFactory(context: Context) = provideFactory(context)
    fun vipViewModelFactory(context: Context) = provideFactory(context)
    fun accountFactory(context: Context) = provideFactory(context)
}

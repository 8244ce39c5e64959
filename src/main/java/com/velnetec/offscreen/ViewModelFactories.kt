package com.velnetec.offscreen

import android.content.Context
import androidx.lifecycle.ViewModelProvider

/**
 * The room screens' factories until branch vm's ViewModelFactories lands; take that one on merge.
 */
object ViewModelFactories {
    fun getViewModelFactory(context: Context): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    fun getFactory(context: Context): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}

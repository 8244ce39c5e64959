/*
 * Runs the setup hooks in a fixed order each time a view is created: initView, initViews,
 * initListeners, then observeData. lazyInit runs once per view, on the next onResume.
 */
package com.velnetec.offscreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The base of the tab pages. Once the view exists it runs the hooks that set the page up; lazyInit
 * runs on the first resume after that, when the page is first shown.
 */
abstract class BaseFragment : Fragment() {
    private var lazyInitDone = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here, so a page whose view is torn down and rebuilt runs lazyInit again for the
        // new view.
        lazyInitDone = false
        initView()
        initViews()
        initListeners()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            lazyInitDone = true
            lazyInit()
        }
    }

    open fun initView() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun observeData() {}

    open fun lazyInit() {}
}

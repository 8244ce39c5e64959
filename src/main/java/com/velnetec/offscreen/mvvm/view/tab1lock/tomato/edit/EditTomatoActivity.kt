/*
 * Edits one Tomato object in place. onCreate copies its fields into the form, and save copies them
 * back, checks them and writes the plan with its allowed-app list through the view model. A new
 * plan goes to createTomatoWithSub. For an existing plan, apps removed from its list are deleted
 * first and the rest are renumbered before updateTomatoWithSub runs. The screen closes only after
 * the view model's running jobs finish.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.tomato.edit

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.TomatoWhiteBottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Creates a pomodoro plan, or edits the one in the extra "tomatoWithSub": its title, lengths and
 * count, and either the global allowed apps or its own, chosen in TomatoWhiteBottomSheetDialogFragment.
 */
class EditTomatoActivity : BaseActivity() {
    private val viewModel by viewModels<LockViewModel> { ViewModelFactories.provideLockViewModelFactory(this) }
    /**
     * Null means a new plan is being created.
     */
    private var editing: TomatoWithSub? = null
    /**
     * One list shared with the bottom sheet, which edits it in place.
     */
    private val whiteList = ArrayList<WhiteApp>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_tomato)
        editing = intent.getParcelableExtra("tomatoWithSub")
        // A new plan starts with 25 work, 5 rest and 4 pomodoros; its long-rest values keep
        // Tomato's own defaults.
        val tomato = editing?.tomato ?: Tomato(title = "番茄", tomatoWorkLength = 25, tomatoRestLength = 5, tomatoCount = 4)
        editing?.let { whiteList.addAll(it.whiteList) }
        field(R.id.et_tomato_title).setText(tomato.title)
        field(R.id.et_tomato_work_length).setText(tomato.tomatoWorkLength.toString())
        field(R.id.et_tomato_rest_length).setText(tomato.tomatoRestLength.toString())
        field(R.id.et_tomato_count).setText(tomato.tomatoCount.toString())
        field(R.id.et_tomato_long_rest_per_count).setText(tomato.tomatoLongRestPerCount.toString())
        field(R.id.et_tomato_long_rest_length).setText(tomato.tomatoLongRestLength.toString())
        findViewById<CheckBox>(R.id.cb_tomato_white_global).isChecked = tomato.lockConfig.whiteFollowGlobal
        showWhiteCount()

        findViewById<Button>(R.id.btn_tomato_white).setOnClickListener {
            val sheet = TomatoWhiteBottomSheetDialogFragment(whiteList)
            sheet.setListener(object : TomatoWhiteBottomSheetDialogFragment.OnListChangedListener {
                override fun onListChanged() = showWhiteCount()
            })
            sheet.show(supportFragmentManager, "TomatoWhiteBottomSheetDialogFragment")
        }
        findViewById<Button>(R.id.btn_tomato_save).setOnClickListener {
            tomato.title = field(R.id.et_tomato_title).text.toString()
            tomato.tomatoWorkLength = number(R.id.et_tomato_work_length)
            tomato.tomatoRestLength = number(R.id.et_tomato_rest_length)
            tomato.tomatoCount = number(R.id.et_tomato_count)
            tomato.tomatoLongRestPerCount = number(R.id.et_tomato_long_rest_per_count)
            tomato.tomatoLongRestLength = number(R.id.et_tomato_long_rest_length)
            tomato.lockConfig.whiteFollowGlobal = findViewById<CheckBox>(R.id.cb_tomato_white_global).isChecked
            // Only the title, work length and count are checked, so rest and long-rest values of 0
            // pass. Example: an empty work field reads as 0 and is refused, while an empty rest
            // field reads as 0 and is kept.
            if (tomato.title.isEmpty() || tomato.tomatoWorkLength <= 0 || tomato.tomatoCount <= 0) {
                ToastUtils.showShort("请填写名称、工作时长和番茄个数")
                return@setOnClickListener
            }
            // A local copy lets the compiler treat the field as non-null in the else branch.
            val editing = editing
            if (editing == null) {
                viewModel.createTomatoWithSub(TomatoWithSub(tomato, whiteList))
            } else {
                // Apps taken off the plan's own list are deleted, the others saved in their order.
                editing.whiteList.filter { old -> whiteList.none { it.id == old.id } }.forEach { viewModel.deleteGlobalWhiteApp(it) }
                // Example: the third app in the list gets trend 2 and the plan's tomatoIndexId. A
                // new plan's apps are passed without this step.
                whiteList.forEachIndexed { index, app ->
                    app.tomatoIndexId = tomato.tomatoIndexId
                    app.trend = index
                }
                viewModel.updateTomatoWithSub(TomatoWithSub(tomato, whiteList))
            }
            // The writes run in this screen's view model, which its end would cancel: it ends once they are done.
            lifecycleScope.launch { viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll(); finish() }
        }
    }

    private fun field(id: Int) = findViewById<EditText>(id)

    /**
     * Blank or non-numeric text gives 0.
     */
    private fun number(id: Int) = field(id).text.toString().toIntOrNull() ?: 0

    private fun showWhiteCount() {
        // Only the count is shown.
        findViewById<TextView>(R.id.tv_tomato_white_count).text = "${whiteList.size}"
    }
}

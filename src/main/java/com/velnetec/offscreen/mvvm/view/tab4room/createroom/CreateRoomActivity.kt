/*
 * Builds the kind tabs from the all-rooms tab positions. When create is tapped, it reads the
 * trimmed name and the selected tab and passes both to the view model, with an empty third
 * argument. The answer comes back through createdRoomLiveData: state 0 closes the screen, and any
 * other state keeps it open with a failure toast.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.createroom

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.RoomViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.view.tab4room.allroom.RoomTabTitleSetter

/**
 * Makes a study room of the name typed and the kind picked; the server draws its cover. The user
 * becomes its first member and the screen closes.
 */
class CreateRoomActivity : BaseActivity() {

    private val viewModel: RoomViewModel by viewModels { ViewModelFactories.getFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_room)
        val typeTabs = findViewById<TabLayout>(R.id.tab_room_type)
        // The kinds are the all-rooms tabs 2 to 8, titled as there.
        for (position in KIND_TABS) {
            // Each tab is titled by RoomTabTitleSetter for its all-rooms position, so tab 0 here
            // carries the title of all-rooms position 2.
            typeTabs.addTab(typeTabs.newTab().also { RoomTabTitleSetter.INSTANCE.onConfigureTab(it, position) })
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<MaterialButton>(R.id.btn_create_room).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_room_name).text.toString().trim()
            // The selected tab indexes KIND_TYPES directly: the first tab (all-rooms position 2)
            // sends type 1 and the third sends 17. TabLayout selects the first tab added, so a
            // kind is picked from the start.
            viewModel.createRoom(name, KIND_TYPES[typeTabs.selectedTabPosition], "")
        }
        viewModel.createdRoomLiveData.observe(this) {
            if (it.state == 0) {
                ToastUtils.showShort(R.string.room_created)
                finish()
            } else {
                ToastUtils.showShort(R.string.room_create_failed)
            }
        }
    }

    companion object {
        /**
         * Seven positions, matching the seven entries of KIND_TYPES one to one and in order.
         */
        private val KIND_TABS = 2..8

        /** The room type of each kind tab, as RoomItemFragment maps those tabs. */
        private val KIND_TYPES = intArrayOf(1, 2, 17, 3, 5, 4, 6)
    }
}

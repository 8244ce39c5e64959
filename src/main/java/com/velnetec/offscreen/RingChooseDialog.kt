/*
 * Lets the user pick one of seven bundled notification sounds, or none, and plays each choice as a
 * looping preview. When the user confirms, the chosen index goes to a listener. onCreate prepares
 * one MediaPlayer per sound on an IO coroutine and hands them all to the main thread at once, then
 * sets loaded. Until that hand-over, choices are recorded but not previewed. setRingIndex must run
 * before the view is created for the preset to be checked, and onDestroy releases every
 * handed-over player.
 */
package com.velnetec.offscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.velnetec.offscreen.utils.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选择铃声对话框
 */
class RingChooseDialog : DialogFragment {
    private lateinit var rootView:View

    /**
     * Filled only on the main thread, and only after all sounds are prepared; players[i] plays
     * ringResIds[i], so ring index n uses players[n - 1].
     */
    private val players = ArrayList<MediaPlayer>()
    /**
     * The order of these ids fixes the ring numbers, so ring1_ding is index 1 and ring7_box is
     * index 7.
     */
    private val ringResIds:MutableList<Int> = ArrayList()
    // ringIndex 为 0 时不播放铃声，1 起对应 players 中的第 ringIndex 个
    private var ringIndex:Int = 0
    /**
     * Becomes true in the same main-thread block that fills players, so playRing never indexes an
     * empty list.
     */
    private var loaded = false

    /**
     * At most one host is set, by the matching constructor; with the no-argument constructor both
     * stay null and showDialog shows nothing.
     */
    private var hostActivity:AppCompatActivity? = null
    private var hostFragment:Fragment? = null
    private var listener:RingSelectListener? = null

    constructor()
    constructor(activity: AppCompatActivity) {
        this.hostActivity = activity
    }
    constructor(fragment: Fragment) {
        this.hostFragment = fragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ringResIds.add(R.raw.ring1_ding)
        ringResIds.add(R.raw.ring2_dong)
        ringResIds.add(R.raw.ring3_complete)
        ringResIds.add(R.raw.ring4_clear)
        ringResIds.add(R.raw.ring5_piano)
        ringResIds.add(R.raw.ring6_kanoon)
        ringResIds.add(R.raw.ring7_box)


        // The application context is taken here because requireContext() would throw if called
        // from the coroutine after the fragment detaches.
        val context = requireContext().applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            // The players are handed over on the main thread, the only one that reads players; a
            // dialog closed before that releases the ones loaded.
            val loading = ArrayList<MediaPlayer>()
            try {
                // If setDataSource or prepare throws, the loop ends, finally releases every player
                // created so far, and loaded stays false.
                for (i in ringResIds.indices) {
                    val player = MediaPlayer()
                    loading.add(player)
                    player.setDataSource(context, UriUtil.res2Uri(ringResIds[i]))
                    player.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                    )
                    // Looping keeps a preview sounding until another choice pauses it or onDestroy
                    // stops it.
                    player.isLooping = true
                    player.prepare()
                }
                withContext(Dispatchers.Main) {
                    players.addAll(loading)
                    // Emptying loading after the hand-over keeps finally from releasing players
                    // that players now owns.
                    loading.clear()
                    loaded = true
                }
            } finally {
                loading.forEach { it.release() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background leaves only the inflated layout's own background
        // visible around the content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootView = inflater.inflate(R.layout.dialog_ring_choose, container, false)
        return rootView
    }

    private fun playRing(index: Int) {
        // Before the players are loaded the choice is kept, and only its preview is skipped.
        if (!loaded) {
            ToastUtils.showShort("铃声加载中，请稍候...")
            return
        }
        // Pausing every playing player first keeps at most one preview audible, so index 0 just
        // silences the preview.
        players.forEach {
            if (it.isPlaying)
                it.pause()
        }
        if (index>0)
            // Index 1..7 maps to players[0..6]; for example, index 3 starts the ring3_complete
            // player from where it was paused.
            players[index-1].start()
    }

    override fun onDestroy() {
        // Only handed-over players are here; players still loading are released by the coroutine's
        // finally when lifecycleScope is cancelled.
        players.forEach {
            it.stop()
            it.release()
        }
        super.onDestroy()
    }

    override fun onStart() {
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide screen.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog!!.window!!.attributes = layoutParams

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preset is checked before the change listener is attached, so opening the dialog
        // starts no preview; a value outside 0..7 checks no button.
        when(ringIndex) {
            0 -> rootView.findViewById<RadioButton>(R.id.rb_ring_0).isChecked = true
            1 -> rootView.findViewById<RadioButton>(R.id.rb_ring_1).isChecked = true
            2 -> rootView.findViewById<RadioButton>(R.id.rb_ring_2).isChecked = true
            3 -> rootView.findViewById<RadioButton>(R.id.rb_ring_3).isChecked = true
            4 -> rootView.findViewById<RadioButton>(R.id.rb_ring_4).isChecked = true
            5 -> rootView.findViewById<RadioButton>(R.id.rb_ring_5).isChecked = true
            6 -> rootView.findViewById<RadioButton>(R.id.rb_ring_6).isChecked = true
            7 -> rootView.findViewById<RadioButton>(R.id.rb_ring_7).isChecked = true
        }
        // Each button records its index and previews it at once.
        rootView.findViewById<RadioGroup>(R.id.rg_ring).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.rb_ring_0 -> {
                    ringIndex = 0
                    playRing(ringIndex)
                }
                R.id.rb_ring_1 -> {
                    ringIndex = 1
                    playRing(ringIndex)
                }
                R.id.rb_ring_2 -> {
                    ringIndex = 2
                    playRing(ringIndex)
                }
                R.id.rb_ring_3 -> {
                    ringIndex = 3
                    playRing(ringIndex)
                }
                R.id.rb_ring_4 -> {
                    ringIndex = 4
                    playRing(ringIndex)
                }
                R.id.rb_ring_5 -> {
                    ringIndex = 5
                    playRing(ringIndex)
                }
                R.id.rb_ring_6 -> {
                    ringIndex = 6
                    playRing(ringIndex)
                }
                R.id.rb_ring_7 -> {
                    ringIndex = 7
                    playRing(ringIndex)
                }

            }
        }
        // Reports the last checked index, or the preset if nothing changed; closing the dialog any
        // other way does not call the listener.
        rootView.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener {
            listener?.onRingSelected(ringIndex)
            dismiss()
        }

    }

    /**
     * Takes effect on the checked button only if called before onViewCreated; after that it only
     * changes the index reported on confirm.
     */
    fun setRingIndex(index: Int) {
        ringIndex = index
    }


    fun setListener(listener: RingSelectListener) {
        this.listener = listener
    }


    /**
     * Shown under the host's fragment manager with a fixed tag.
     */
    fun showDialog() {
        hostActivity?.let {
            show(hostActivity!!.supportFragmentManager, "NormalDialog")
        }
        hostFragment?.let {
            show(hostFragment!!.requireFragmentManager(), "NormalDialog")
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Receives 0 for no ring, or 1..7 for the chosen sound.
     */
    interface RingSelectListener{
        fun onRingSelected(ringIndex: Int)
    }
}

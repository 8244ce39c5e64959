/*
 * Collects a recipient name, phone and address for a gift shipment and hands them to a
 * DeliveryInfoListener. The three fields are prefilled in onViewCreated from SPUtils and written
 * back under the same keys in onDismiss, so whatever was typed is kept for the next showing
 * whether or not it was confirmed. The confirm button checks the fields before reporting them,
 * while the defer and decline buttons report three empty strings. A caller builds it with an
 * activity or a fragment, sets the listener, then calls showDialog.
 */
package com.velnetec.offscreen

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton

class DeliveryInfoDialog() : DialogFragment() {

    /**
     * Optional; while it is null the confirm button does nothing at all, though the defer and
     * decline buttons still dismiss.
     */
    private var deliveryInfoListener: DeliveryInfoListener? = null
    private lateinit var rootView: View
    /**
     * At most one of activity and fragment is set, by the matching constructor, and showDialog
     * takes its fragment manager from whichever one is present.
     */
    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null


    fun setDeliveryInfoListener(deliveryInfoListener: DeliveryInfoListener) {
        this.deliveryInfoListener = deliveryInfoListener
    }

    constructor(activity: AppCompatActivity) : this() {
        this.activity = activity
    }

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    /**
     * Shows under the tag NormalDialog; after the no-argument constructor neither host is set, so
     * nothing is shown.
     */
    fun showDialog() {

        activity?.let { super.show(it.supportFragmentManager, "NormalDialog") }
        fragment?.let { super.show(it.requireFragmentManager(), "NormalDialog") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Clears the window background so that only the inflated layout's own drawing is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Kept in rootView because onViewCreated and onDismiss both look up the text fields
        // through it.
        rootView = inflater.inflate(R.layout.dialog_receiver_info, container, false)

        return rootView
    }

    /**
     * Runs however the dialog closes, including the buttons' dismiss calls, so the stored values
     * are the ones present at closing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Remember what was typed so the form is prefilled next time
        SPUtils.getInstance().put(
            "giftdjkljskdjkls",
            rootView.findViewById<EditText>(R.id.et_receiver_name).text.toString()
        )
        SPUtils.getInstance().put(
            "giftdjkljskdjklsdsdsd",
            rootView.findViewById<EditText>(R.id.et_receiver_phone).text.toString()
        )
        SPUtils.getInstance().put(
            "giftdjkljskdjklsdsdsde32e3",
            rootView.findViewById<EditText>(R.id.et_receiver_address).text.toString()
        )
    }

    override fun onStart() {
        val mWindow = dialog!!.window
        val localLayoutParams = mWindow!!.attributes
        // Sets the dialog to 90% of the screen width, for example 972 px on a 1080 px screen.
        localLayoutParams.width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        dialog!!.window!!.attributes = localLayoutParams

        super.onStart()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty string is the default when nothing has yet been stored under a key.
        rootView.findViewById<EditText>(R.id.et_receiver_name)
            .setText(SPUtils.getInstance().getString("giftdjkljskdjkls", ""))
        rootView.findViewById<EditText>(R.id.et_receiver_phone)
            .setText(SPUtils.getInstance().getString("giftdjkljskdjklsdsdsd", ""))
        rootView.findViewById<EditText>(R.id.et_receiver_address)
            .setText(SPUtils.getInstance().getString("giftdjkljskdjklsdsdsde32e3", ""))
        rootView.findViewById<MaterialButton>(R.id.btn_delivery_ok).setOnClickListener {

            // Checking and reporting happen only when a listener is set, and they stop at the
            // first failing field, which shows a toast and leaves the dialog open.
            deliveryInfoListener?.let {
                rootView.findViewById<EditText>(R.id.et_receiver_name).text.toString()
                    .run {
                        if (isEmpty()) {
                            ToastUtils.showShort("请先填写收件人姓名")
                            return@setOnClickListener
                        }
                    }
                val deliveryPhone =
                    rootView.findViewById<EditText>(R.id.et_receiver_phone).text.toString()
                        .also {
                            if (it.isEmpty()) {
                                ToastUtils.showShort("请先填写收件人电话")
                                return@setOnClickListener
                            }
                        }
                val deliveryAddress =
                    rootView.findViewById<EditText>(R.id.et_receiver_address).text.toString()
                        .also {
                            if (it.isEmpty()) {
                                ToastUtils.showShort("请先填写收件人地址")
                                return@setOnClickListener
                            }
                            // Addresses of five characters or fewer are rejected: a six-character
                            // address passes, a five-character one does not.
                            if (it.length <= 5) {
                                ToastUtils.showShort("请填写详细的收件人地址")
                                return@setOnClickListener
                            }
                        }
                // The name is read from its field again here because the run block above only
                // checked it and kept no value.
                it.onDeliveryInfo(
                    rootView.findViewById<EditText>(R.id.et_receiver_name).text.toString(),
                    deliveryPhone,
                    deliveryAddress
                )
                // Dismissing triggers onDismiss, which stores the values just accepted.
                dismiss()
            }
        }
        // Defers shipping: reports three empty strings and shows a long toast saying shipping can
        // be requested later from the purchase records.
        rootView.findViewById<MaterialButton>(R.id.btn_delivery_jump).setOnClickListener {
            deliveryInfoListener?.let {
                it.onDeliveryInfo("", "", "")
                ToastUtils.showLong("您选择了以后再发货，当您需要发货时，到购买记录中申请发货即可")
            }
            dismiss()
        }
        // Declines the gift but reports the same three empty strings as the defer button, so the
        // listener cannot tell the two apart; only the toast text differs.
        rootView.findViewById<MaterialButton>(R.id.btn_delivery_no).setOnClickListener {
            deliveryInfoListener?.let {
                it.onDeliveryInfo("", "", "")
                ToastUtils.showLong(
                    "您选择了不要赠品，但我们依然为您保留了以后补发的权利，在您以后想要时到购买记录中申请发货即可"
                )
            }
            dismiss()
        }
    }


    /**
     * Receives the entered values, or three empty strings from the defer and decline buttons.
     */
    interface DeliveryInfoListener {
        fun onDeliveryInfo(name: String, phone: String, address: String)
    }
}

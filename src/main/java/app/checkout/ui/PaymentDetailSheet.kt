/*
 * Shows a bottom-sheet dialog with a fixed balance and payment summary and lets the user either
 * close it or ask to load funds. onViewCreated fetches the activity-scoped
 * ShippingAddressViewModel, fills each label with literal text and wires the three controls. Only
 * the load-fund button writes to the view model: it posts LOAD_FUND before dismissing, while close
 * and done simply dismiss. Window sizing is reapplied in onStart, onResume and after configuration
 * changes, so the sheet keeps the full display width.
 */
package app.checkout.ui

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.activity.PaymentStatus
import com.norvofen.miniapp.ShippingAddressViewModel

class PaymentDetailSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: ShippingAddressViewModel

    companion object {
        private val TAG = PaymentDetailSheet::class.java.simpleName

    }

    private fun onViewsReady() {

    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(LayoutIds2.paymentDetail, group)

    // Stretches the dialog to the full display width and centres it.
    protected fun resizeDialog() {
        // Only the width follows the display; height stays wrap-content, so the sheet is as tall
        // as its content. Until the dialog has a window the safe calls skip setLayout, so an early
        // call changes nothing.
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        val dialog = dialog
        val window = dialog?.window
        val size = Point()
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)
        window?.setLayout(size.x, height)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onResume() {
        super.onResume()
        resizeDialog()
    }

    override fun onStart() {
        super.onStart()
        resizeDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Scoped to the activity, so this sheet, OtpSheet and WebViewFragment share one view
        // model, and a status posted here reaches the activity's observers.
        viewModel =
            ViewModelProvider(requireActivity()).get(ShippingAddressViewModel::class.java)

        view.findViewById<TextView>(ResourceIds.sheetTitle).text = "Payment Detail"
        view.findViewById<ImageView>(ResourceIds.closeButton).setOnClickListener(::onCloseClicked)
        view.findViewById<TextView>(ResourceIds.balanceLabel).text = "My Balance"
        view.findViewById<TextView>(ResourceIds.balanceAmount).text = "Rs 12000"
        view.findViewById<TextView>(ResourceIds.balanceNote).visibility = View.VISIBLE
        view.findViewById<TextView>(ResourceIds.paymentDetailsHeader).text = "Payment Details"
        // The three rows use the same title and value ids. Looking them up through each row view
        // writes each text into its own row instead of the first match in the sheet.
        val methodView = view.findViewById<View>(ResourceIds.paymentMethodRow)
        val nameView = view.findViewById<View>(ResourceIds.accountNameRow)
        val addressView = view.findViewById<View>(ResourceIds.billingAddressRow)
        val titleId = ResourceIds.rowTitle
        val tileValue = ResourceIds.rowValue
        methodView.findViewById<TextView>(titleId).text = "Payment method"
        methodView.findViewById<TextView>(tileValue).text = "Visa Debit Card"
        nameView.findViewById<TextView>(titleId).text = "Your name on your account"
        nameView.findViewById<TextView>(tileValue).text = "Jane Doe"
        addressView.findViewById<TextView>(titleId).text = "Billing Address"
        addressView.findViewById<TextView>(tileValue).text =
            "12 Example Road, Sampletown"

        val loadFundButton = view.findViewById<Button>(ResourceIds.loadFundButton)
        // Done and close leave paymentStatus untouched; only load fund reports anything.
        view.findViewById<Button>(ResourceIds.doneButton)
            .setOnClickListener(::onDoneClicked)
        loadFundButton
            .setOnClickListener(::onLoadFundClicked)
        onViewsReady()
    }

    /**
     * Touches outside are ignored, but back still cancels. The cancel listener is attached once
     * the dialog is shown, and cancel and dismiss both route through dismissSheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            setOnShowListener {
                setOnCancelListener {
                    dismissSheet()
                }
            }
            setOnDismissListener {
                dismissSheet()
            }
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resizeDialog()
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDoneClicked(view: View) {
        dismiss()
    }

    private fun onLoadFundClicked(view: View) {
        // Posted before dismiss; postValue queues delivery on the main thread, so the value
        // reaches observers even though the sheet closes right away.
        viewModel.paymentStatus.postValue(PaymentStatus.LOAD_FUND)
        dismiss()
    }
}

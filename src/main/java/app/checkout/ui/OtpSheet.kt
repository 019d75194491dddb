/*
 * Shows a bottom-sheet dialog that asks for a one-time code and tries to fill it from an incoming
 * SMS through the SMS User Consent API. onViewCreated starts the consent request. onResume
 * registers a broadcast receiver that launches the consent screen with request code 1234 when the
 * SMS arrives, and onActivityResult passes the returned message text to fillOtp. onPause
 * unregisters that receiver, so registration and removal follow the resume and pause pairing. The
 * submit button reports a failed payment to the activity-scoped ShippingAddressViewModel and
 * closes the sheet.
 */
package app.checkout.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.ui.OTPEditText
import com.norvofen.miniapp.activity.PaymentStatus
import com.norvofen.miniapp.ShippingAddressViewModel
import com.norvofen.receiver.SmsBroadcastReceiver

import java.util.regex.Matcher
import java.util.regex.Pattern

class OtpSheet : BottomSheetDialogFragment() {

    companion object {
        private val TAG = OtpSheet::class.java.simpleName


    }

    private lateinit var viewModel: ShippingAddressViewModel
    private var smsReceiver: SmsBroadcastReceiver? = null
    lateinit var otpEditText: OTPEditText

    // Puts the first four-digit code found in the SMS into the OTP field.
    private fun fillOtp(smsMessage: String?) {
        // The empty alternative is tried first and matches at any position, so group 0 holds just
        // the four digits: for "Code 5821 expires" the field gets "5821".
        val pattern: Pattern = Pattern.compile("(|^)\\d{4}")
        // A null message becomes an empty string, which finds nothing and leaves the field
        // unchanged.
        val matcher: Matcher = pattern.matcher(smsMessage.orEmpty())
        if (matcher.find()) {
            otpEditText.setText(matcher.group(0))
        }
    }

    private fun startSmsRetriever() {
        // Passing null as the sender accepts a consent prompt for an SMS from any sender. The task
        // only arms the API; the message itself arrives later through the receiver registered in
        // onResume.
        val task = SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        task.addOnCompleteListener(::onSmsConsentStarted)
        task.addOnFailureListener(::onSmsConsentFailed)
    }

    private fun onSmsConsentStarted(task: Task<Void?>) {

    }


    private fun onSmsConsentFailed(task: Exception) {

    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun onPaymentFailedClicked(view: View) {
        // postValue queues the status for observers of the shared view model, so the activity can
        // react after the sheet is gone.
        viewModel.paymentStatus.postValue(PaymentStatus.PAYMENT_FAILED)
        dismiss()
    }

    private fun registerSmsReceiver() {
        smsReceiver = SmsBroadcastReceiver()
        smsReceiver?.setListener(object : SmsBroadcastReceiver.SmsConsentListener {
            override fun onConsentIntent(consentIntent: Intent) {
                // 1234 must match the check in onActivityResult, which is where the consent result
                // and the SMS text come back.
                startActivityForResult(consentIntent, 1234)
            }

            override fun onTimeout() {
            }
        })
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From API 33 a receiver registered at runtime must declare whether it is exported. On
        // both branches SEND_PERMISSION limits senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(
                smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
            )
        } else requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    // Stretches the dialog to the full display width and centres it.
    private fun resizeDialog() {
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        val dialog = dialog
        val window = dialog?.window
        val size = Point()
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)
        window?.setLayout(size.x, height)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(LayoutIds2.otpSheet, group)

    override fun onPause() {
        // Removes the receiver created by the last onResume; a fresh one is created and registered
        // on the next resume.
        requireActivity().unregisterReceiver(smsReceiver)
        super.onPause()
    }

    override fun onResume() {
        registerSmsReceiver()
        super.onResume()
        // Resized after super.onResume so the dialog window already exists. onStart and
        // onConfigurationChanged call it too, keeping the width matched to the display after
        // rotation.
        resizeDialog()
    }

    override fun onStart() {
        super.onStart()
        resizeDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewModel =
            ViewModelProvider(requireActivity()).get(ShippingAddressViewModel::class.java)
        otpEditText = view.findViewById<OTPEditText>(ResourceIds.otpInput)
        view.findViewById<TextView>(ResourceIds.otpMessage).text =
            "Please enter the OTP, which you will be receiving in your registered mobile number."
        view.findViewById<Button>(ResourceIds.otpSubmitButton)
            .setOnClickListener(::onPaymentFailedClicked)
        startSmsRetriever()
    }

    /**
     * Touches outside do not close the sheet, but back still cancels it. The cancel listener is
     * attached only once the dialog is shown, and both cancel and dismiss go through dismissSheet.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored. Null data gives a null message, which fillOtp turns
        // into no change.
        if (requestCode == 1234) {
            fillOtp(data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
        }
    }
}

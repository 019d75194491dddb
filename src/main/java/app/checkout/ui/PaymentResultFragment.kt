/*
 * Shows the outcome of a payment by reading paymentStatus from the activity-scoped
 * ShippingAddressViewModel once, when the view is created. A success status fills in the success
 * icon and texts. Any other status, null included, shows the failure texts and a retry button that
 * posts PAYMENT_START_UP back to the shared model. Later status changes do not update this screen,
 * because nothing here observes the LiveData.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.ShippingAddressViewModel
import com.norvofen.miniapp.activity.PaymentStatus

class PaymentResultFragment : Fragment() {
    private lateinit var viewModel: ShippingAddressViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds2.fragmentPaymentResult, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(ShippingAddressViewModel::class.java)

        val resultIcon = view.findViewById<ImageView>(ResourceIds.resultIcon)
        val resultTitle = view.findViewById<TextView>(ResourceIds.resultTitle)
        val resultDescription = view.findViewById<TextView>(ResourceIds.resultDescription)
        val notesOfResult = view.findViewById<TextView>(ResourceIds.resultNotes)

        val retry = view.findViewById<Button>(ResourceIds.retryButton)

        // Compared only against PAYMENT_SUCCESS, so every other value and an unset status take the
        // failure branch.
        if (viewModel.paymentStatus.value == PaymentStatus.PAYMENT_SUCCESS) {
            resultIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.paymentSuccess))
            resultTitle.text = "Payment Successful"
            resultDescription.text = "Your transaction had made sucessfully"
            notesOfResult.text =
                "bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla "
        } else {
            resultIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.paymentFailed))
            // The retry button is made visible only in the failure branch; the success branch
            // leaves it as the layout defines it.
            retry.isVisible = true
            retry.setOnClickListener {
                // Resets the shared status to start-up; acting on that change is left to whatever
                // observes paymentStatus.
                viewModel.paymentStatus.postValue(PaymentStatus.PAYMENT_START_UP)
            }
            resultTitle.text = "Sorry !\nTransaction Failed !"
            resultDescription.text = "Your transaction could not get succeed, Please try again"
            notesOfResult.text = "bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla "
        }

    }
}

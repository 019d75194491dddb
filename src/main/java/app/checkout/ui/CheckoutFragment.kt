/*
 * Shows a checkout screen as one RecyclerView list: a payment summary, a price line, the delivery
 * address cards with an add-address card, two payment method rows and a pay button. State lives in
 * a ShippingAddressViewModel scoped to the activity, so other fragments of that activity share the
 * same addresses and payment status. The list is built once the view exists and rebuilt each time
 * the addresses LiveData emits. Item clicks come back through onInteraction, which opens an
 * address dialog, saves addresses or posts a payment status.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.InteractionListener
import app.adapter.ItemListAdapter
import app.adapter.ItemModel
import app.adapter.SpacingDecoration
import app.checkout.AddressSelectItem
import app.checkout.DeliveryAddressCardItem
import app.checkout.InfoTextItem
import app.checkout.ManageAddressItem
import app.checkout.PayNowItem
import app.checkout.PaymentInfoItem
import app.checkout.PaymentMethodItem
import app.checkout.PriceListItem
import text.DensityUtils
import viewbinding.ListBinding

import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.StringResIds
import com.norvofen.miniapp.PayAddressCardType
import com.norvofen.miniapp.ShippingAddressViewModel
import com.norvofen.miniapp.activity.PaymentStatus
import com.norvofen.miniapp.component.PaymentItem
import com.norvofen.miniapp.component.PaymentMethod
import com.norvofen.miniapp.component.PriceItem
import com.norvofen.miniapp.pay.Address
import com.norvofen.miniapp.pay.CheckoutType
import com.norvofen.miniapp.pay.DeliveryAddressItem

/**
 * Acts as the listener of the address, section header and pay items it creates, so their clicks
 * arrive in onInteraction.
 */
class CheckoutFragment : Fragment(), InteractionListener {
    private lateinit var viewModel: ShippingAddressViewModel
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ItemListAdapter

    /**
     * Holds the view binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: ListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, since binding is null then.
     */
    private val requiredBinding
        get() = binding!!


    override fun onCreate(savedInstanceState: Bundle?): Unit = super.onCreate(savedInstanceState)

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        binding = ListBinding.inflate(inflater, container, false)
        return requiredBinding.rootView
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the old view hierarchy while
        // it lives on without a view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so PaymentResultFragment gets this same instance and the same
        // paymentStatus.
        viewModel = ViewModelProvider(requireActivity()).get(ShippingAddressViewModel::class.java)
        recyclerView = view.findViewById(ResourceIds.itemList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ItemListAdapter()
        recyclerView.adapter = adapter

        // Building before observing fills the list at once; the observer then rebuilds it whenever
        // the addresses LiveData delivers a value.
        buildItemList()

        observeViewModel()
    }

    /**
     * Each SpacingDecoration gets items.size read just before the next add, which is the index
     * that next item will take. For example, after the payment item the size is 1, so the
     * decoration built with 30 is tied to index 1, the price item. Address cards vary in number,
     * so every later index shifts with the address count.
     */
    private fun buildItemList() {
        val items = mutableListOf<ItemModel>()
        // Clears decorations left by an earlier build, since this method runs again on every
        // address change.
        clearItemDecorations()

        items.add(createPaymentItem())

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 30))
        items.add(createPriceItem())

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 40))
        items.add(createSectionHeader("Deliver To"))

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 10))
        items.addAll(buildAddressItems())

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 30))
        items.add(createSectionTitle("Select Payment Method"))

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 16))
        // The same payment method row is added twice, with the 12 spacing tied to the second one.
        items.add(createPaymentMethodItem())

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 12))
        items.add(createPaymentMethodItem())

        recyclerView.addItemDecoration(SpacingDecoration(items.size, 30))
        items.add(createPayNowItem())

        // Replaces the adapter's whole list with the rebuilt one.
        adapter.submitList(items, false)
    }


    /**
     * Produces one selectable card per stored address plus a trailing add-address card. With three
     * addresses the types are HEADER, BODY, BODY, then FOOTER for the add card; with none, only
     * the add card is returned, as BOTH.
     */
    private fun buildAddressItems(): ArrayList<ItemModel> {
        val items = ArrayList<ItemModel>()
        // Reset so a stale selection does not survive when no address is checked; if several are
        // checked, the last one in the list wins.
        viewModel.selectedAddress = null
        val addresses = viewModel.addresses.value?.data
        if (!addresses.isNullOrEmpty()) {
            viewModel.addresses.value?.data?.forEachIndexed { index, address ->
                if (address.isChecked) {
                    viewModel.selectedAddress = address
                }
                val item = DeliveryAddressItem(
                    address,
                    if (index == 0) PayAddressCardType.HEADER else PayAddressCardType.BODY
                )
                items.add(createAddressCardItem(item))
            }
        }
        val deliveryAddressItem = DeliveryAddressItem(
            Address(),
            if (viewModel.addresses.value?.data.isNullOrEmpty()) PayAddressCardType.BOTH else PayAddressCardType.FOOTER
        )
        // This type marks the card, which wraps an empty Address, as the add-address entry rather
        // than a real address.
        deliveryAddressItem.type = CheckoutType.ADD_DELIVERY_ADDRESS
        items.add(createAddDeliveryItem(deliveryAddressItem))
        return items
    }

    private fun createAddDeliveryItem(item: DeliveryAddressItem): ItemModel {
        val cardItem = DeliveryAddressCardItem(item)
        cardItem.listener = this
        return cardItem
    }

    private fun createAddressCardItem(item: DeliveryAddressItem): ItemModel {
        val cardItem = AddressSelectItem(item)
        cardItem.listener = this
        return cardItem
    }


    private fun createSectionTitle(title: String): ItemModel {
        return InfoTextItem(title)
    }

    private fun createPayNowItem(): ItemModel {
        val item = PayNowItem("Pay Now")
        item.listener = this
        return item
    }

    private fun createPaymentMethodItem(): ItemModel {
        val paymentMethod = PaymentMethod()
        return PaymentMethodItem()
    }

    private fun createPriceItem(): ItemModel {
        val priceItem = PriceItem(
            "Rs. 1200",
            subText = "Fee for Magh"
        )
        return PriceListItem(priceItem)
    }

    private fun createPaymentItem(): ItemModel {
        val paymentItem = PaymentItem(
            productName = "School Fee",
            firstText = "Pay the bill, educate your children",
            secondText = "Your child fee for Magh, bla bla lagdachha malai ramilo ",
            productImage = "https://www.company.example/images/logo.png"
        )
        return PaymentInfoItem(paymentItem)
    }

    private fun createSectionHeader(title: String): ItemModel {
        val item = ManageAddressItem(title)
        item.listener = this
        return item
    }


    private fun clearItemDecorations() {
        // On the first build the adapter is still empty, so nothing is removed.
        if (adapter.itemCount > 0 && recyclerView.itemDecorationCount > 0) {
            // Removes every decoration except the first one
            for (i in recyclerView.itemDecorationCount - 1 downTo 1) {
                recyclerView.removeItemDecorationAt(i)
            }

        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so rebuilds stop once the view and its binding are gone.
        viewModel.addresses.observe(viewLifecycleOwner) {
            buildItemList()
        }
    }

    /**
     * Interaction strings not listed here are ignored.
     */
    override fun onInteraction(interaction: String, data: Any?) {
        when (interaction) {
            "manage_address" -> {
                // Edits the address sent, else the selected one; with neither nothing opens.
                val address = data ?: viewModel.selectedAddress
                if (address is Address) {
                    showAddressDialog(address)
                }
            }
            "pay_now" -> {
                // Only records that payment is starting; this fragment reads no payment result.
                viewModel.paymentStatus.postValue(PaymentStatus.PAYMENT_INITIATION)
            }
            "new_address" -> {
                showAddressDialog(null)
            }
            "select_address" -> {
                // Data that is not an Address is ignored.
                if (data is Address) {
                    viewModel.upsertAddress(data)
                }
            }
        }
    }

    /**
     * Opens a single-field text dialog; passing null adds a new address, while passing an existing
     * one edits its text.
     */
    private fun showAddressDialog(previousAddress: Address?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), StringResIds.primaryStringId)
        val layout = FrameLayout(requireContext())
        val input = EditText(layout.context)
        layout.addView(input)
        val margin = DensityUtils.dpToPx(layout.context, 20).toInt()
        layout.setPadding(margin, margin, margin, 0)
        builder.setTitle("Enter Delivery Address")
        builder.setView(layout) // Set the custom layout to the dialog
        if (null != previousAddress) {
            input.setText(previousAddress.address)
        }
        builder.setPositiveButton("Done") { dialog, which ->
            val address = input.text.toString()
            // Empty input saves nothing.
            if (address.isNotEmpty()) {
                // The text is written into the passed Address object in place before saving.
                previousAddress?.address = address
                // An address without a key counts as unsaved, so a fresh Address built from the
                // text and true is upserted instead of the edited object; only keyed addresses go
                // to persistAddress.
                if (previousAddress == null || previousAddress.key.isNullOrEmpty()) {
                    viewModel.upsertAddress(Address(address, true))
                } else {
                    viewModel.persistAddress(previousAddress)
                }
                dialog.dismiss()
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
        builder.show()
    }
}

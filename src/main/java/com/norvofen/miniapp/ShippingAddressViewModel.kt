/*
 * Reads and writes a user's shipping addresses under one backend document path. addresses follows
 * addressPath through switchMap, so it reloads whenever the path changes. upsertAddress first
 * writes the previously selected address back unchecked and then writes the new one.
 * persistAddress writes without touching the selection. Both write to a generated document when
 * the address has no key, and otherwise to the document named by its key.
 */
package com.norvofen.miniapp

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.BucketKey
import com.norvofen.everestdb.EverestBackend2
import com.norvofen.everestdb.Resource
import com.norvofen.miniapp.activity.PaymentStatus
import com.norvofen.miniapp.pay.Address

class ShippingAddressViewModel : ViewModel() {

    private val addressPath = MutableLiveData("users/~/shipping_address")
    val addresses = addressPath.switchMap {
        loadAddress(it)
    }

    var selectedAddress: Address? = null

    var savedState: Bundle? = null

    @Suppress("UNCHECKED_CAST")
    private fun loadAddress(path: String): LiveData<Resource<List<Address>>> {
        // asLiveData receives only the Address element type, so the list-of-Resource type is
        // asserted by the cast rather than checked.
        return EverestBackend2.getInstance().document(path).asLiveData(Address::class.java) as LiveData<Resource<List<Address>>>
    }

    /**
     * Starts at PAYMENT_START_UP, and nothing in this class changes it.
     */
    val paymentStatus: MutableLiveData<PaymentStatus> = MutableLiveData(PaymentStatus.PAYMENT_START_UP)

    private fun updateCheckedAddress(bucketKey: BucketKey) {
        // Does nothing when no address is selected.
        selectedAddress?.let { address ->
            val ref = bucketKey.document(address.key)
            // The flag is changed on the held object itself, so selectedAddress also reads as
            // unchecked afterwards.
            address.isChecked = false
            ref.apply {
                set(address).addOnCompleteListener(::onClearComplete)
            }
        }
    }

    private fun onClearComplete(it: Task<*>) {

    }

    private fun onUpsertComplete(it: Task<*>) {

    }

    private fun onPersistComplete(it: Task<*>) {

    }

    fun upsertAddress(address: Address) {
        // Choosing the address that is already selected skips both writes. Two addresses with null
        // keys also count as the same one here.
        if (selectedAddress != null && selectedAddress?.key == address.key) return
        val bucket = EverestBackend2.getInstance().document(addressPath.value)

        updateCheckedAddress(bucket)

        // A null or empty key marks a new address, which is stored under a generated document.
        val ref = if (address.key.isNullOrEmpty())
            bucket.newDocument() else bucket.document(address.key)
        ref.apply {
            set(address).addOnCompleteListener(::onUpsertComplete)
        }
    }

    /**
     * Writes the address as it is, leaving selectedAddress and its checked flag alone.
     */
    fun persistAddress(address: Address) {
        val bucket = EverestBackend2.getInstance().document(addressPath.value)
        val ref = if (address.key.isNullOrEmpty()) {
            bucket.newDocument()
        } else {
            bucket.document(address.key)
        }
        ref.apply {
            set(address).addOnCompleteListener(::onPersistComplete)
        }
    }
}

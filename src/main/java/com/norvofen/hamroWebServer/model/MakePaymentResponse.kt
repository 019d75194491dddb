/*
 * Pairs a PaymentStatus with an optional error message and parcels both, with the status's own
 * parcel data placed before the message.
 */
package com.norvofen.hamroWebServer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MakePaymentResponse(val status: PaymentStatus, val errorMessage: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The status writes its name string first, so the reader must take it through
        // PaymentStatus.CREATOR before it reads the message.
        status.writeToParcel(dest, flags)
        dest.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<MakePaymentResponse> {
        override fun createFromParcel(parcel: Parcel): MakePaymentResponse {
            return MakePaymentResponse(PaymentStatus.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<MakePaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}

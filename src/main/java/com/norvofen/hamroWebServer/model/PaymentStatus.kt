/*
 * Names the three payment outcomes and parcels each one as its name string.
 */
package com.norvofen.hamroWebServer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class PaymentStatus : Parcelable {
    SUCCESS, FAILED, CANCELED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            // The !! throws on a null string and valueOf throws on an unknown name, so the writer
            // and reader must share these constant names.
            return PaymentStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }

}

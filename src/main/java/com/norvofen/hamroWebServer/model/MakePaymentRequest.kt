/*
 * Carries the token, signature, client id and optional email for a payment call, and lets Android
 * move it between components as a Parcelable.
 */
package com.norvofen.hamroWebServer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MakePaymentRequest(
    val accessToken: String,
    val signature: String,
    val clientId: String,
    val email: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakePaymentRequest> = object : Parcelable.Creator<MakePaymentRequest> {
            override fun createFromParcel(parcel: Parcel): MakePaymentRequest {
                // Reads the strings in the same order that writeToParcel writes them; the first
                // three must be non-null or the !! throws, while email may come back null.
                return MakePaymentRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MakePaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or the fields
     * will swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(signature)
        dest.writeString(clientId)
        dest.writeString(email)
    }


}

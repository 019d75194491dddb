/*
 * Pairs encrypted bytes with the initialization vector needed to decrypt them.
 */
package com.norvofen.biometrics

import androidx.annotation.Keep

@Keep
data class EncryptedData(
    val ciphertext: ByteArray,
    val iv: ByteArray,
)

/*
 * Groups a currency, a whole-number transaction amount, free-text notes and mini-app identifiers.
 */
package com.norvofen.everestdb

import androidx.annotation.Keep

@Keep
data class ConfigRequest(
    var currency: String,
    var transactionAmount: Long,
    var remarks: String,
    var particulars: String,
    var miniAppUrl: String,
    var miniAppId: String,

    )

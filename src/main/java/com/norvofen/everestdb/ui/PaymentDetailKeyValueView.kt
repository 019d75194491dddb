/*
 * Custom FrameLayout whose only job is to inflate a fixed key-value layout into itself, from
 * either XML constructor. attrs reaches the superclass but is not read when inflating.
 */
package com.norvofen.everestdb.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.norvofen.everestdb.LayoutIds2

class PaymentDetailKeyValueView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, LayoutIds2.paymentDetailKeyValue, this)
    }
}

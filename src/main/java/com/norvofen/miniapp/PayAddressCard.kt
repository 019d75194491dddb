/*
 * Draws a grey Material card whose corner rounding depends on a card type. Both constructors read
 * that type from the XML attribute and then apply the style. setCardType changes the type later
 * and restyles the card. Styling starts from the card's current shape model, so a corner that no
 * branch sets keeps its earlier value.
 */
package com.norvofen.miniapp

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.norvofen.everestdb.CounterAttributes

class PayAddressCard : MaterialCardView {
    private val cornerRadiusDp = 10

    /**
     * The XML read in the constructors replaces this value before any styling happens.
     */
    private var cardType = 1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs, CounterAttributes.PayAddressCard, 0, 0
        )
        try {
            cardType =
                array.getInt(CounterAttributes.PayAddressCard_cardType, 2)
        } finally {
            // Recycling in finally returns the array even if reading the attribute throws.
            array.recycle()
        }
        applyCardStyle(context)
    }

    private fun applyCardStyle(context: Context?) {
        this.setCardBackgroundColor(Color.parseColor("#EFEFEF"))
        val shape = this.shapeAppearanceModel
            .toBuilder()
        val cornerSize = context?.dpToPx(cornerRadiusDp)!!

        // HEADER sets only the top corners and leaves the bottom ones as they were. A value with
        // no matching branch leaves the shape unchanged.
        when (cardType) {
            PayAddressCardType.HEADER.type -> shape.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)

            PayAddressCardType.BODY.type -> shape.setTopLeftCorner(
                CornerFamily.ROUNDED,
                0f
            ).setTopRightCorner(CornerFamily.ROUNDED, 0f)
                .setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
                .setBottomRightCorner(CornerFamily.ROUNDED, 0f)

            PayAddressCardType.FOOTER.type -> shape.setTopLeftCorner(
                CornerFamily.ROUNDED,
                0f
            ).setTopRightCorner(CornerFamily.ROUNDED, 0f)
                .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)

            PayAddressCardType.BOTH.type -> shape.setTopLeftCorner(
                CornerFamily.ROUNDED,
                cornerSize
            ).setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
        }

        shapeAppearanceModel = shape.build()
    }

    /**
     * Scales by density against the 160 dpi baseline. For example, 10 dp on a 480 dpi screen gives
     * 10 × 480 / 160 = 30 px.
     */
    fun Context.dpToPx(dp: Number) = dp.toFloat() * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    /**
     * Restyling here builds on the current corners, so switching from FOOTER to HEADER keeps the
     * rounded bottom corners.
     */
    fun setCardType(type: PayAddressCardType) {
        this.cardType = type.type
        applyCardStyle(context)
    }
}

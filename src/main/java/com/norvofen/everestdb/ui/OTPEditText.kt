/*
 * EditText for one-time codes that draws its own row of boxes, with one character of the entered
 * text centred in each box. init scales the sizes by screen density, sets up a shadowed fill
 * paint, a stroke paint and the text paint, and wraps click handling. onDraw lays out digitCount
 * boxes across the padded width and then draws the characters. Clicks always move the cursor to
 * the end before reaching a listener set from outside.
 */
package com.norvofen.everestdb.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.norvofen.everestdb.OtpColorRes

class OTPEditText : AppCompatEditText {
    private var textPaint: Paint? = null
    private var boxPaint: Paint? = null
    private var strokePaint: Paint? = null
    private val defaultLength = 4
    private var strokeWidth = 2f
    private var clickListener: OnClickListener? = null
    private var digitWidth = 64f
    /**
     * init overwrites this with defaultLength, so four boxes are drawn.
     */
    private var digitCount = 6f
    private var boxGap = 8f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val density = context.resources.displayMetrics.density
        // Sizes are in density-independent units until scaled here. At density 2 the stroke
        // becomes 4px, the box 128px and the gap 16px.
        strokeWidth *= density
        boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        boxPaint?.color = Color.parseColor("#FFFFFF")
        boxPaint?.setShadowLayer(12f, 4f, 0f, Color.GRAY)
        // Software rendering with boxPaint lets the box paint's shadow layer be drawn around the
        // filled boxes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, boxPaint)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        strokePaint = Paint().apply { strokeWidth = this@OTPEditText.strokeWidth }
        strokePaint?.style = Paint.Style.STROKE
        strokePaint?.color = Color.parseColor("#B71D1C")
        digitWidth *= density
        boxGap *= density
        digitCount = defaultLength.toFloat()
        // paint is the EditText's own TextPaint, so this color also applies to the widget's
        // regular text drawing.
        textPaint = paint
        textPaint?.color = ContextCompat.getColor(context, OtpColorRes.otpText)
        // Registered through super, because the override below only stores a listener and would
        // not install this one.
        super.setOnClickListener { view ->
            moveCursorToEnd(this, view)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val usableWidth = width - paddingRight - paddingLeft
        // A negative box width lets boxes and gaps share the available width
        val gap: Float = if (digitWidth < 0) {
            usableWidth / (digitCount * 2 - 1)
        } else {
            (usableWidth - digitWidth * digitCount) / (digitCount - 1)
        }
        var startX = paddingLeft
        val length = text?.length ?: 0
        val widths = FloatArray(length)
        // Measures every character once up front. The array is sized to the current text length.
        paint.getTextWidths(text, 0, length, widths)
        var i = 0
        while (i < digitCount) {
            canvas.drawRect(
                startX.toFloat(),
                0f,
                startX + digitWidth.toFloat(),
                height.toFloat(),
                boxPaint!!
            )
            // The stroke is centred on its rectangle, so insetting by half the stroke width keeps
            // the whole border inside the filled box.
            canvas.drawRect(
                startX + strokeWidth / 2,
                0 + strokeWidth / 2,
                startX + digitWidth.toFloat() - strokeWidth / 2,
                height.toFloat() - strokeWidth / 2,
                strokePaint!!
            )
            if (text?.length!! > i) {
                val middle: Float = startX + digitWidth.toFloat() / 2
                textPaint?.also {
                    // Draws only character i, centred horizontally on the box using the first
                    // measured width. The baseline sits at half the height plus pxToDp(textSize).
                    canvas.drawText(
                        text?.toString() ?: "",
                        i,
                        i + 1,
                        middle - widths[0] / 2,
                        (height / 2 + pxToDp(context, textSize)).toFloat(),
                        textPaint!!
                    )
                }
            }
            // Each step truncates to whole pixels. In the example above a step is 128 + 29 = 157,
            // so the fractions of the gap are dropped each time.
            startX += if (digitWidth < 0) (gap * 1.5).toInt() else digitWidth.toInt() + gap.toInt()
            i++
        }
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Any call throws, so no custom selection action mode can be installed.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    companion object {
        fun pxToDp(context: Context, px: Float): Float {
            val displayMetrics: DisplayMetrics? = context.resources.displayMetrics
            // Divides by densityDpi / 160. At 480 dpi the factor is 3, so 48 becomes 16.
            return px / (displayMetrics!!.densityDpi.toFloat() / 160)
        }

        private fun moveCursorToEnd(editText: OTPEditText, view: View) {
            // Puts the cursor after the last character, then forwards the click to the stored
            // listener if one exists.
            editText.setSelection(editText.text?.length!!)
            if (editText.clickListener != null) {
                editText.clickListener!!.onClick(view)
            }
        }
    }
}

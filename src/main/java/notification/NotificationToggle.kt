/*
 * Holds the row's on/off state locally and redraws the switch and subtitle from it through show().
 */
package notification

import android.view.View
import viewbinding.SwitchRowBinding

/**
 * One switch row of the notification settings: the description as its title, the on or off label
 * under it, and the switch showing the choice. A tap on the row goes to the given listener;
 * toggle() flips what the row shows.
 */
class NotificationToggle(
    view: View,
    description: String,
    private val onLabel: String,
    private val offLabel: String,
    private var enabled: Boolean,
    listener: View.OnClickListener
) {
    private val row = SwitchRowBinding.bind(view)

    init {
        row.titleText.text = description
        // The row takes the tap, so the switch never flips apart from the stored choice.
        row.toggle.isClickable = false
        // The listener is not told the new state; it must call toggle() for the row to change.
        view.setOnClickListener(listener)
        // Draws the starting state, so the row is correct before any tap.
        show()
    }

    fun toggle() {
        enabled = !enabled
        show()
    }

    private fun show() {
        row.toggle.isChecked = enabled
        row.subtitleText.text = if (enabled) onLabel else offLabel
    }
}

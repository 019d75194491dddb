/*
 * Screen with a single notification switch. onCreate builds a NotificationToggle over the switch
 * row with description and on/off labels, seeded with the current setting from AppContextProvider.
 * Each click flips the stored setting and then the toggle's displayed state.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.social.AppContextProvider
import app.social.Strings
import com.norvofen.everestdb.StringIds
import notification.NotificationToggle
import viewbinding.HeaderBinding

class UserNotificationEditActivity : StyledActivity() {
    private lateinit var binding: HeaderBinding
    private lateinit var toggleNotification: NotificationToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(Strings.getResourceString(this, StringIds.editTitle))

        // The setting is read only here; afterwards the display is kept in step by calling
        // toggle() after each change rather than rereading it.
        toggleNotification = NotificationToggle(binding.switchRow.rootView, getString(StringIds.description),
            getString(StringIds.onLabel), getString(StringIds.offLabel), AppContextProvider.isNotificationEnabled(),
            View.OnClickListener { view -> onToggleClick(this, view) })
    }

    /**
     * The toolbar up arrow simply closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The stored setting is changed first, then the display; the two stay matched only if they
         * matched when onCreate seeded the toggle.
         */
        private fun onToggleClick(activity: UserNotificationEditActivity, view: View) {
            if (AppContextProvider.isNotificationEnabled()) {
                AppContextProvider.toggleNotificationSetting()
            } else {
                AppContextProvider.toggleNotificationSetting()
            }
            activity.toggleNotification.toggle()
        }
    }
}

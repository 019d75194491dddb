/*
 * Hosts a checkout flow whose screen is chosen entirely by the paymentStatus LiveData of a
 * ShippingAddressViewModel. onCreate sets the layout, creates the view model, sets up the toolbar
 * and then starts observing. Each delivered status goes to handleStatus, which either swaps a
 * full-screen fragment into the container or shows a sheet dialog on top. Container fragments
 * replace one another without a back stack entry, while sheets are added with one. Leaving the
 * activity by back or up reports RESULT_CANCELED.
 */
package com.norvofen.miniapp.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.checkout.ui.CheckoutFragment
import app.checkout.ui.OtpSheet
import app.checkout.ui.PaymentDetailSheet
import app.checkout.ui.PaymentResultFragment
import app.checkout.ui.WebViewFragment
import com.norvofen.everestdb.LayoutIds
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.ShippingAddressViewModel
import com.norvofen.sociallayer.activity.StyledActivity

class PaymentActivity : StyledActivity() {

    /**
     * Set in onCreate before observeStatus runs; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: ShippingAddressViewModel

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeStatus() {
        viewModel.paymentStatus.observe(this, Observer { status -> handleStatus(this, status) })
    }

    private  fun showLoadFundFragment(){
        val fragment = WebViewFragment()
        // Replaces whatever occupies the container and is committed without addToBackStack, so no
        // earlier screen is kept for popping.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, fragment, WebViewFragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    private fun showInsufficientFundFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A sheet still attached under the same tag is removed in the same transaction, so
        // repeated statuses do not stack copies.
        val previousFragment = supportFragmentManager.findFragmentByTag(PaymentDetailSheet::class.java.simpleName)
        previousFragment?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.addToBackStack(null)
        // show adds the dialog and commits the given transaction, so no separate commit is needed.
        PaymentDetailSheet().show(fragmentTransaction, PaymentDetailSheet::class.java.simpleName)
    }

    private fun showInitiationFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Same pattern as the insufficient-fund sheet, keyed by OtpSheet's class name.
        val previousFragment = supportFragmentManager.findFragmentByTag(OtpSheet::class.java.simpleName)
        previousFragment?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.addToBackStack(null)
        OtpSheet().show(fragmentTransaction, OtpSheet::class.java.simpleName)
    }

    private fun showStartupFragment() {
        val fragment = CheckoutFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, fragment, CheckoutFragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    private fun showResultFragment() {
        val fragment = PaymentResultFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .replace(ResourceIds.fragmentContainer, fragment, PaymentResultFragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The activity's back handling does not pop the fragment back stack; it marks the result
     * cancelled and finishes, and up navigation comes through here too.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layoutPaymentActivity)
        viewModel = ViewModelProvider(this).get(ShippingAddressViewModel::class.java)
        setupToolbar()
        // onCreate places no fragment itself; the first screen appears only when a status is
        // delivered.
        observeStatus()
    }

    companion object {
        /**
         * PAYMENT_SUCCESS and PAYMENT_FAILED share one result screen. PAYMENT_NOT_LINKED, null and
         * any other status leave the current screen unchanged.
         */
        private fun handleStatus(activity: PaymentActivity, status: PaymentStatus?) {
            when (status) {
                PaymentStatus.PAYMENT_START_UP -> {
                    activity.showStartupFragment()
                }
                PaymentStatus.PAYMENT_NOT_LINKED -> {}
                PaymentStatus.PAYMENT_SUCCESS, PaymentStatus.PAYMENT_FAILED -> {
                    activity.showResultFragment()
                }
                PaymentStatus.PAYMENT_INSUFFICIENT_FUND -> {
                    activity.showInsufficientFundFragment()
                }
                PaymentStatus.PAYMENT_INITIATION -> {
                    activity.showInitiationFragment()
                }
                PaymentStatus.LOAD_FUND -> {
                    activity.showLoadFundFragment()
                }
                else -> {}
            }
        }
    }
}

/*
 * Drives PaymentActivity's checkout under Robolectric. The flow adds an address through a dialog,
 * pays through an OTP dialog and reaches the failed result. It then follows the insufficient-fund
 * branch into a load-funds web page and ends with a JavaScript message that reports success. The
 * app's repository points at an in-process LocalBackend, so the address is stored and read back
 * through the app's own store. Screens change on values of the view model's paymentStatus, which
 * the test also sets directly where nothing else would. idle runs between steps so that background
 * work and posted main-thread tasks finish.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.checkout.ui.CheckoutFragment;
import app.checkout.ui.WebViewFragment;
import backend.LocalBackend;
import com.norvofen.miniapp.activity.PaymentActivity;
import com.norvofen.miniapp.activity.PaymentStatus;
import io.grpc.ManagedChannel;
import io.grpc.inprocess.InProcessChannelBuilder;
import org.robolectric.annotation.Config;
import webview.ShadowServiceWorkerController;
import com.norviria.R;
import com.norvofen.receiver.SmsBroadcastReceiver;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
/** Checkout walks its screens on paymentStatus, addresses stored through the app's store on the in-process stand-in. */
public class PaymentActivityTest {
    /**
     * Twenty rounds of a 10 ms sleep followed by a main-looper idle, about 200 ms in all, so work
     * finishing on other threads can post back and run before the next assertion.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True while an SmsBroadcastReceiver is among the receivers registered on the application. The
     * test uses this to tell whether OTP listening is on.
     */
    private static boolean smsReceiverRegistered(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof SmsBroadcastReceiver);
    }

    /**
     * Concatenates the text of every TextView under root, depth first, each followed by a bar, so
     * a whole list can be searched for one string.
     */
    private static String texts(View root) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "", 0);
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView) all.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.append(texts(((ViewGroup) root).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void walksTheCheckoutScreens() throws Exception {
        LocalBackend backend = LocalBackend.startInProcess("checkout");
        ManagedChannel channel = InProcessChannelBuilder.forName("checkout").build();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Configured before the activity is built, so its loads go to the in-process server.
            EverestBackend2.getInstance().repository.configure(channel);
            PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().visible().get();
            idle();
            CheckoutFragment checkout = (CheckoutFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckoutFragment");
            checkout.onInteraction("new_address", null);
            // The dialog's custom area holds a group whose first child holds the address EditText,
            // so the field is reached by position.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("12 Hill Road");
            // Confirming the dialog stores the address. After idling, the address appears in the
            // item list.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            View list = activity.findViewById(R.id.itemList);
            assertTrue(texts(list).contains("12 Hill Road"));

            androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list;
            // Measuring and laying out the RecyclerView at 1080 by 8000 pixels binds every row, so
            // the pay button inside a row exists and can be clicked.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 8000); // every row laid out
            list.findViewById(R.id.payButton).performClick();
            idle();
            // Paying opens the OTP step, which registers the SMS receiver. Submitting the OTP
            // unregisters it again.
            assertTrue(smsReceiverRegistered(app));
            ShadowDialog.getLatestDialog().findViewById(R.id.otpSubmitButton).performClick();
            idle();
            assertFalse(smsReceiverRegistered(app));
            // With no payment answer arriving, the submitted OTP ends on the failed result screen.
            assertEquals("Sorry !\nTransaction Failed !", ((TextView) activity.findViewById(R.id.resultTitle)).getText().toString());

            // No gateway answers here: the test sets the insufficient-fund answer itself.
            activity.viewModel.getPaymentStatus().setValue(PaymentStatus.PAYMENT_INSUFFICIENT_FUND);
            idle();
            // The load-funds button in the insufficient-fund dialog opens the web view fragment,
            // which puts a WebView as the first child of the container.
            ShadowDialog.getLatestDialog().findViewById(R.id.loadFundButton).performClick();
            idle();
            WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.webViewContainer)).getChildAt(0);
            // The shadow records the last URL passed to loadUrl, so this checks the page the
            // fragment opened.
            assertEquals("https://remit.example/", shadowOf(page).getLastLoadedUrl());
            ((WebViewFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("HamropayWebInterface"))
                    .postMessage("{\"name\":\"paymentComplete\",\"params\":{\"transactionId\":\"t1\"},\"result\":\"\"}");
            // The message posted through the registered JavaScript interface names paymentComplete
            // and carries a transaction id. After idling, the result screen reads as successful.
            idle();
            assertEquals("Payment Successful", ((TextView) activity.findViewById(R.id.resultTitle)).getText().toString());

            // A second visit to the load-funds screen loads its page again.
            activity.viewModel.getPaymentStatus().setValue(PaymentStatus.PAYMENT_INSUFFICIENT_FUND);
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.loadFundButton).performClick();
            idle();
            // The WebView is looked up again because the second visit may place a new one in the
            // container, and the old reference would only show the earlier load.
            page = (WebView) ((ViewGroup) activity.findViewById(R.id.webViewContainer)).getChildAt(0);
            assertEquals("https://remit.example/", shadowOf(page).getLastLoadedUrl());
        } finally {
            // Both are released even when an assertion fails, so the in-process name and the
            // backend are free for other tests.
            channel.shutdownNow();
            backend.stop();
        }
    }
}

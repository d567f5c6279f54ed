/*
 * Opens PaymentActivity with and without an order id and email against a local OrderServer whose
 * URL init stores before any test. run builds the activity and checks that the progress view is
 * visible once started. It then polls until the view leaves VISIBLE and returns the activity,
 * failing if it never does. The test reads each outcome from the error text, the toast, the saved
 * preferences and the FileSelection status.
 */
package net.galvivik.helper.subscription

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.api.BluesnapOrderRepository.Companion.OrderServerUrlKey
import app.subscription.UserPrefsStore
import com.example.savefromNew.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.subscription.payment.PaymentActivity
import orderserver.OrderServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import status.DownloadStatus
import status.FileSelection

/** The payment screen checks its order with Robokassa. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val server = OrderServer(0).start()
    private val store = GlobalContext.get().get<DataStore<Preferences>>()

    init {
        runBlocking { store.edit { it[OrderServerUrlKey] = server.url } }
    }

    @After
    fun tearDown() {
        server.stop()
        resetApp()
    }

    private fun run(intent: Intent): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).create().start().resume().get()
        val progress = activity.findViewById<View>(R.id.pbPayment)
        // One drain lets the check begin, so the assertion below sees progress shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, progress.visibility)
        // Up to 300 rounds of 10 ms, about 3 s, draining the looper after each sleep so the result
        // can reach the view.
        repeat(300) {
            if (progress.visibility != View.VISIBLE) return activity
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("progress stays on")
    }

    @Test
    fun paymentFailsWithoutOrderAndSavesPaidOrder() {
        val app = RuntimeEnvironment.getApplication()
        // No id or email in the intent: the check must fail, showing the fail text in
        // tvPaymentError and as a toast.
        val failed = run(Intent(app, PaymentActivity::class.java))
        val fail = failed.getString(R.string.subscription_payment_fail)
        assertEquals(fail, failed.findViewById<TextView>(R.id.tvPaymentError).text.toString())
        assertEquals(fail, ShadowToast.getTextOfLatestToast())

        // After markPaid, order p1 with an email must succeed: the error text stays empty, id and
        // email are saved under their keys, and the shared FileSelection status becomes ACTIVE.
        server.markPaid("p1")
        val paid = run(
            Intent(app, PaymentActivity::class.java)
                .putExtra(PaymentActivity.EXTRA_ID, "p1").putExtra(PaymentActivity.EXTRA_EMAIL, "p@b.c")
        )
        assertEquals("", paid.findViewById<TextView>(R.id.tvPaymentError).text.toString())
        val saved = runBlocking { store.data.first() }
        assertEquals("p1" to "p@b.c", saved[UserPrefsStore.INVOICE_ID_KEY] to saved[UserPrefsStore.EMAIL_KEY])
        assertEquals(DownloadStatus.ACTIVE, runBlocking { GlobalContext.get().get<FileSelection>().status.first() })
    }
}

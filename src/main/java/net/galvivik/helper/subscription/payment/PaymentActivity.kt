package net.galvivik.helper.subscription.payment

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.subscription.OrderInfoSource
import com.example.savefromNew.R
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The payment result screen: checks the order given by the EXTRA_ID / EXTRA_EMAIL extras.
 */
class PaymentActivity : MvpAppCompatActivity(R.layout.activity_payment), PaymentView {

    private val presenter by moxyPresenter {
        get<PaymentPresenter> {
            parametersOf(
                OrderInfoSource.Params(
                    intent.getStringExtra(EXTRA_ID).orEmpty(),
                    intent.getStringExtra(EXTRA_EMAIL).orEmpty()
                )
            )
        }
    }

    override fun setProgressEnabled(isEnable: Boolean) {
        findViewById<ProgressBar>(R.id.pbPayment)?.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    override fun onPaymentFailed() {
        setResult(Activity.RESULT_CANCELED)
    }

    override fun showError(text: String) {
        findViewById<TextView>(R.id.tvPaymentError)?.text = text
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_EMAIL = "extra_email"
    }
}

/*
 * Calls SubscriptionStatusUseCase against a local OrderServer and checks the string it emits for
 * each mix of stored and passed order id and email. status resolves the use case from Koin and
 * takes its first emission. The order matters: the unpaid cases run before p1 is paid and stored.
 * The server is stopped last, so only the final call meets a dead address.
 */
package net.galvivik.helper.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.api.BluesnapOrderRepository.Companion.OrderServerUrlKey
import app.subscription.ROBOKASSA_VALIDATION_KEY
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionStatusUseCase
import app.subscription.UserPrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import orderserver.OrderServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.RobolectricTestRunner

/** The subscription status from the order stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val server = OrderServer(0).start()
    private val koin = GlobalContext.get()
    private val store = koin.get<DataStore<Preferences>>()

    init {
        runBlocking { store.edit { it[OrderServerUrlKey] = server.url } }
    }

    @After
    fun tearDown() {
        server.stop()
        resetApp()
    }

    private fun status(id: String, email: String) = runBlocking {
        koin.get<SubscriptionStatusUseCase>()(SubscriptionStatusUseCase.Params(id, email)).first()
    }

    @Test
    fun statusFromBluesnapThenRobokassa() {
        // Empty id and email yield the text Service error.
        assertEquals("Service error", status("", ""))
        // Unpaid: Bluesnap "D", then Robokassa's inactive subscription.
        assertEquals("false", status("o1", "a@b.c"))
        // An email without an id yields Order not found.
        assertEquals("Order not found", status("", "a@b.c"))
        // Stored id/email win; Bluesnap "A" skips Robokassa (which would answer "true").
        server.markPaid("p1")
        runBlocking { koin.get<UserPrefsStore>().saveParams(UserPrefsStore.Params("p1", "p@b.c")).first() }
        assertEquals("A", status("o1", "a@b.c"))
        val trial = koin.get<SubscriptionManager>()
        // The trial is offered until ROBOKASSA_VALIDATION_KEY holds A in storage, then it is not.
        assertTrue(runBlocking { trial.isTrialAvailable().first() })
        runBlocking { store.edit { it[ROBOKASSA_VALIDATION_KEY] = "A" } }
        assertEquals(false, runBlocking { trial.isTrialAvailable().first() })
        server.stop()
        assertTrue(status("o1", "").contains("127.0.0.1"))
    }
}

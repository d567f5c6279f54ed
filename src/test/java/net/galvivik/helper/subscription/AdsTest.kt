/*
 * Checks the app's IronSourceAdvertising wrapper for rewarded video and interstitials. A local
 * OrderServer answers subscription queries. init writes its URL to DataStore before ads is
 * resolved from Koin, so the wrapper is created after the address is in place. The rewarded test
 * puts a video in Download, opens the video tab and turns on convert mode for it. It then checks
 * that the reward starts the conversion work and that the reward flag goes true, then false about
 * a second later. The interstitial test checks that a paid, stored order stops the ad.
 */
package net.galvivik.helper.subscription

import ads.IronSourceAdvertising
import android.os.Environment
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import app.api.BluesnapOrderRepository.Companion.OrderServerUrlKey
import app.subscription.UserPrefsStore
import com.example.savefromNew.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.galvivik.helper.files.children.video.VideoFragment
import net.galvivik.helper.main.MainActivity
import orderserver.OrderServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** IronSource init, rewarded video and interstitials. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = OrderServer(0).start()
    private val koin = GlobalContext.get()

    /**
     * Field initializers and init blocks run in textual order, so this write happens after server
     * starts and before ads is fetched below.
     */
    init {
        runBlocking { koin.get<DataStore<Preferences>>().edit { it[OrderServerUrlKey] = server.url } }
    }

    private val ads = koin.get<IronSourceAdvertising>()
    /**
     * Callbacks append here, so assertions compare both the calls made and their order.
     */
    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        server.stop()
        resetApp()
    }

    private fun until(ok: () -> Boolean) {
        // Up to 300 polls 10 ms apart, about 3 s.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (ok()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Test
    fun rewardedVideoConvertsSelectionAndFlagLastsOneSecond() {
        // One file in external Download gives the video list an item at position 0 for convert
        // mode.
        File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }.resolve("a.mp4").writeText("v")
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val key = act.getString(R.string.iron_source_key)
        // The init log line must carry the resource key and all three ad units in this order.
        assertTrue(ShadowLog.getLogsForTag("IronSource").any { it.msg == "init key=$key units=[BANNER, INTERSTITIAL, REWARDED_VIDEO]" })
        // Switches to page 1 without animation, then waits for a VideoFragment whose list is
        // non-empty.
        act.findViewById<ViewPager2>(R.id.files_pager).setCurrentItem(1, false)
        val files = act.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager
        until {
            val video = files.fragments.filterIsInstance<VideoFragment>().firstOrNull()?.view
            (video?.findViewById<RecyclerView>(R.id.rvMediaFiles)?.adapter?.itemCount ?: 0) > 0
        }
        act.supportFragmentManager.setFragmentResult("request_key_video_enable_convert_mode", bundleOf("bundle_key_position" to 0))
        runBlocking {
            ads.showRewarded(this, object : IronSourceAdvertising.RewardedCallback {
                override fun onOpened() { events += "opened" }
                override fun onClosed() { events += "closed" }
            })
            // Both callbacks must already be recorded, opened before closed, when showRewarded
            // returns.
            assertEquals(listOf("opened", "closed"), events)
            assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("ads_rewarded_viewed ") })
            // First waits for the reward flag to turn true; then the conversion's unique work must
            // be enqueued and the flag must fall back to false.
            withTimeout(3000) { ads.rewardEvents().first { it } }
            val shown = System.currentTimeMillis()
            until { WorkManager.getInstance(act).getWorkInfosForUniqueWork("convert_unique_work").get().isNotEmpty() }
            withTimeout(3000) { ads.rewardEvents().first { !it } }
            // shown is read after the flag rose, so the measured span is slightly short of the
            // real one; the 900 ms lower bound leaves that slack for a one-second flag.
            assertTrue(System.currentTimeMillis() - shown in 900..3000)
        }
    }

    @Test
    fun interstitialRunsOnlyWithoutActiveSubscription() {
        val callback = object : IronSourceAdvertising.InterstitialCallback {
            override fun onReady() { events += "ready" }
            override fun onClosed() { events += "closed" }
        }
        runBlocking { ads.loadInterstitial(this, callback) }
        ads.showInterstitial()
        // Without a subscription, a load reports ready and a show reports closed.
        assertEquals(listOf("ready", "closed"), events)
        // Marking p1 paid and saving p1 as the user's order makes the subscription active; the
        // second load must then add no callback, leaving two events.
        server.markPaid("p1")
        runBlocking {
            // first() waits for saveParams' flow to emit, so the order is stored before the
            // interstitial loads.
            koin.get<UserPrefsStore>().saveParams(UserPrefsStore.Params("p1", "p@b.c")).first()
            ads.loadInterstitial(this, callback)
        }
        assertEquals(2, events.size)
    }
}

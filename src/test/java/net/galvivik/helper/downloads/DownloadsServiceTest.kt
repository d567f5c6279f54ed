/*
 * Drives DownloadsService through Robolectric service starts with add, pause, resume and remove
 * intents against a local MockWebServer. It then checks database rows, files on external storage,
 * notifications and the Range headers sent. The server streams a fixed body slowly and records
 * each Range header, so tests can catch a download mid-flight and verify resume offsets.
 */
package net.galvivik.helper.downloads

import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.files.DatabaseRepository
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.MediaType
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState.ERROR
import net.galvivik.helper.common.service.downloads.DownloadState.FINISHED
import net.galvivik.helper.common.service.downloads.DownloadState.PAUSED
import net.galvivik.helper.common.service.downloads.DownloadState.RUNNING
import net.galvivik.helper.common.service.downloads.DownloadsService
import net.galvivik.helper.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** DownloadsService as Android starts it, over real HTTP, with the commands that download rows send. */
@RunWith(RobolectricTestRunner::class)
class DownloadsServiceTest {
    /**
     * 150,000 bytes in a pattern that repeats every 251 bytes, so a chunk written at the wrong
     * offset would not match the original.
     */
    private val body = ByteArray(150_000) { (it % 251).toByte() }
    /**
     * One entry per served request, null when no Range header was sent.
     */
    private val ranges = mutableListOf<String?>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any path containing "missing" gets a 404, which the last test expects to end as
                // ERROR.
                if ("missing" in request.path!!) return MockResponse().setResponseCode(404)
                val range = request.getHeader("Range").also { ranges += it }
                // Keeps only the header's digits: "bytes=4000-" gives 4000, so the reply is a 206
                // with the body from byte 4000. No header gives 0 and a full 200.
                val from = range?.filter(Char::isDigit)?.toInt() ?: 0
                // At 50,000 bytes per second a full body takes about three seconds, long enough to
                // pause the download while it runs.
                return MockResponse().setResponseCode(if (from > 0) 206 else 200)
                    .setBody(Buffer().write(body, from, body.size - from))
                    .throttleBody(50_000, 1, TimeUnit.SECONDS)
            }
        }
        start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    }
    private val app = RuntimeEnvironment.getApplication()
    private val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var svc: ServiceController<DownloadsService>
    private val db get() = GlobalContext.get().get<Database>()

    @After
    fun tearDown() {
        resetApp()
        server.shutdown()
    }

    private fun intent(command: String) = Intent(app, DownloadsService::class.java).putExtra("extra_command", command)

    private fun add(vararg names: String) {
        // A leading slash gives an empty title, so the file name must come from the URL. The slash
        // is trimmed, so "/b.mp3" requests /f/b.mp3?q=1.
        val items = names.map { DownloadItem(title = if (it.startsWith("/")) "" else it, url = server.url("/f/" + it.trim('/') + "?q=1").toString()) }
        val intent = intent("command_add").putParcelableArrayListExtra("extra_download", ArrayList(items))
        // The first add builds and creates the service. Later adds reuse the same controller, so
        // commands reach one running instance.
        if (::svc.isInitialized) svc.withIntent(intent).startCommand(0, 3)
        else svc = Robolectric.buildService(DownloadsService::class.java, intent).create().startCommand(0, 1)
    }

    private fun send(command: String, id: Long) = svc.withIntent(intent(command).putExtra("extra_id", id)).startCommand(0, 2)

    private fun waitFor(cond: () -> Boolean) {
        // Polls for up to 20 seconds, idling the main looper each round so posted work and
        // notifications run.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun addDownloadsEachItemAndNotifiesStartedUpdatedFinished() {
        add("a.mp4", "/b.mp3")
        val service = shadowOf(svc.get())
        waitFor { service.lastForegroundNotificationId == 2355 }
        assertEquals("a.mp4", shadowOf(service.lastForegroundNotification).contentTitle)
        assertEquals("channel_id_downloads", service.lastForegroundNotification.channelId)
        waitFor { nm.getNotification(2355)?.contentIntent != null }
        val progress = shadowOf(nm.getNotification(2355).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, progress.component!!.className)
        waitFor { db.getDownloads().size == 2 && db.getDownloads().all { it.state == FINISHED } }
        // Destructured as (b, a) because getDownloads lists the later-added item first.
        val (b, a) = db.getDownloads()
        for (item in listOf(a, b)) {
            assertArrayEquals(body, File(item.path).readBytes())
            assertEquals(body.size.toLong(), item.downloadedBytes)
        }
        assertEquals(File(Environment.getExternalStorageDirectory(), "Download/b.mp3").path, b.path)
        val repository = GlobalContext.get().get<DatabaseRepository>()
        runBlocking {
            assertEquals(listOf(a), repository.observeDownloads(MediaType.VIDEO).first())
            assertEquals(listOf(b), repository.observeDownloads(MediaType.AUDIO).first())
        }
        // After both downloads finish, the service leaves the foreground but keeps the final
        // notification (notificationShouldRemoved stays false), and that notification now opens
        // b.mp3.
        waitFor { service.isForegroundStopped }
        val done = nm.getNotification(2355)
        assertEquals("b.mp3", shadowOf(done).contentTitle)
        val open = shadowOf(done.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW to "/external/Download/b.mp3", open.action to open.data!!.path)
        assertTrue(!service.notificationShouldRemoved)
    }

    @Test
    fun pauseResumeRemoveByIdAndStoppedCancelsNotifications() {
        add("c.mp4")
        val service = shadowOf(svc.get())
        waitFor { db.getDownloads().single().let { it.state == RUNNING && it.downloadedBytes > 0 } }
        val c = db.getDownloads().single()
        // Id -1 matches no row. These commands must not pause, remove or restart c, as the later
        // state, Range list and request count confirm.
        for (command in listOf("command_pause", "command_remove")) send(command, -1)
        send("command_pause", c.id)
        waitFor { db.getDownload(c.id)!!.state == PAUSED && service.isForegroundStopped }
        waitFor { nm.size() == 0 }
        assertTrue(service.notificationShouldRemoved)
        val partial = File(c.path).length()
        assertTrue(partial in 1 until body.size)
        send("command_resume", c.id)
        waitFor { db.getDownload(c.id)!!.state == FINISHED }
        // The first request had no Range header. The resume asked from exactly the partial length,
        // and the full-body check then shows the file was appended, not rewritten.
        assertEquals(listOf(null, "bytes=$partial-"), ranges)
        assertArrayEquals(body, File(c.path).readBytes())
        send("command_resume", c.id)
        // Resuming a finished download must send no request. The sleep gives the service time to
        // send one anyway, and the count must stay at two.
        Thread.sleep(300)
        assertEquals(2, server.requestCount)
        send("command_remove", c.id)
        waitFor { db.getDownloads().isEmpty() }

        // Re-adding c.mp4 while the finished file still exists must pick a new name, "c (1).mp4".
        add("c.mp4")
        waitFor { db.getDownloads().singleOrNull()?.downloadedBytes ?: 0 > 0 }
        val d = db.getDownloads().single()
        assertEquals("c (1).mp4", File(d.path).name)
        send("command_remove", d.id)
        waitFor { db.getDownloads().isEmpty() && nm.size() == 0 }
        // Removing a running download deletes its partial file, while the earlier remove of the
        // finished c kept c's file on disk.
        assertTrue(!File(d.path).exists() && File(c.path).exists())

        add("missing.mp4")
        waitFor { db.getDownloads().singleOrNull()?.state == ERROR && nm.size() == 0 }
    }
}

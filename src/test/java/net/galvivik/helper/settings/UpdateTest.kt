/*
 * Runs UpdateActivity under Robolectric against a local MockWebServer and checks the three
 * outcomes of tapping the update button. With the install permission granted, the file downloads
 * and the package installer opens. With it denied, the unknown-sources settings screen opens and
 * then a dialog. A failed download shows a toast. start queues the single response, starts the
 * server, stores its URL under UpdateUrlKey, sets the shadow package manager's install permission,
 * then builds the activity and clicks, in that order. tearDown shuts the server down and resets
 * the app.
 */
package net.galvivik.helper.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.example.savefromNew.R
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.update.UpdateActivity
import net.galvivik.helper.feature.update.UpdatePresenter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

/** The update screen asks for the install permission, downloads the APK, opens the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        resetApp()
    }

    private fun until(ok: () -> Boolean) {
        // Up to 300 polls 20 ms apart, about 6 s, draining the main looper before each check.
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (ok()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun start(canInstall: Boolean, response: MockResponse): UpdateActivity {
        // The response is queued before start so the first request receives it; port 0 lets the
        // system pick a free loopback port.
        server.enqueue(response)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/u.apk").toString()
        // Stored before the activity is built and the button clicked, so the update reads this
        // server's address.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[UpdatePresenter.UpdateUrlKey] = url } }
        // Sets what canRequestPackageInstalls reports, choosing between the download path and the
        // permission path.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(canInstall)
        val a = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        a.findViewById<Button>(R.id.btnUpdate).performClick()
        return a
    }

    @Test
    fun grantedDownloadsWithProgressAndOpensInstaller() {
        // Each byte is its index cast to a byte, so the content repeats every 256 bytes and any
        // lost or reordered chunk fails the array comparison.
        val apk = ByteArray(200_000) { it.toByte() }
        // throttleBody sends 50,000 bytes per 10 ms, so the 200,000-byte body arrives in four
        // chunks before progress reaches 100%.
        val a = start(true, MockResponse().setBody(Buffer().write(apk)).throttleBody(50_000, 10, java.util.concurrent.TimeUnit.MILLISECONDS))
        var i: Intent? = null
        until { i = shadowOf(a).nextStartedActivity; i != null }
        assertEquals("application/vnd.android.package-archive", i!!.type)
        // Masking with the flag checks only that read permission is granted, whatever other flags
        // are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, i!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading the intent's content URI back through the ContentResolver must yield exactly the
        // served bytes.
        assertArrayEquals(apk, app.contentResolver.openInputStream(i!!.data!!)!!.readBytes())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llProgress).visibility)
        assertEquals("Downloading 100%", a.findViewById<TextView>(R.id.tvProgress).text.toString())
        assertEquals("/u.apk", server.takeRequest().path)
    }

    @Test
    fun deniedShowsPermissionDialog() {
        val a = start(false, MockResponse())
        shadowOf(Looper.getMainLooper()).idle()
        // Without permission, the click is expected to start the unknown-sources settings screen
        // for a result.
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, req.intent.action)
        // Returning RESULT_CANCELED means the user left settings without granting, which is
        // expected to bring up the dialog.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button must dismiss the dialog, and no request may have reached the server.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, d.isShowing)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun failedDownloadShowsError() {
        // A 404 counts as a failed download; the toast is polled because it appears only after the
        // request completes.
        start(true, MockResponse().setResponseCode(404))
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.update_download_error), ShadowToast.getTextOfLatestToast())
    }
}

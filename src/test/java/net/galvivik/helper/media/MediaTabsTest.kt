/*
 * Robolectric tests of the media tabs inside the files screen, run from MainActivity on files and
 * download rows created directly. They cover rows for downloads in each state, grid layout,
 * selection, share, delete, opening files, and row commands to DownloadsService. They also cover
 * converting videos to audio through WorkManager. dl writes rows into the app's Database, file
 * writes into the Download folder, and until polls while idling the main looper, since the tabs
 * pick up both changes asynchronously. The tall-screen qualifier lets every adapter position have
 * a bound view holder.
 */
package net.galvivik.helper.media

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaFormat
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingWorkPolicy.KEEP
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ads.RewardedPreferences
import app.clipboard.SupportTextKey
import com.example.savefromNew.R
import files.adapter.DownloadDiffCallback
import files.adapter.DownloadGridViewObject
import files.adapter.DownloadLinearViewObject.ProgressState.Idle
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.base.database.Database
import net.galvivik.helper.common.service.downloads.DownloadItem
import net.galvivik.helper.common.service.downloads.DownloadState
import net.galvivik.helper.common.service.downloads.DownloadState.*
import net.galvivik.helper.files.FilesFragment
import net.galvivik.helper.lib.convert.ConvertWorker
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/** The media tabs, their rows and video to audio, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MediaTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
    private lateinit var files: FilesFragment
    private lateinit var tab: View
    private val rv get() = tab.findViewById<RecyclerView>(R.id.rvMediaFiles)
    private val bar get() = files.requireView().findViewById<Toolbar>(R.id.files_toolbar)

    @After
    fun tearDown() = resetApp()

    private fun until(c: () -> Boolean) {
        // Runs up to 250 rounds of 20 ms looper time plus 20 ms of real sleep, about ten seconds,
        // before failing.
        repeat(250) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (c()) return; Thread.sleep(20) }
        fail("timeout")
    }

    /**
     * Builds DownloadItem positionally: id 0, title, url "u", path, state, total bytes, downloaded
     * bytes. It returns the inserted row's id. The default .mp4 path puts a row on the video tab,
     * while the .mp3 path moves "m" to the audio tab.
     */
    private fun dl(title: String, state: DownloadState, total: Long = 0, done: Long = 0, path: String = "$dir/$title.mp4") =
        GlobalContext.get().get<Database>().insertDownload(DownloadItem(0, title, "u", path, state, total, done))

    /**
     * lastModified sets the order of file rows, with newer files first.
     */
    private fun file(name: String, time: Long) = File(dir, name).apply { writeText("v"); setLastModified(time) }

    private fun open(index: Int) {
        // The activity is launched only once per test; later calls just switch pages.
        if (!::files.isInitialized) files = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.main_container) as FilesFragment
        files.requireView().findViewById<ViewPager2>(R.id.files_pager).currentItem = index
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which here is the
        // page index.
        until { files.childFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        tab = files.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun row(i: Int): View = rv.findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.text(id: Int = R.id.tvDescription) = findViewById<TextView>(id).text.toString()
    private fun menu(id: Int) = bar.menu.performIdentifierAction(id, 0)
    private fun dialog(): android.app.Dialog { until { ShadowDialog.getLatestDialog()?.isShowing == true }; return ShadowDialog.getLatestDialog() }
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
    private fun logged(event: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith(event) }

    @Test
    fun mediaTabsListDownloadsAndFiles() {
        file("a.mp4", 1)
        file("b.mp3", 1)
        dl("run", RUNNING, 2048, 512)
        dl("p", PAUSED, 1000, 100)
        dl("e", ERROR)
        dl("w", PENDING)
        dl("m", RUNNING, path = "$dir/m.mp3")
        open(1)
        // Seven rows: the Downloads header, four video downloads, the Files header and a.mp4. m is
        // an .mp3 and b.mp3 is audio, so neither shows here.
        until { rv.adapter?.itemCount == 7 && row(6).text(R.id.tvTitle) == "a" }
        assertEquals(listOf("Downloads", "Files"), listOf(0, 5).map { row(it).text(R.id.tvHeader) })
        // Downloads are listed newest first, and w was inserted last.
        assertEquals(listOf("w", "e", "p", "run"), (1..4).map { row(it).text(R.id.tvTitle) })
        assertEquals(listOf("Waiting", "Download failed", "Paused"), (1..3).map { row(it).text() })
        // 512 of 2048 bytes. The total only has to show in kB, whatever its rounding.
        assertTrue(row(4).text().matches(Regex("512 B / 2.* kB")))
        val bars = (1..4).map { row(it).findViewById<ProgressBar>(R.id.pbDownload) }
        assertEquals(listOf(false, true, false, false), bars.map { it.isIndeterminate })
        // Progress is done over total in percent: w is 0, p is 100/1000 = 10, run is 512/2048 =
        // 25. e's indeterminate bar is skipped.
        assertEquals(listOf(0, 10, 25), listOf(0, 2, 3).map { bars[it].progress })
        assertEquals(listOf(R.color.text_primary, R.color.primary).map { ContextCompat.getColor(app, it) },
            (3..4).map { row(it).findViewById<TextView>(R.id.tvDescription).currentTextColor })
        assertEquals(ContextCompat.getColor(app, R.color.background_error), (row(2).findViewById<View>(R.id.flProgress).background as ColorDrawable).color)
        // Action icons: retry for the failed row, play for the paused one, pause for the running
        // one.
        assertEquals(listOf(R.drawable.ic_downloads_retry, R.drawable.ic_downloads_item_play, R.drawable.ic_app_pause),
            (2..4).map { shadowOf(row(it).findViewById<ImageView>(R.id.ivAction).drawable).createdFromResId })
        assertFalse(tab.findViewById<View>(R.id.tvMediaEmpty).isShown)

        menu(R.id.action_display_type)
        until { rv.layoutManager is GridLayoutManager && row(4).text(R.id.tvTitle) == "run" }
        // The header at position 0 spans all 3 columns of the grid.
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(0))
        assertEquals(25, row(4).findViewById<ProgressBar>(R.id.pbDownload).progress)
        open(2)
        // Audio tab rows: the header, m showing "0 B" since its sizes are zero, the Files header,
        // then b.
        until { rv.adapter?.itemCount == 4 && row(1).text() == "0 B" && row(3).text(R.id.tvTitle) == "b" }
        open(3)
        // No images exist, so the images tab shows its empty message.
        until { tab.findViewById<TextView>(R.id.tvMediaEmpty).run { isShown && text == "No images on the phone" } }
    }

    @Test
    fun selectionShareDeleteAndOpen() {
        // a is newer than b, so a is listed first. n is a finished download whose file is b.mp4.
        val a = file("a.mp4", 2_000_000)
        file("b.mp4", 1_000_000)
        dl("n", FINISHED, path = "$dir/b.mp4")
        open(1)
        until { rv.adapter?.itemCount == 5 }
        // Select mode can also start from a fragment result that carries a row position.
        files.parentFragmentManager.setFragmentResult("request_key_video_enable_select_mode", bundleOf("bundle_key_position" to 0))
        until { bar.title == "Selected: 1" }
        row(4).performClick()
        until { bar.title == "Selected: 2" && bar.menu.findItem(R.id.action_unselect_all).isVisible }
        menu(R.id.action_unselect_all)
        until { bar.title == "Selected: 0" }
        menu(R.id.action_select_all)
        until { bar.title == "Selected: 2" }
        menu(R.id.action_share)
        // Share opens a chooser; the real intent with both files is its EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
        until { bar.title == "Files" }

        // Row 3 is a.mp4, the newest file, which the delete then removes from disk.
        row(3).performLongClick()
        until { bar.title == "Selected: 1" }
        menu(R.id.action_delete)
        (dialog() as AlertDialog).getButton(-1).performClick()
        // Four rows remain: the Downloads header, n, the Files header and b.mp4.
        until { !a.exists() && bar.title == "Files" && rv.adapter?.itemCount == 4 }

        file("c.mp4", 500_000)
        dl("o", FINISHED, path = "$dir/c.mp4")
        until { rv.adapter?.itemCount == 6 }
        // Rows are now header, o, n, header, b.mp4, c.mp4, so row 4 opens b.mp4 with ACTION_VIEW.
        row(4).performClick()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "b.mp4", view.action to view.data!!.lastPathSegment)
        file("d.mp4", 100)
        dl("w", PENDING)
        until { rv.adapter?.itemCount == 8 }
        // After w and d.mp4 arrive, row 6 is c.mp4, which must show the new badge.
        assertTrue(row(6).findViewById<View>(R.id.tvNew).isShown)
        row(6).performClick()
        // Expects two "new file" open events: the earlier open of b.mp4 and this one.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").count { it.msg == "files_file_open_new {file_format=mp4}" })
    }

    @Test
    fun downloadRowsSendCommandsAndMenuRemoves() {
        // dl returns the row id, which the service intents must carry as extra_id.
        val run = dl("run", RUNNING, 10, 1)
        val p = dl("p", PAUSED)
        val e = dl("e", ERROR)
        open(1)
        until { rv.adapter?.itemCount == 4 }
        // Rows are e, p, run, newest first. Tapping the progress area resumes a failed or paused
        // row and pauses a running one.
        listOf(Triple(1, "command_resume", e), Triple(2, "command_resume", p), Triple(3, "command_pause", run)).forEach { (i, c, id) ->
            row(i).findViewById<View>(R.id.flProgress).performClick()
            val s = shadowOf(app).nextStartedService
            assertEquals(c to id, s.getStringExtra("extra_command") to s.getLongExtra("extra_id", 0))
        }
        row(3).findViewById<View>(R.id.ivMenu).performClick()
        // Keeps only shown text views, so hidden menu entries are not counted.
        val items = texts(dialog().window!!.decorView).filter { it.isShown }
        assertEquals(listOf("Pause", "Remove"), items.map { it.text.toString() })
        items[1].performClick()
        // Remove deletes the database row, and the list drops to the header plus two rows.
        until { rv.adapter?.itemCount == 3 && GlobalContext.get().get<Database>().getDownload(run) == null }
    }

    @Test
    fun convertsSelectedVideosBesideThemSkippingOnesWithoutAudio() {
        val a = file("a.mp4", 2_000_000)
        file("b.mp4", 1_000_000)
        // Only a gets an audio track, with "pcm" as its sample data. b has none and must be
        // skipped.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(a.path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), "pcm".toByteArray())
        val work = GlobalContext.get().get<WorkManager>()
        // A unique ConvertWorker job is queued an hour ahead before the tab opens. The tab is
        // expected to show its progress and hide the tabs while that job is pending.
        work.enqueueUniqueWork(ConvertWorker.UNIQUE_WORK_NAME, KEEP, OneTimeWorkRequestBuilder<ConvertWorker>().setInitialDelay(1, TimeUnit.HOURS).build())
        open(1)
        val tabs = files.requireView().findViewById<View>(R.id.files_tabs)
        val progress = tab.findViewById<View>(R.id.llMediaProgress)
        until { rv.adapter?.itemCount == 3 && progress.isShown && !tabs.isShown }

        // Picks the fourth entry of a.mp4's menu, then row 2 joins the selection.
        row(1).findViewById<View>(R.id.ivMore).performClick()
        (dialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        row(2).performClick()
        val convert = tab.findViewById<View>(R.id.btnMediaConvert)
        until { convert.isShown && bar.title == "Selected: 2" }
        convert.performClick()
        until { tabs.isShown && !progress.isShown && !convert.isShown }
        val out = work.getWorkInfosForUniqueWork(ConvertWorker.UNIQUE_WORK_NAME).get().single().outputData
        // The output sits beside the source with an .m4a extension, and its content is the
        // extractor's track data.
        assertArrayEquals(arrayOf("$dir/a.m4a"), out.getStringArray(ConvertWorker.KEY_OUTPUT_PATHS))
        assertEquals("pcm", File(dir, "a.m4a").readText())
        assertFalse(File(dir, "b.m4a").exists())
        assertTrue(logged("ads_rewarded_viewed") && logged("files_video_convert_to_mp3"))
        val prefs = GlobalContext.get().get<DataStore<Preferences>>()
        // Once the reward is used, the stored rewarded-shown flag must go back to false.
        until { runBlocking { prefs.data.first()[RewardedPreferences.rewardedVideoShownKey] } == false }
        row(2).performLongClick()
        until { bar.title == "Selected: 1" }
        // A preferences write during selection must not reset select mode. The fixed wait gives it
        // about a second to do so.
        runBlocking { prefs.edit { it[SupportTextKey] = "s" } }
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals("Selected: 1", bar.title.toString())
    }

    @Test
    fun diffIdentityIsTitle() {
        val g = DownloadGridViewObject("t", "a", Idle, 0, 0, 0)
        // The old list holds g twice; the new list changes the description at 0 and the title at
        // 1.
        val cb = DownloadDiffCallback(listOf(g, g), listOf(g.copy(description = "b"), g.copy(title = "u")))
        // The same title means the same item even with a new description, though the contents
        // differ. A changed title makes it a different item.
        assertEquals(listOf(true, false, false), listOf(cb.areItemsTheSame(0, 0), cb.areContentsTheSame(0, 0), cb.areItemsTheSame(1, 1)))
    }
}

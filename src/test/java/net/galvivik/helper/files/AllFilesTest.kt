/*
 * Robolectric tests of the all-files tab in MainActivity, working on real files under the external
 * Download folder: listing, folder navigation, select mode, share, delete, rename, new folder and
 * move. Every check goes through the UI, using toolbar menu actions, row clicks, dialog buttons
 * and system back. eq polls because loading and file work finish after the click returns.
 */
package net.galvivik.helper.files

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import java.io.File
import net.galvivik.helper.files.children.allfiles.AllFilesFragment
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The all-files tab and its dialogs, from MainActivity, on files in the download folder. */
@RunWith(RobolectricTestRunner::class)
class AllFilesTest {
    private val dl = File(Environment.getExternalStorageDirectory(), "Download")
    private lateinit var activity: MainActivity
    private lateinit var tab: AllFilesFragment

    @After fun tearDown() = resetApp()

    /**
     * Retries up to 200 times with about 20 ms between tries, roughly four seconds. It then
     * asserts once more, so a failure reports expected versus actual.
     */
    private fun <T> eq(e: T, a: () -> T) { repeat(200) { if (a() == e) return; idle(1) }; assertEquals(e, a()) }

    /**
     * Each round sleeps 20 ms for background threads, then runs whatever they posted to the main
     * looper.
     */
    private fun idle(n: Int = 5) = repeat(n) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun start(vararg names: String) {
        // Writes each file's own name as its content, creating parent folders for nested names
        // such as "sub/b.pdf".
        names.forEach { File(dl, it).apply { parentFile!!.mkdirs(); writeText(it) } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!
        tab = screen.childFragmentManager.fragments.first { it is AllFilesFragment } as AllFilesFragment
    }

    private fun toolbar() = activity.findViewById<Toolbar>(R.id.files_toolbar)
    private fun action(id: Int) = toolbar().menu.performIdentifierAction(id, 0).also { idle() }
    private fun rows(): List<View> = tab.requireView().findViewById<RecyclerView>(R.id.files_list).run {
        // Nothing draws in tests, so a measure and a 1000 by 5000 layout make the RecyclerView
        // bind rows. Only laid-out children are returned.
        measure(0, 0); layout(0, 0, 1000, 5000); (0 until childCount).map(::getChildAt)
    }
    private fun label(v: View) = v.findViewById<TextView>(R.id.file_title).text.toString()
    private fun names() = rows().map(::label).sorted()
    /**
     * Waits until a row with that label exists before picking it.
     */
    private fun row(name: String): View { eq(true) { name in names() }; return rows().first { label(it) == name } }
    private fun click(v: View, long: Boolean = false) = (if (long) v.performLongClick() else v.performClick()).also { idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun ok(text: String? = null) = dialog().run {
        // Types into the first EditText found in the dialog, searched depth first.
        text?.let { edit(window!!.decorView)!!.setText(it) }
        getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
    }
    private fun edit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
    /**
     * Takes the toolbar's first ImageButton child as the up button.
     */
    private fun up() = (0 until toolbar().childCount).map(toolbar()::getChildAt).first { it is ImageButton }
    private fun title() = toolbar().title.toString()
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }

    @Test
    fun listsOpensFolderNavigatesUpAndReloadsOnMediaStoreChange() {
        start("a.txt", "sub/b.pdf")
        eq(listOf("a.txt", "sub")) { names() }
        assertFalse(tab.requireView().findViewById<View>(R.id.files_progress).isShown)
        click(row("sub"))
        eq(listOf("b.pdf")) { names() }
        eq("sub") { title() }
        click(up())
        eq(listOf("a.txt", "sub")) { names() }
        eq("Files") { title() }
        File(dl, "c.txt").writeText("c")
        // Notifying a MediaStore URI, rather than touching the list, must trigger the reload that
        // shows c.txt.
        activity.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        idle()
        eq(listOf("a.txt", "c.txt", "sub")) { names() }
        // 3000 files make opening sub slow. Going back at once checks that the late result of that
        // load does not replace the root list.
        repeat(3000) { File(dl, "sub/f$it").writeText("") }
        row("sub").performClick()
        back()
        idle(25)
        // A plain assertEquals after a fixed wait, since the list must already show the root and
        // stay that way.
        assertEquals(listOf("a.txt", "c.txt", "sub"), names())
    }

    @Test
    fun systemBackGoesUpLeavesSelectModeAndClosesAppAtRoot() {
        start("sub/deep/b.pdf")
        click(row("sub"))
        click(row("deep"))
        eq(listOf("b.pdf")) { names() }
        back()
        eq(listOf("deep")) { names() }
        click(row("deep"), long = true)
        eq("Selected: 1") { title() }
        // With a row selected, back only leaves select mode and the title returns to "sub". Before
        // that, back went up from deep to sub. The next back goes up to the root, and only a back
        // at the root finishes the activity.
        back()
        eq("sub") { title() }
        back()
        eq(listOf("sub")) { names() }
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectModeTogglesSelectsAllAndShares() {
        start("a.txt", "b.txt", "c.txt")
        click(row("a.txt"), long = true)
        eq("Selected: 1") { title() }
        click(row("b.txt"))
        eq("Selected: 2") { title() }
        click(row("b.txt"))
        eq("Selected: 1") { title() }
        action(R.id.action_select_all)
        eq("Selected: 3") { title() }
        assertTrue(toolbar().menu.findItem(R.id.action_unselect_all).isVisible)
        // Select all while everything is already selected clears the selection, so the same action
        // toggles.
        action(R.id.action_select_all)
        eq("Selected: 0") { title() }
        click(row("c.txt"))
        eq("Selected: 1") { title() }
        action(R.id.action_unselect_all)
        eq("Selected: 0") { title() }
        // The up button in select mode leaves select mode rather than changing folder.
        click(up())
        eq("Files") { title() }
        click(row("a.txt"), long = true); click(row("c.txt"))
        action(R.id.action_share)
        // The share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        eq(Intent.ACTION_SEND_MULTIPLE) { share.action }
        eq(2) { share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size }
        // Sharing also ends select mode.
        eq("Files") { title() }
    }

    @Test
    fun deleteDropsFilesFromDiskListAndSelection() {
        start("a.txt", "b.txt", "c.txt")
        click(row("a.txt"), long = true); click(row("b.txt"))
        action(R.id.action_delete)
        // Confirms the delete dialog with its positive button.
        ok()
        assertFalse(File(dl, "a.txt").exists() || File(dl, "b.txt").exists())
        eq(listOf("c.txt")) { names() }
        // Deleted files also leave the selection, which drops to zero.
        eq("Selected: 0") { title() }
    }

    @Test
    fun renameCreateFolderAndMoveTo() {
        start("a.txt", "b.txt")
        // The extension is kept: renaming a.txt to "z" gives z.txt.
        rename("a.txt", "z")
        assertTrue(File(dl, "z.txt").exists() && !File(dl, "a.txt").exists())
        eq(listOf("b.txt", "z.txt")) { names() }
        action(R.id.action_new_folder)
        ok("new")
        assertTrue(File(dl, "new").isDirectory)
        eq(listOf("b.txt", "new", "z.txt")) { names() }
        rename("new", "n")
        click(row("n"))
        eq("n") { title() }
        action(R.id.action_new_folder)
        ok("m")
        eq(listOf("m")) { names() }
        click(up())
        click(row("b.txt"), long = true)
        action(R.id.action_move_to)
        // The move dialog lists one target. The click picks it, and the file must then land in n.
        eq(1) { dialog().listView.adapter.count }
        dialog().listView.performItemClick(null, 0, 0); idle()
        ok()
        eq(true) { File(dl, "n/b.txt").exists() && !File(dl, "b.txt").exists() }
        eq(listOf("n", "z.txt")) { names() }
    }

    private fun rename(name: String, to: String) {
        click(row(name).findViewById(R.id.file_menu))
        // The first entry of the row menu starts the rename dialog.
        dialog().listView.performItemClick(null, 0, 0); idle()
        ok(to)
    }
}

/*
 * Robolectric tests of the files screen hosted in MainActivity. They cover saving layout and sort
 * settings from the toolbar, start arguments that pick a tab or a file to show, and fragment
 * results other screens send (banner, badges, toolbar, navigation). They also cover the banner
 * under an active subscription. Settings are read back through ItemsSource, and fragment results
 * go through the activity's supportFragmentManager.
 */
package net.galvivik.helper.files

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.api.BluesnapOrderRepository.Companion.OrderServerUrlKey
import app.files.DocumentsFragment
import app.subscription.UserPrefsStore
import orderserver.OrderServer
import badges.BadgeState
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import layout.LayoutType
import net.galvivik.helper.files.children.allfiles.AllFilesFragment
import net.galvivik.helper.main.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import sorting.SortType
import sources.ItemsSource
import toolbar.ToolbarData

/** The files screen, the settings-driven parts of the all-files tab, showing a file, and the documents tab. */
@RunWith(RobolectricTestRunner::class)
class FilesScreenTest {
    private val dl = File(Environment.getExternalStorageDirectory(), "Download")
    private lateinit var activity: MainActivity

    @After fun tearDown() = resetApp()

    /**
     * Polls up to 200 times with about 20 ms between tries, then asserts once more for a readable
     * failure.
     */
    private fun <T> eq(e: T, a: () -> T) { repeat(200) { if (a() == e) return; idle(1) }; assertEquals(e, a()) }

    private fun idle(n: Int = 5) = repeat(n) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** Launches the app, then opens the files screen with [args] as another screen would. */
    private fun start(files: Map<String, Int>, args: android.os.Bundle? = null): Fragment {
        // Each file gets "x" repeated to its size, so the sizes decide the order in the sort test.
        files.forEach { (name, size) -> File(dl, name).apply { parentFile!!.mkdirs(); writeText("x".repeat(size)) } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With args, the launcher's FilesFragment is replaced by a new one carrying them.
        // commitNow applies the change before idle runs.
        args?.let { activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, FilesFragment().apply { arguments = it }).commitNow() }
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.main_container)!!
    }

    /**
     * The class parameter only filters; the result is typed as Fragment.
     */
    private fun <T> tab(screen: Fragment, c: Class<T>) = screen.childFragmentManager.fragments.first { c.isInstance(it) } as Fragment
    private fun toolbar() = activity.findViewById<Toolbar>(R.id.files_toolbar)
    private fun action(id: Int) = toolbar().menu.performIdentifierAction(id, 0).also { idle() }
    /**
     * Returns the resource id the menu icon was created from, so icons compare by drawable id.
     */
    private fun icon(id: Int) = shadowOf(toolbar().menu.findItem(id).icon).createdFromResId
    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.files_list)
    /**
     * Lays the list out at 1000 by 5000 so its rows exist as children.
     */
    private fun rows(f: Fragment): List<View> = list(f).run { measure(0, 0); layout(0, 0, 1000, 5000); (0 until childCount).map(::getChildAt) }
    private fun names(f: Fragment) = rows(f).map { it.findViewById<TextView>(R.id.file_title).text.toString() }
    private fun send(key: String, vararg pairs: Pair<String, Any?>) = activity.supportFragmentManager.setFragmentResult(key, bundleOf(*pairs)).also { idle() }
    /**
     * Returns the first value of the settings flow, a pair of layout type and sort type.
     */
    private fun stored() = runBlocking { GlobalContext.get().get<ItemsSource>().items().first() }

    @Test
    fun layoutToggleAndSortDialogSaveSettingsAndRelayTheList() {
        val all = tab(start(mapOf("a.txt" to 3, "b.txt" to 1, "c.txt" to 2)), AllFilesFragment::class.java)
        // The defaults are the date-descending sort icon and the grid icon. After the toggle to
        // GRID, the list icon is offered instead.
        eq(R.drawable.ic_sort_date_desc) { icon(R.id.action_sort) }
        eq(R.drawable.ic_files_action_grid) { icon(R.id.action_display_type) }
        // Clears logs so the analytics check sees only entries from the toggle.
        ShadowLog.clear()
        action(R.id.action_display_type)
        eq(LayoutType.GRID) { stored().first }
        eq(R.drawable.ic_files_action_list) { icon(R.id.action_display_type) }
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { "files_layout" in it.msg && "GRID" in it.msg })
        assertTrue(list(all).layoutManager is GridLayoutManager)
        action(R.id.action_sort)
        // Dialog rows are clicked by SortType ordinal, so the dialog's order must follow the
        // enum's order.
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }.listView.performItemClick(null, SortType.SIZE_ASC.ordinal, 0)
        idle()
        eq(SortType.SIZE_ASC) { stored().second }
        eq(R.drawable.ic_sort_size_asc) { icon(R.id.action_sort) }
        // Sizes 1, 2 and 3 put b, c, a in ascending order.
        eq(listOf("b.txt", "c.txt", "a.txt")) { names(all) }
    }

    @Test
    fun opensOnTabArgumentAndActsOnResults() {
        // Opens on pager page 4. The documents tab is expected to list a.pdf and the nested b.txt
        // but not c.mp4.
        val screen = start(mapOf("a.pdf" to 1, "d/b.txt" to 1, "c.mp4" to 1), bundleOf("argument_tab_index" to 4))
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.files_pager)
        eq(4) { pager.currentItem }
        val docs = tab(screen, DocumentsFragment::class.java)
        eq(listOf("a.pdf", "b.txt")) { names(docs).sorted() }
        action(R.id.action_select_all)
        // Select all from the toolbar must act on the current tab's presenter.
        eq(2) { (docs as DocumentsFragment).getFilesPresenter().selectedFiles.size }
        val banner = screen.requireView().findViewById<View>(R.id.files_banner)
        eq(true) { banner.isShown }
        send("request_key_files_banner_visibility", "bundle_key_banner_is_visible" to false)
        eq(false) { banner.isShown }
        send("request_key_files_update_badges", "bundle_key_badge_state_video" to BadgeState.Count(3))
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.files_tabs)
        eq(3) { tabs.getTabAt(1)!!.badge!!.number }
        send("request_key_files_change_toolbar", "bundle_key_file_toolbar_data" to ToolbarData(null, "T", listOf(R.id.action_sort)))
        eq("T") { toolbar().title }
        // The title is changed by hand, so the next result must restore "T" from the last toolbar
        // data.
        toolbar().title = "x"
        send("request_key_files_bottom_navigation_changed")
        eq("T") { toolbar().title }
        send("request_key_files_open_all_files")
        eq(0) { pager.currentItem }
    }

    @Test
    fun bannerStaysHiddenWhileSubscriptionIsActive() {
        // A local order server that reports invoice 7 as paid. Its URL and that invoice id are
        // stored before launch.
        val server = OrderServer(0).start().apply { markPaid("7") }
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[OrderServerUrlKey] = server.url; it[UserPrefsStore.INVOICE_ID_KEY] = "7" } }
        val banner = start(emptyMap()).requireView().findViewById<View>(R.id.files_banner)
        // About two seconds (100 rounds of 20 ms) for the subscription check to finish before the
        // banner is asked to show.
        idle(100)
        send("request_key_files_banner_visibility", "bundle_key_banner_is_visible" to true)
        eq(false) { banner.isShown }
        server.stop()
    }

    @Test
    fun showFilePathRebuildsPathStackAndHighlightsTheFile() {
        val path = File(dl, "x/y/f.txt").path
        // The file path wins over the tab index: the screen opens on all files, inside x/y.
        val screen = start(mapOf("x/y/f.txt" to 1, "x/g.txt" to 1), bundleOf("argument_tab_index" to 2, "argument_show_file_path" to path))
        eq(0) { screen.requireView().findViewById<ViewPager2>(R.id.files_pager).currentItem }
        val all = tab(screen, AllFilesFragment::class.java)
        eq(listOf("f.txt")) { names(all) }
        val row = rows(all)[0]
        // The shown file's row carries the selected background color.
        eq(activity.getColor(R.color.background_selected)) { (row.background as ColorDrawable).color }
        eq("y") { toolbar().title }
        eq("x / y") { all.requireView().findViewById<TextView>(R.id.files_path).text }
        send("request_key_navigate_up_all_files")
        // Going up from x/y shows x's contents and titles the toolbar "x".
        eq(listOf("g.txt", "y")) { names(all).sorted() }
        eq("x") { toolbar().title }
    }
}

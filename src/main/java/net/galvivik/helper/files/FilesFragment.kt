/*
 * Hosts five tab fragments in a ViewPager2 linked to a TabLayout, under a toolbar whose menu is
 * built in code. Toolbar taps and page changes go to FilesPresenter. The presenter answers through
 * the FilesView callbacks: the tab to show, sort and layout icons, banner visibility, tab badges,
 * and a ToolbarData that replaces title, navigation icon, visible items and background. Messages
 * to other screens leave as fragment results keyed by request strings; the back arrow's key
 * depends on the current tab.
 */
package net.galvivik.helper.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.files.DocumentsFragment
import audiofiles.AudioFilesFragment
import badges.BadgeState
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import filesview.FilesView
import fragments.sendResult
import fragments.setResultListeners
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.AllFilesFragment
import net.galvivik.helper.files.children.images.ImagesFragment
import net.galvivik.helper.files.children.video.VideoFragment
import net.galvivik.helper.files.dialogs.sort.SortDialog
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import toolbar.ToolbarData

/**
 * The tabbed files screen (tabs 0..4: all files, video, audio, images, documents).
 * Arguments: "argument_tab_index", "argument_show_file_path".
 */
class FilesFragment : MvpAppCompatFragment(R.layout.fragment_files), FilesView {

    /**
     * With no arguments an empty Bundle is passed, so the presenter never receives null.
     */
    private val presenter by moxyPresenter { get<FilesPresenter> { parametersOf(arguments ?: Bundle()) } }

    /**
     * These are set in onViewCreated. The FilesView callbacks use them, so they must not run
     * before the view exists.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager2
    private lateinit var banner: View
    /**
     * The last data from setToolbarData, kept so refreshViews can reapply it. It is null until the
     * first call.
     */
    private var toolbarData: ToolbarData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = view.findViewById(R.id.files_toolbar)
        tabs = view.findViewById(R.id.files_tabs)
        pager = view.findViewById(R.id.files_pager)
        banner = view.findViewById(R.id.files_banner)

        toolbar.title = getString(R.string.navigation_files)
        // Every action is added once, but only sort and display type start visible. setToolbarData
        // later decides visibility from its menu set.
        ACTIONS.forEach { (id, title, icon) ->
            toolbar.menu.add(Menu.NONE, id, Menu.NONE, title).apply {
                setIcon(icon)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                isVisible = id == R.id.action_sort || id == R.id.action_display_type
            }
        }
        toolbar.setOnMenuItemClickListener {
            presenter.handleToolbarItem(it.itemId)
            // Each tap is reported as handled, whatever the presenter does with the id.
            true
        }
        toolbar.setNavigationOnClickListener {
            // The key follows the current page; for example, page 2 sends
            // request_key_audio_disable_select_mode with an empty Bundle. A page beyond the list
            // sends nothing.
            NAVIGATE_UP_KEYS.getOrNull(pager.currentItem)?.let { sendResult(it, Bundle()) }
        }

        // The adapter is tied to this fragment, so the tab fragments live in its child fragment
        // manager.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size
            // Positions match TAB_TITLES and NAVIGATE_UP_KEYS; position 4 falls to the documents
            // tab.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> AllFilesFragment()
                1 -> VideoFragment()
                2 -> AudioFilesFragment()
                3 -> ImagesFragment()
                else -> DocumentsFragment()
            }
        }
        // Titles are chosen by position, so the pager, TAB_TITLES and NAVIGATE_UP_KEYS must keep
        // the same order.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes, tab taps and setCurrentItem all land here, keeping the presenter's
                // current tab in step with the pager.
                presenter.currentTabIndex = position
            }
        })
    }

    override fun setTabIndex(tabIndex: Int) {
        // Jumps without animation. The page callback still reports the new index to the presenter.
        pager.setCurrentItem(tabIndex, false)
    }

    override fun setSortIcon(icon: Drawable?) {
        // If no item has this id, ?. leaves the menu unchanged.
        toolbar.menu.findItem(R.id.action_sort)?.icon = icon
    }

    override fun setLayoutIcon(icon: Drawable?) {
        toolbar.menu.findItem(R.id.action_display_type)?.icon = icon
    }

    override fun setBannerVisible(isVisible: Boolean) {
        banner.isVisible = isVisible
    }

    override fun setBadgeStates(videoBadgeState: BadgeState, audioBadgeState: BadgeState, imageBadgeState: BadgeState) {
        // Only tabs 1 to 3 carry badges; tabs 0 and 4 are never touched.
        listOf(1 to videoBadgeState, 2 to audioBadgeState, 3 to imageBadgeState).forEach { (index, state) ->
            val tab = tabs.getTabAt(index) ?: return@forEach
            // A Count state creates the badge on first use and sets its number. Any other state
            // removes it.
            if (state is BadgeState.Count) tab.orCreateBadge.number = state.count else tab.removeBadge()
        }
    }

    override fun setToolbarData(toolbarData: ToolbarData, tabIndex: Int) {
        this.toolbarData = toolbarData
        toolbar.title = toolbarData.title
        // A null icon id clears the navigation icon, and with it the arrow that sends
        // NAVIGATE_UP_KEYS.
        toolbar.navigationIcon = toolbarData.icon?.let { AppCompatResources.getDrawable(requireContext(), it) }
        for (index in 0 until toolbar.menu.size()) {
            val item = toolbar.menu.getItem(index)
            // Shows exactly the items whose ids are in toolbarData.menu and hides the rest,
            // replacing the visibility set in onViewCreated.
            item.isVisible = item.itemId in toolbarData.menu
        }
        // color is a resource id, and 0 means none, so the background is cleared instead.
        if (toolbarData.color != 0) toolbar.setBackgroundResource(toolbarData.color) else toolbar.background = null
    }

    override fun setFragmentResult(requestKey: String, result: Bundle) {
        sendResult(requestKey, result)
    }

    /**
     * A file from search is shown in the all-files tab.
     */
    override fun applySearchFilter() {
        pager.setCurrentItem(0, false)
    }

    override fun refreshViews() {
        // Does nothing until setToolbarData has run once.
        toolbarData?.let { setToolbarData(it, pager.currentItem) }
    }

    override fun showRequest(request: String) {
        sendResult(request, Bundle())
    }

    override fun showSortDialog() {
        // The dialog is shown in the child fragment manager under a fixed tag.
        SortDialog().show(childFragmentManager, "files_sort")
    }

    override fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        setResultListeners(requestKeys, listener)
    }

    private companion object {
        /**
         * Index i is the title of pager position i.
         */
        val TAB_TITLES = listOf(
            R.string.files_tab_all,
            R.string.files_tab_video,
            R.string.files_tab_audio,
            R.string.files_tab_images,
            R.string.files_tab_documents,
        )

        /**
         * What the toolbar's back arrow sends, per tab: navigate up / leave select mode.
         */
        val NAVIGATE_UP_KEYS = listOf(
            "request_key_navigate_up_all_files",
            "request_key_video_disable_select_mode",
            "request_key_audio_disable_select_mode",
            "request_key_images_disable_select_mode",
            "request_key_disable_select_mode_documents",
        )

        /**
         * Each Triple is a menu id, a title string and an icon, added to the toolbar in this
         * order.
         */
        val ACTIONS = listOf(
            Triple(R.id.action_select_all, R.string.files_action_select_all, R.drawable.ic_files_item_selected),
            Triple(R.id.action_unselect_all, R.string.files_action_unselect_all, R.drawable.ic_files_item_unselected),
            Triple(R.id.action_share, R.string.files_action_share, android.R.drawable.ic_menu_share),
            Triple(R.id.action_delete, R.string.files_action_delete, android.R.drawable.ic_menu_delete),
            Triple(R.id.action_move_to, R.string.files_action_move_to, android.R.drawable.ic_menu_send),
            Triple(R.id.action_new_folder, R.string.files_action_new_folder, android.R.drawable.ic_menu_add),
            Triple(R.id.action_sort, R.string.files_action_sort, R.drawable.ic_sort_date_desc),
            Triple(R.id.action_display_type, R.string.files_action_display_type, R.drawable.ic_files_action_grid),
        )
    }
}

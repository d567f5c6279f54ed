/*
 * Robolectric tests that launch MainActivity. One checks that the first screen is the files
 * screen, on its all-files tab among five tabs, and prints its visible texts. The other asks Koin
 * for every registered definition and reports each one that fails to resolve.
 */
package net.galvivik.helper

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.subscription.OrderInfoSource
import app.theme.ThemeView
import com.google.android.material.tabs.TabLayout
import com.example.savefromNew.R
import java.lang.reflect.Proxy
import net.galvivik.helper.files.FilesFragment
import net.galvivik.helper.files.children.allfiles.AllFilesFragment
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Application starts Koin and the launcher opens the files screen on the all-files tab,
 * one of the five tabs that hold a screen.
 * Also the README's start command: it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        resetApp()
    }

    @Test
    fun launcherShowsFilesScreenOnAllFilesTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains queued main-thread work so fragment transactions and the pager setup have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val files = activity.supportFragmentManager.findFragmentById(R.id.main_container) as FilesFragment
        // Expects the pager on page 0, the page whose AllFilesFragment the later check finds
        // resumed.
        assertEquals(0, files.requireView().findViewById<ViewPager2>(R.id.files_pager).currentItem)
        assertEquals(5, files.requireView().findViewById<TabLayout>(R.id.files_tabs).tabCount)
        assertTrue(files.childFragmentManager.fragments.any { it is AllFilesFragment && it.isResumed })
        // Prints only shown, non-blank texts, so the output lists what a user would see.
        println("First screen shows: " + texts(activity.window.decorView))
    }

    /**
     * Every definition of the graph resolves, given the parameters its callers pass (a Bundle, a
     * view, the payment params).
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val koin = GlobalContext.get()
        // A ThemeView proxy whose every method returns null, for definitions that take a view.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ThemeView::class.java)) { _, _, _ -> null }
        // Several registry keys can point at one definition, such as its bound types, so distinct
        // resolves each one once. Each failure becomes "type: exception".
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching {
                koin.get<Any>(definition.primaryType, definition.qualifier) {
                    // Every definition is given the same three parameters, whether it uses them or
                    // not.
                    parametersOf(Bundle(), view, OrderInfoSource.Params("", ""))
                }
            }.exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: $it" }
        }
        // The failure list is the assertion message, so a failing run names each broken type.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

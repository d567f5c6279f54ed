/*
 * Drives MainActivity under Robolectric through its settings, theme and support menu entries and
 * checks what each screen shows, stores and logs. JUnit makes a new instance for each test, so
 * each test builds its own activity in ctl. Each test also reaches the app's DataStore and other
 * objects through the global Koin context and writes preferences directly. It then pumps the main
 * looper until the screen reflects them. until polls with a bounded wait, open clicks a menu item
 * and drains the looper, events filters analytics log lines by name, and tearDown calls resetApp.
 */
package net.galvivik.helper.settings

import android.os.Looper
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.clipboard.SupportTextKey
import app.storage.DownloadPathStore
import com.example.savefromNew.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.browser.settings.support.SupportPresenter
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import testsupport.resetApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import preferences.ThemeKey

/** Settings, theme and support screens opened from the launcher's menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * setup() takes the activity through create, start and resume, so menu items can be clicked as
     * soon as the test begins.
     */
    private val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val act get() = ctl.get()
    /**
     * The same DataStore the screens read; tests edit it directly to set state before or while a
     * screen is open.
     */
    private val store = GlobalContext.get().get<DataStore<Preferences>>()

    @After
    fun tearDown() {
        resetApp()
    }

    private fun until(ok: () -> Boolean) {
        // Polls up to 200 times, 20 ms apart (about 4 s), draining the main looper before each
        // check so posted UI work runs; returns at the first true check, otherwise fails.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (ok()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /**
     * Runs pending main-looper work after the click so the fragment the item opens is attached
     * before the caller looks it up.
     */
    private fun open(id: Int) = shadowOf(act).clickMenuItem(id).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Matching on the name plus a space keeps settings_theme from also counting
     * settings_theme_changed lines.
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("$name ") }

    @Test
    fun settingsShowsPathWithIconAndFollowsResults() {
        val paths = GlobalContext.get().get<DownloadPathStore>()
        // base is defaultPath(false); the loop below expects the screen to show defaultPath(true)
        // when base is sent.
        val base = paths.defaultPath(false)
        // A stored path under /mnt/sd, so the first check expects the sdcard icon.
        runBlocking { store.edit { it[DownloadPathStore.DownloadPathKey] = "/mnt/sd/Dl" } }
        open(R.id.main_settings)
        fun check(path: String, icon: Int) {
            // The fragment is looked up on every check, so each check reads whatever fragment
            // currently sits in main_container.
            val v = act.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
            assertEquals(path, v.findViewById<TextView>(R.id.tvDownloadPath).text.toString())
            assertEquals(icon, shadowOf(v.findViewById<ImageView>(R.id.ivDownloadPath).drawable).createdFromResId)
        }
        check("/mnt/sd/Dl", R.drawable.ic_download_path_sdcard)
        // Each case sends a path as a fragment result and gives the expected text and icon: base
        // and the empty string both show defaultPath(true) with the phone icon, while /mnt/sd/x
        // shows unchanged with the sdcard icon.
        for ((sent, shown, icon) in listOf(
            Triple(base, paths.defaultPath(true), R.drawable.ic_download_path_phone),
            Triple("/mnt/sd/x", "/mnt/sd/x", R.drawable.ic_download_path_sdcard),
            Triple("", paths.defaultPath(true), R.drawable.ic_download_path_phone),
        )) {
            act.supportFragmentManager.setFragmentResult("request_key_download_path_changed", bundleOf("result_key_download_path" to sent))
            shadowOf(Looper.getMainLooper()).idle()
            check(shown, icon)
        }
        // Recreating the activity must not log settings_open again; exactly one event from the
        // first open is expected.
        ctl.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events("settings_open").size)
    }

    @Test
    fun themeShowsStoredChoiceAndATapStoresShowsAndLogsIt() {
        fun radio(id: Int) = act.findViewById<RadioButton>(id)
        // Theme 0 is stored first, and the screen is expected to check the light button and set
        // night mode NO.
        runBlocking { store.edit { it[ThemeKey] = 0 } }
        open(R.id.main_theme)
        until { radio(R.id.rbThemeLight)?.isChecked == true && getDefaultNightMode() == MODE_NIGHT_NO }
        radio(R.id.rbThemeDark).performClick()
        // The tap must store 1 and switch AppCompat to night mode YES; both are polled because
        // they may land after the click returns.
        until { runBlocking { store.data.first()[ThemeKey] } == 1 && getDefaultNightMode() == MODE_NIGHT_YES }
        act.supportFragmentManager.popBackStackImmediate()
        // Reopening after the pop must show dark checked, read back from what was stored.
        open(R.id.main_theme)
        until { radio(R.id.rbThemeDark)?.isChecked == true }
        act.supportFragmentManager.popBackStackImmediate()
        // Two opens give two settings_theme events, while the single tap gives one
        // settings_theme_changed event with its parameter.
        assertEquals(2, events("settings_theme").size)
        assertEquals(listOf("settings_theme_changed {dark_theme=dark}"), events("settings_theme_changed"))
    }

    @Test
    fun supportKeepsLastNonEmptyText() {
        open(R.id.main_support)
        val f = act.supportFragmentManager.findFragmentById(R.id.main_container)!!
        // Reflection calls the fragment's getPresenter regardless of its visibility, so the test
        // can read copiedText.
        val p = f.javaClass.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(f) as SupportPresenter
        // Writes hi, then the empty string; in both rounds copiedText must be ", hi", so an empty
        // text leaves the last non-empty one in place.
        for (text in listOf("hi", "")) {
            runBlocking { store.edit { it[SupportTextKey] = text } }
            until { p.copiedText == ", hi" }
        }
        // A short wait and a final drain let any late update from the empty write land before the
        // last check.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(", hi", p.copiedText)
    }
}

package net.galvivik.helper.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ads.IronSourceInitializer
import com.example.savefromNew.R
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.SettingsFragment
import net.galvivik.helper.browser.settings.support.SupportFragment
import net.galvivik.helper.browser.settings.theme.ChoiceThemeFragment
import net.galvivik.helper.files.FilesFragment
import org.koin.android.ext.android.get

/**
 * The launcher: shows the files screen on the all-files tab; the options menu opens settings,
 * theme and support.
 */
class MainActivity : MvpAppCompatActivity(), MainView {

    private val presenter by moxyPresenter { get<MainPresenter>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        IronSourceInitializer(this)()
        if (savedInstanceState == null) {
            val files = FilesFragment().apply { arguments = bundleOf("argument_tab_index" to 0) }
            supportFragmentManager.beginTransaction().replace(R.id.main_container, files).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.main_settings -> showScreen(SettingsFragment())
            R.id.main_theme -> showScreen(ChoiceThemeFragment())
            R.id.main_support -> showScreen(SupportFragment())
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}

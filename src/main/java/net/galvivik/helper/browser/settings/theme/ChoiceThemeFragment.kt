/*
 * Shows three radio buttons for the theme and forwards each tap to the presenter as a number. The
 * presenter answers through the ThemeView callbacks, and the fragment checks whichever button they
 * name in the rgTheme group.
 */
package net.galvivik.helper.browser.settings.theme

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.theme.ThemeView
import com.example.savefromNew.R
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/** Theme choice: the stored theme is shown checked; a tap chooses light, dark or system. */
class ChoiceThemeFragment : MvpAppCompatFragment(R.layout.fragment_choice_theme), ThemeView {

    private val presenter by moxyPresenter { get<ChoiceThemePresenter>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list position is the theme number sent: 0 is light, 1 is dark and 2 is system.
        // Reordering the list changes what each button chooses.
        listOf(R.id.rbThemeLight, R.id.rbThemeDark, R.id.rbThemeSystem).forEachIndexed { theme, id ->
            view.findViewById<View>(id).setOnClickListener { presenter.setTheme(theme) }
        }
    }

    override fun selectLight() = check(R.id.rbThemeLight)

    override fun selectDark() = check(R.id.rbThemeDark)

    override fun selectSystem() = check(R.id.rbThemeSystem)

    private fun check(id: Int) {
        requireView().findViewById<RadioGroup>(R.id.rgTheme).check(id)
    }
}

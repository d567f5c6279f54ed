package testsupport

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import org.koin.core.context.stopKoin

/**
 * Ends one test's app: Koin stops (Robolectric makes a new Application per test), FileProvider
 * forgets the storage roots it cached for the previous test's folders, and AppCompat forgets the
 * test's activities (a later night-mode change would recreate them) and its night mode.
 */
fun resetApp() {
    stopKoin()
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

package testsupport

import androidx.core.content.FileProvider
import org.koin.core.context.stopKoin

/**
 * Ends one test's app: Koin stops (Robolectric makes a new Application per test), and FileProvider
 * forgets the storage roots it cached for the previous test's folders.
 */
fun resetApp() {
    stopKoin()
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

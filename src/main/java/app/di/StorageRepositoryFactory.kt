/*
 * Assembles a SelectionSource from the app Database, the preferences DataStore, Android's
 * ContentResolver, the AppDispatchers holder and the DownloadPathStore, all fetched by type from
 * the invoking Koin scope.
 */
package app.di

import android.content.ContentResolver
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.coroutines.AppDispatchers
import app.storage.DownloadPathStore
import app.files.SelectionSource
import net.galvivik.helper.base.database.Database

class StorageRepositoryFactory : Function2<Scope, ParametersHolder, SelectionSource> {
    /**
     * Each of the five lookups must succeed before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectionSource = SelectionSource(
        database = scope.get<Database>(),
        dataStore = scope.get<DataStore<Preferences>>(),
        contentResolver = scope.get<ContentResolver>(),
        dispatchers = scope.get<AppDispatchers>(),
        downloadPathStore = scope.get<DownloadPathStore>()
    )
}

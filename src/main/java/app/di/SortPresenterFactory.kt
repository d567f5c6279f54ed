/*
 * Builds a SortPresenter from a DataStoreProvider, a SortOrderStore and a ResourceProvider
 * resolved from the Koin scope, returning a new presenter on each call.
 */
package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import ze.DataStoreProvider
import ze.SortOrderStore
import org.koin.core.scope.Scope
import net.galvivik.helper.files.dialogs.sort.SortPresenter

internal class SortPresenterFactory : (Scope, ParametersHolder) -> SortPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SortPresenter {
        // The DataStoreProvider is passed as sortTypeStore. SortOrderStore is a separate dependency,
        // also built over the Preferences DataStore.
        val sortTypeStore = scope.get<DataStoreProvider>()
        // Each get runs before the constructor, so if any of the three has no definition Koin
        // throws and no presenter is built.
        val sortOrderStore = scope.get<SortOrderStore>()
        val resourceProvider = scope.get<ResourceProvider>()
        return SortPresenter(
            sortTypeStore = sortTypeStore,
            sortOrderStore = sortOrderStore,
            resourceProvider = resourceProvider,
        )
    }
}

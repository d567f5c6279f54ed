package app.di

import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder as a_2
import ze.DataStoreProvider
import ze.SortOrderStore
import org.koin.core.scope.Scope as d_2

internal class SortPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        // The DataStoreProvider is passed as stringStore. SortOrderStore is a separate dependency,
        // also built over the Preferences DataStore.
        val stringStore = scope.get<DataStoreProvider>()
        val sortOrderStore = scope.get<SortOrderStore>()
        val resourceProvider = scope.get<ResourceProvider>()
        return net.galvivik.helper.files.dialogs.sort.SortPresenter(
            stringStore = stringStore,
            sortOrderStore = sortOrderStore,
            resourceProvider = resourceProvider,
        )
    }
}

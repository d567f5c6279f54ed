/*
 * Shows the sort types with the stored one checked and saves the one the user taps. Titles are
 * listed in SortType.entries order, so a list position equals the ordinal. The stored type is
 * checked by its ordinal, and a tapped position maps back through entries[index]. The view is
 * closed after the save flow emits.
 */
package net.galvivik.helper.files.dialogs.sort

import app.resources.ResourceProvider
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import moxy.MvpPresenter
import moxy.presenterScope
import sorting.SortType
import ze.DataStoreProvider
import ze.SortOrderStore

/**
 * Shows the sort types with the stored one checked; saves the chosen one.
 */
class SortPresenter(
    private val sortTypeStore: DataStoreProvider,
    private val sortOrderStore: SortOrderStore,
    private val resourceProvider: ResourceProvider,
) : MvpPresenter<SortView>() {

    override fun onFirstViewAttach() {
        // take(1) reads the stored type once, so later saves do not re-render the open dialog.
        sortTypeStore.sortType()
            .take(1)
            .onEach { sortType ->
                val titles = SortType.entries.map { resourceProvider.getString(titleRes(it)) }
                viewState.showSortTypes(titles, sortType.ordinal)
            }
            .launchIn(presenterScope)
    }

    fun onSortTypeClick(index: Int) {
        // Position 2, for example, saves SortType.entries[2]. The dialog closes on each emission
        // of the save flow.
        sortOrderStore.saveSortType(SortType.entries[index])
            .onEach { viewState.close() }
            .launchIn(presenterScope)
    }

    /**
     * The when covers every SortType, so a new type will not compile without a title here.
     */
    private fun titleRes(sortType: SortType): Int = when (sortType) {
        SortType.NAME_ASC -> R.string.files_sort_name_asc
        SortType.DATE_ASC -> R.string.files_sort_date_asc
        SortType.SIZE_ASC -> R.string.files_sort_size_asc
        SortType.NAME_DESC -> R.string.files_sort_name_desc
        SortType.DATE_DESC -> R.string.files_sort_date_desc
        SortType.SIZE_DESC -> R.string.files_sort_size_desc
    }
}

/*
 * Shows the sort types as a single-choice list, checking the one reported by SortPresenter. A tap
 * forwards its position to the presenter. The dialog stays open until the presenter calls close
 * after saving.
 */
package net.galvivik.helper.files.dialogs.sort

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SortDialog : MvpAppCompatDialogFragment(), SortView {

    private val presenter by moxyPresenter { get<SortPresenter>() }
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice)
        // -1 starts with nothing checked until showSortTypes marks the stored type. Single-choice
        // taps do not close the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.files_sort_title)
            .setSingleChoiceItems(adapter, -1) { _, which -> presenter.onSortTypeClick(which) }
            .setNegativeButton(R.string.files_cancel, null)
            .create()
    }

    /**
     * Positions follow the order of the titles, which the presenter takes from SortType.entries.
     */
    override fun showSortTypes(titles: List<String>, selected: Int) {
        adapter.clear()
        adapter.addAll(titles)
        (dialog as? AlertDialog)?.listView?.setItemChecked(selected, true)
    }

    override fun close() {
        dismissAllowingStateLoss()
    }
}

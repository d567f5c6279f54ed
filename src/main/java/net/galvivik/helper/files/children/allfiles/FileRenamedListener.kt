/*
 * Result listener that replaces the entry at the given position with a copy carrying the new name
 * and path, then redraws from that position.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle
import filesystem.FileEntry

class FileRenamedListener(
    private val presenter: BaseFilesPresenter<*>
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        val newName = bundle.getString("result_key_rename").orEmpty()
        val filePosition = bundle.getInt("argument_position")

        // filePosition must be a valid index into files, or this throws.
        val oldFile = presenter.files[filePosition]

        // Example: /d/old.txt renamed to new gives /d/new.txt. With an empty extension, /d/old
        // gives /d/new. and then /d/new.
        val updatedPath =
            oldFile.path.replaceAfterLast("/", "$newName.${oldFile.extension}")
                .removeSuffix(".") // a folder has no extension

        val updatedFile = FileEntry(
            name = newName,
            path = updatedPath,
            extension = oldFile.extension,
            size = oldFile.size,
            date = oldFile.date,
            modified = oldFile.modified,
        )

        presenter.files[filePosition] = updatedFile

        presenter.updateLayout(filePosition)
    }

}

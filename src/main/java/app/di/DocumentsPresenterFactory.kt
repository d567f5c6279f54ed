/*
 * Builds a DocumentsPresenter for Koin by resolving six constructor arguments by type from the
 * scope, so each of those types must already be defined there.
 */
package app.di

import net.galvivik.helper.files.children.documents.DocumentsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DocumentsPresenterFactory :
    Function2<Scope, ParametersHolder, DocumentsPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DocumentsPresenter {
        return DocumentsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}

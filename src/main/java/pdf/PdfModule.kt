/*
 * Registers a Koin factory that creates a new PdfViewerPresenter with one resolved dependency per
 * request.
 */
package pdf

import net.galvivik.helper.feature.pdf.PdfViewerPresenter
import org.koin.core.module.Module

object PdfModule: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory { PdfViewerPresenter(get()) }
    }
}

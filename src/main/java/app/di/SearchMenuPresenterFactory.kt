package app.di

import android.os.Bundle
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * The presenter gets only the Bundle taken from scope, nothing else.
 */
internal class SearchMenuPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val bundle = scope.get<Bundle>()
        return SearchMenuPresenter(bundle)
    }
}

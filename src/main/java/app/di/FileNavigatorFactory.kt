/*
 * Builds a FileNavigator for Koin, resolving its single constructor argument from the scope by
 * type; parameters are ignored.
 */
package app.di

import app.navigation.FileNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FileNavigatorFactory : Function2<Scope, ParametersHolder, FileNavigator> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): FileNavigator {
        return FileNavigator(
            scope.get()
        )
    }
}

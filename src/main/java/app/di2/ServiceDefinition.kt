/*
 * Koin definition creating a FileService around the scope's FileSystemRepository, ignoring
 * anything passed in the ParametersHolder.
 */
package app.di2

import filesystem.FileSystemRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import service.FileService

class ServiceDefinition : (Scope, ParametersHolder) -> FileService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileService {
        return FileService(scope.get<FileSystemRepository>())
    }
}

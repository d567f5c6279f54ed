package usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case giving a Flow: with arity 0 invoke runs [action], with arity 1 [paramAction] with the
 * param. Subclasses override the one their arity selects.
 */
abstract class FlowUseCase<P, R>(private val arity: Int) {

    open fun action(): () -> Flow<R> = throw UnsupportedOperationException("No action for arity $arity")

    open fun paramAction(): (P) -> Flow<R> = throw UnsupportedOperationException("No param action for arity $arity")

    operator fun invoke(param: P): Flow<R> =
        if (arity == 0) action()() else paramAction()(param)
}

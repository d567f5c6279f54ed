package app.di

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirestoreProvider : (Scope, ParametersHolder) -> FirebaseFirestore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FirebaseFirestore {
        // Reuses the default database's instance, creating it on first use.
        return FirebaseFirestore.getInstance()
    }
}

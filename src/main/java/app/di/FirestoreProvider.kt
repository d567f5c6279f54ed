package app.di

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

internal object FirestoreProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        // Reuses the default database's instance, creating it on first use.
        return FirebaseFirestore.getInstance()
    }
}

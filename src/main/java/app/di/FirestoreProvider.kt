package app.di

import com.google.firebase.firestore.FirebaseFirestore
import wh.a_2
import zh.d_2

internal object FirestoreProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val component = q4.e_2.c().b(w5.i_2::class.java)
        com.bumptech.glide.manager.f_2.i(component, "Firestore component is not present.")
        // Reuses the default database's instance, creating it on first use.
        return synchronized(component) {
            // The instance is looked up under the "(default)" key, and a missing entry casts to
            // null.
            var firestore = component.a["(default)"] as FirebaseFirestore?
            if (firestore == null) {
                firestore = FirebaseFirestore.b(component.c, component.b, component.d, component.e, component.f)
                // It is stored while the lock is held, so concurrent first calls never build two
                // instances.
                component.a["(default)"] = firestore
            }
            firestore
        }
    }
}

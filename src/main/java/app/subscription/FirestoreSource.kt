/*
 * Wraps a FirebaseFirestore instance and defines an id-and-email parameter holder whose fields
 * default to empty strings.
 */
package app.subscription

import com.google.firebase.firestore.FirebaseFirestore

class FirestoreSource(
    private val firestore: FirebaseFirestore
) {
    data class Params(
        val id: String = "",
        val email: String = "",
    )

}

/*
 * Keeps the FirestoreSource passed to its constructor as a private property.
 */
package app.subscription

class FirestoreRepository(
    private val firestoreSource: FirestoreSource
)

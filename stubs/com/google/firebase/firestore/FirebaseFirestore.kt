// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which is not served.
// Only getInstance() is kept: the project builds the instance and stores it, nothing more.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    companion object {
        private val default by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = default
    }
}

package app.subscription

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The stored subscription status string that StringPrefReader reads.
 */
val ROBOKASSA_VALIDATION_KEY = stringPreferencesKey("key_robokassa_validation")

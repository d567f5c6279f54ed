/*
 * Keeps an Android Context privately and exposes no members or behavior.
 */
package app.ads

import android.content.Context

class AdsConfig(
    private val context: Context
)

/*
 * Keeps a Database reference privately; it declares no methods or properties.
 */
package app.analytics

import net.galvivik.helper.base.database.Database

class AnalyticsTracker(
    private val database: Database
)

/*
 * Builds an AnalyticsTracker backed by the scope's Database; invoke constructs a fresh tracker per
 * call, leaving any sharing to how Koin registers it.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsTracker
import net.galvivik.helper.base.database.Database

class DownloadHistoryRepositoryFactory : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker = AnalyticsTracker(
        database = scope.get<Database>()
    )
}

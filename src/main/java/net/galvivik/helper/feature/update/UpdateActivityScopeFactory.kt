/*
 * Supplies Koin parameters for the update presenter, built by TextFormatter.createParameters from
 * the activity.
 */
package net.galvivik.helper.feature.update

import org.koin.core.parameter.ParametersHolder
import text.TextFormatter

class UpdateActivityScopeFactory(private val activity: UpdateActivity) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return TextFormatter.createParameters(activity)
    }

}

/*
 * Registers advertising and rewarded-state factories in a Koin module, so each request builds a
 * new instance.
 */
package ads

import org.koin.core.module.Module
import org.koin.dsl.bind

internal object AdvertisingModule: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Advertising is also resolvable as IronSourceAdvertising, and Koin resolves its four
        // constructor arguments.
        module.factory { Advertising(get(), get(), get(), get()) } bind IronSourceAdvertising::class
        module.factory { RewardedStateStore(get()) }
        module.factory { RewardedPreferences(get()) }
    }
}

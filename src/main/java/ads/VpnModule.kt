package ads

import org.koin.dsl.module

/**
 * The ads module: the definitions AdvertisingModule adds.
 */
object VpnModule {
    val module = module { AdvertisingModule(this) }
}

/*
 * Registers one shared BluesnapOrderRepository, created lazily through ComponentLookupFactory.
 */
package app.di

import app.api.BluesnapOrderRepository
import org.koin.dsl.module

val ComponentModule = module {
    single<BluesnapOrderRepository> { ComponentLookupFactory.invoke(this, it) }
}

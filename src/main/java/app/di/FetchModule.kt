/*
 * Registers one shared Fetch client, built lazily by FetchInstanceFactory.
 */
package app.di

import com.tonyodev.fetch2.Fetch
import org.koin.dsl.module

val FetchModule = module {
    single<Fetch> { FetchInstanceFactory.invoke(this, it) }
}

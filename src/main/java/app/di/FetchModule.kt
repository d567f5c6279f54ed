package app.di

import org.koin.dsl.module

val FetchModule = module {
    // As a single, the build runs once per container and every consumer shares the result.
    single<a8.f_2> { FetchInstanceFactory.invoke(this, it) }
}

package app.di

import ads.VpnModule
import app.strategy.StrategyModule
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

object ModuleSetup : Lambda<Unit>(1),
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Pulls both modules' definitions into the receiving module when it is loaded.
        module.includes(StrategyModule.module, VpnModule.module)
    }
}

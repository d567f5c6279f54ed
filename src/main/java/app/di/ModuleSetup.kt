/*
 * Module body that pulls the definitions of StrategyModule.module and VpnModule.module into the
 * receiving module.
 */
package app.di

import ads.VpnModule
import app.strategy.StrategyModule
import org.koin.core.module.Module

object ModuleSetup :
    Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.includes(StrategyModule.module, VpnModule.module)
    }
}

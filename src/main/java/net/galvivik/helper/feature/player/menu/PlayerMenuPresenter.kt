/*
 * Declares an MvpPresenter holding both player interactors, a ResourceProvider and an argument
 * Bundle, with no methods, and its empty view interface.
 */
package net.galvivik.helper.feature.player.menu

import android.os.Bundle
import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView
import player.PlayerInteractor
import player.PlayerMenuInteractor

class PlayerMenuPresenter(
    private val playerInteractor: PlayerInteractor,
    private val playerMenuInteractor: PlayerMenuInteractor,
    private val resourceProvider: ResourceProvider,
    private val bundle: Bundle
) : MvpPresenter<PlayerMenuView>()

interface PlayerMenuView : MvpView

/*
 * Declares an MvpPresenter holding only a ResourceProvider, with no methods, and its empty view
 * interface.
 */
package net.galvivik.helper.browser.tutorial

import app.resources.ResourceProvider
import moxy.MvpPresenter
import moxy.MvpView

class TutorialPresenter(
    private val resourceProvider: ResourceProvider
) : MvpPresenter<TutorialView>()

interface TutorialView : MvpView

package net.galvivik.helper.lib.content.usecases

import app.di.modules.BrowserView

class GetInfoFromInstagramUseCase(
    private val browser: BrowserView
)

package net.galvivik.helper.lib.content.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.modules.BrowserView

class GetInfoFromYoutubeUseCase(
    private val browser: BrowserView,
    private val datastore: DataStore<Preferences>
)

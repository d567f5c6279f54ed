package net.galvivik.helper.lib.content.usecases

import app.ads.AdsConfig

class ParseFromSavefromUseCase(
    private val adsConfig: AdsConfig
)

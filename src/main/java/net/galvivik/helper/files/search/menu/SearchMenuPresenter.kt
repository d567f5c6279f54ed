package net.galvivik.helper.files.search.menu

import android.os.Bundle
import moxy.MvpPresenter
import moxy.MvpView

class SearchMenuPresenter(
    private val bundle: Bundle
) : MvpPresenter<SearchMenuView>()

interface SearchMenuView : MvpView

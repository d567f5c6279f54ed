package support

import moxy.MvpView

/** The support screen; its presenter sends it nothing yet. */
interface SupportView : MvpView

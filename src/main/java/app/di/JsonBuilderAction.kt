package app.di

/**
 * Turns on flags d and c; JsonProvider applies this before validating the builder.
 */
internal object JsonBuilderAction : (ac.c_2) -> Unit {
    override fun invoke(builder: ac.c_2) {
        builder.d = true
        builder.c = true
    }
}

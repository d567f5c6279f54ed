package app.di

import wh.a_2
import zh.d_2

internal object JsonProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val builder = ac.c_2(ac.a_2.d)
        // Flags d and c must be set here, before the checks below read the builder.
        JsonBuilderAction.invoke(builder)
        // Validates the builder's settings before the configuration is created.
        require(!builder.i || builder.j == "type") {
            "Class discriminator should not be specified when array polymorphism is specified"
        }
        // Without pretty printing, g must keep its four-space default, or creation throws
        // IllegalArgumentException.
        if (!builder.f) {
            require(builder.g == "    ") {
                "Indent should not be specified when default printing mode is used"
            }
        } else if (builder.g != "    ") {
            // With pretty printing, a non-default g may contain only spaces, tabs, CR and LF. For
            // example, "\t" passes but "--" throws.
            val allWhitespaces = builder.g.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
            require(allWhitespaces) {
                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.g}"
            }
        }
        val configuration = ac.e_2(
            builder.a, builder.c, builder.d, builder.e, builder.f, builder.b,
            builder.g, builder.h, builder.i, builder.j, builder.k, builder.l
        )
        return ac.p_2(configuration, builder.m)
    }
}

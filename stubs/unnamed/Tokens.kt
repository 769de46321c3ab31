// Stands in for Material's design tokens (typography, shape, colour roles) and their resolvers under the code's readable names.
package unnamed

/** Material type scale tokens, in the order of TypeScale. */
enum class TypographyToken {
    DisplayLarge, DisplayMedium, DisplaySmall, HeadlineLarge, HeadlineMedium, HeadlineSmall, TitleLarge, TitleMedium, TitleSmall,
    BodyLarge, BodyMedium, BodySmall, LabelLarge, LabelMedium, LabelSmall;

    fun style(): ee4 = TypeScale.style(ordinal)
}

typealias TextStyleToken = TypographyToken

enum class ShapeToken(@JvmField val radius: Float) {
    CornerExtraSmall(4f), CornerSmall(8f), CornerMedium(12f), CornerLarge(16f), CornerExtraLarge(28f), CornerFull(-1f);

    fun shape() = UiShape(radius)
}

object ThemeKeys {
    @JvmField val fabShape = ShapeToken.CornerLarge
    @JvmField val fabLabelStyle = TypographyToken.LabelLarge
}

object TextStyleResolver {
    @JvmStatic fun fromToken(token: TypographyToken, composer: Any?): ee4 = token.style()
}

object ColorResolver {
    @JvmStatic fun fromToken(role: Any?, composer: Any?): Long = ColorValue.argb((role as? ColorRoles ?: ColorRoles.Primary).argb)

    /** The content colour that goes on a container colour of the scheme. */
    @JvmStatic fun contentColorFor(container: Long, composer: Any?): Long {
        val roles = ColorRoles.values()
        val i = roles.indexOfFirst { ColorValue.argb(it.argb) == container }
        // An unmatched colour gets OnSurface, where Material falls back to the current
        // LocalContentColor.
        return if (i >= 0 && i % 2 == 0 && i + 1 < roles.size) ColorValue.argb(roles[i + 1].argb) else ColorValue.argb(ColorRoles.OnSurface.argb)
    }
}

object ThemeColors {
    @JvmStatic fun colorFor(role: ColorRoles, composer: Any?): Long = ColorResolver.fromToken(role, composer)
}

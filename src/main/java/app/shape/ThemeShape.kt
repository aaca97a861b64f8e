package app.shape

import app.theme.ThemeType

/** The key of a type's item in the shape list: "" for the theme's own shape, else its name (CIRCLE: "circle"). */
fun themeShapeKey(type: ThemeType): String = if (type == ThemeType.DEFAULT) "" else type.name.lowercase()

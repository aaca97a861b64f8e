/*
 * Gives the theme package's ThemeType an alias under app.theme.
 */
package app.theme

typealias ThemeType = theme.ThemeType

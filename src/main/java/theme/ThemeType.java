package theme;

/**
 * The icon theme shapes. NONE means no shape is chosen; DEFAULT is the theme's own icon shape.
 */
public enum ThemeType {
    NONE,
    DEFAULT
}

package theme;

/**
 * The icon theme shapes. NONE means no shape is chosen; DEFAULT is the theme's own icon shape.
 * The others are the fixed icon shapes, named as their keys in the shape list (CIRCLE: "circle").
 */
public enum ThemeType {
    NONE,
    DEFAULT,
    SQUARE, CIRCLE, SQUIRCLE, ROUND_SQUARE, TEARDROP, HEXAGON, SHAPE4, AMBER, STAMP, OCTAGON, LEMON, HIVE,
    ROUND_PENTAGON, ROUND_RECTANGLE, HEART, STAR, SHAPE1, SHAPE2, SHAPE3, SHAPE5, SHAPE6, SHAPE7, SHAPE8,
    SHAPE9, SHAPE10, SHAPE11, SHAPE12, SHAPE13, SHAPE14, SHAPE15
}

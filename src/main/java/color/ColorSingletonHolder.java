package color;

/** The colours taken from the wallpaper for wallpaper-adapted icons. */
public class ColorSingletonHolder {
    public static ColorSingletonHolder instance;
    public int colorBg;
    public int colorFg;
}

// Stand-in for the API 36 class android.app.wallpaper.WallpaperDescription, which Robolectric's
// ShadowWallpaperManager names in its methods but the SDK 35 android-all jar lacks: without it,
// WallpaperManager cannot load under Robolectric.
package android.app.wallpaper;

public final class WallpaperDescription {
}

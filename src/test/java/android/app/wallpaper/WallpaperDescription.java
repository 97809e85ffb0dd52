package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager refers to this API 36 class, which android-all 15
 * lacks; without it WallpaperManager cannot load in the tests.
 */
public final class WallpaperDescription {
}

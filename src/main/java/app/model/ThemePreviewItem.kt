package app.model

import android.graphics.Bitmap

/** An icon to preview: the app's own icon and, once drawn, the icon in the chosen theme. */
class ThemePreviewItem(val title: String, val sourceBitmap: Bitmap?) {
    var previewBitmap: Bitmap? = null

    /** This item's own background colour; null takes the chosen one. */
    var shape: Int? = null
}

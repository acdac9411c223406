// Stand-in for XUtil's ImageUtils (com.xuexiang.xutil.display): decodes an image file.
package com.xuexiang.xutil.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageUtils {

    /** Decodes the file at filePath; like the platform decoder, null when it is not an image. */
    fun getBitmap(filePath: String?): Bitmap? = BitmapFactory.decodeFile(filePath)
}

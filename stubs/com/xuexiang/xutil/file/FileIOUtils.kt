// Stand-in for XUtil's FileIOUtils (com.xuexiang.xutil.file): whole text files read and written
// as UTF-8.
package com.xuexiang.xutil.file

import java.io.File

object FileIOUtils {

    /** The file's text, or null when it is missing or cannot be read. */
    fun readFile2String(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            file.readText()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Replaces the file's content with content, creating the file and its folders if needed. */
    fun writeFileFromString(path: String?, content: String?): Boolean {
        val file = FileUtils.getFileByPath(path) ?: return false
        if (content == null) return false
        return try {
            file.parentFile?.mkdirs()
            file.writeText(content)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

// Stand-in for XUtil's FileUtils (com.xuexiang.xutil.file): file and folder checks, creation,
// listing, renaming and deletion on the real file system.
package com.xuexiang.xutil.file

import java.io.File

object FileUtils {

    fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    fun isFileExists(path: String?): Boolean = isFileExists(getFileByPath(path))

    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    fun isFolderExist(path: String?): Boolean = getFileByPath(path)?.isDirectory == true

    /** True when the folder is there afterwards, made now with its parents or already present. */
    fun createOrExistsDir(path: String?): Boolean {
        val dir = getFileByPath(path) ?: return false
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    /**
     * Returns the file at path, first creating it (and its folders) when it is not there. When it
     * cannot be created the returned file does not exist; a blank path gives null.
     */
    fun isFileNotExistCreate(path: String?): File? {
        val file = getFileByPath(path) ?: return null
        if (!file.exists()) {
            try {
                file.parentFile?.mkdirs()
                file.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file
    }

    /** Direct children of the folder, or null when path is not a folder. */
    fun listFilesInDir(path: String?): MutableList<File>? =
        getFileByPath(path)?.takeIf { it.isDirectory }?.listFiles()?.toMutableList()

    /** Renames within the same folder; false when the file is missing or the new name is taken. */
    fun rename(file: File?, newName: String?): Boolean {
        if (file == null || !file.exists() || newName.isNullOrBlank()) return false
        if (newName == file.name) return true
        val target = File(file.parentFile, newName)
        return !target.exists() && file.renameTo(target)
    }

    fun delete(path: String?): Boolean = delete(getFileByPath(path))

    /** Deletes a file, or a folder with everything in it. True when nothing is left at the path. */
    fun delete(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        return if (file.isDirectory) file.deleteRecursively() else file.delete()
    }

    /** Deletes everything inside the folder and keeps the folder itself. */
    fun deleteFilesInDir(path: String?): Boolean {
        val dir = getFileByPath(path) ?: return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        return dir.listFiles()?.all { delete(it) } ?: false
    }
}

/*
 * Extracts every entry of a zip archive under targetDirectory, creating directories as needed and
 * streaming file contents through one shared 4 KB buffer. Each entry's resolved path is checked
 * against fileDir before anything is created for it. The optional callback receives a percentage
 * derived from how much of the archive file has been consumed. Returns true only after the loop
 * finishes; an IOException or SecurityException yields false.
 */
package com.belmevex.heychina.utils.helper

import com.belmevex.heychina.utils.callback.IntCallback
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

fun unzip(
    zipFile: File,
    targetDirectory: File,
    fileDir: String,
    percentCallback: IntCallback? = null
): Boolean {
    try {

        val totalSize = zipFile.length()

        val fileInputStream = FileInputStream(zipFile);
        // The channel shares its position with fileInputStream, so it tracks bytes pulled in by
        // the buffered zip stream.
        val fileChannel = fileInputStream.channel
        val zis = ZipInputStream(BufferedInputStream(fileInputStream))
        var ze: ZipEntry? = null
        val buffer = ByteArray(4096)

        zis.use {
            // nextEntry returns null once the archive is exhausted; an empty archive ends the loop
            // at once.
            while (zis.nextEntry.also { ze = it } != null) {

                val entry = ze ?: break

                val file = File(targetDirectory, entry.name)
                // Reject entries, directories included, that resolve outside of fileDir, before
                // any directory is made
                val canonicalPath = file.canonicalPath
                // fileDir must be given in canonical form: the entry's canonical path must be
                // fileDir itself or lie under it.
                if (canonicalPath != fileDir && !canonicalPath.startsWith(fileDir + File.separator)) {
                    throw SecurityException("SecurityException: ${fileDir}")
                }
                // For a file entry "a/b.txt" the directory to ensure is targetDirectory/a.
                val dir =
                    if (entry.isDirectory) {
                        file
                    } else {
                        file.parentFile
                    }
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (entry.isDirectory) {
                    continue
                }

                val callback = percentCallback
                // FileOutputStream truncates any existing file at this path.
                FileOutputStream(file).use { fos ->
                    var count = zis.read(buffer)
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while (count != -1) {
                        fos.write(buffer, 0, count)
                        // Progress is based on how far the underlying zip file has been read
                        callback?.execute((fileChannel.position() * 100 / totalSize).toInt())
                        count = zis.read(buffer)
                    }
                }

            }
        }
        return true

    } catch (e: IOException) {
        // Files already extracted stay on disk when false is returned.
        return false

    } catch (e: SecurityException) {
        return false

    }
}

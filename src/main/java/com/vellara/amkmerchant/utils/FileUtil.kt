/*
 * Helpers for files on shared storage: createFolder returns the AMK_PAY folder at the external
 * storage root and creates it when absent, getRealPathFromURIPath resolves a content Uri to a
 * filesystem path, and callBroadCast asks the media scanner to index a file.
 */
package com.vellara.amkmerchant.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

object FileUtil {

    fun createFolder(): File {
        val f = File(Environment.getExternalStorageDirectory().absolutePath + "/AMK_PAY")
        // A folder is created only when nothing exists at the path. The File is returned whether
        // or not creation worked; failures are printed on API 26+ and ignored below that.
        if (!f.isFile && !f.isDirectory) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Files.createDirectory(Paths.get(f.absolutePath))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                f.mkdir()
            }
        }
        return f
    }

    fun getRealPathFromURIPath(contentURI: Uri, activity: Activity): String? {
        // With no cursor, falls back to the Uri's own path; otherwise reads the DATA column of the
        // first row and closes the cursor afterwards.
        val cursor = activity.contentResolver.query(contentURI, null, null, null, null)
        return if (cursor == null) {
            contentURI.path
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(idx).also { cursor.close() }
        }
    }

    fun callBroadCast(activity: Activity, file: File) {
        // The scan request lets apps that browse media see the new file.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = Uri.fromFile(file)
        activity.sendBroadcast(mediaScanIntent)
    }
}

/*
 * Downloads a URL to a file with OkHttp and reports to an optional listener. run blocks its caller
 * during the request and the copy loop, while each listener callback is posted to the main
 * dispatcher through the given scope. A ticker coroutine reports the file length every 200 ms
 * during the copy and is cancelled when the copy ends. A request failure, a non-200 status or a
 * read error goes to onError.
 */
package app.download

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadTask(private val file: File, private val url: String, private val listener: DownloadListener?) {
    fun run(scope: CoroutineScope) {
        val path = file.path
        // The parent directory is the text before the last slash, so a bare file name yields no
        // directory and nothing is created.
        val j = path.lastIndexOf("/")
        val dir = if (j >= 0) path.substring(0, j) else null
        if (dir != null) {
            File(dir).mkdirs()
        }
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .get()
            .url(url)
            .build()
        val call = client.newCall(request)
        try {
            // execute() is synchronous, so the thread calling run waits here until the response
            // arrives.
            val response = call.execute()
            if (response.code == 200) {
                scope.launch(Dispatchers.Main) {
                    listener?.onStart()
                }
                var size = 0
                var failed = false
                val buf = ByteArray(2048)
                val `is` = response.body?.byteStream()
                // If the output file cannot be opened, the response is closed before the exception
                // reaches the outer catch, which reports it.
                val fos = try { FileOutputStream(file) } catch (e: IOException) { response.close(); throw e }
                // Reports the current file size every 200 ms until cancelled
                val ticker = scope.launch {
                    while (true) {
                        delay(200)
                        launch(Dispatchers.Main) {
                            listener?.onProgress(file.length())
                        }
                    }
                }
                try {
                    while (true) {
                        if (`is` != null) {
                            size = `is`.read(buf)
                            if (size == -1) {
                                fos.flush()
                                break
                            }
                        }
                        fos.write(buf, 0, size)
                    }
                } catch (e: IOException) {
                    // Marks the read as failed so the final progress and onSuccess calls below are
                    // skipped.
                    failed = true
                    scope.launch(Dispatchers.Main) {
                        listener?.onError(Throwable(e.message))
                    }
                    ticker.cancel()
                    e.printStackTrace()
                }
                fos.close()
                `is`?.close()
                // Unless the read failed, sends a last progress update with the final length before
                // onSuccess.
                if (!failed) scope.launch(Dispatchers.Main) {
                    listener?.onProgress(file.length())
                    listener?.onSuccess(file.absolutePath)
                }
                ticker.cancel()
            } else {
                response.close()
                scope.launch(Dispatchers.Main) {
                    listener?.onError(Throwable(response.message))
                }
            }
        } catch (e: Exception) {
            // Handles request failures and the rethrown file-open error, passing only the message
            // to the listener.
            scope.launch(Dispatchers.Main) {
                listener?.onError(Throwable(e.message))
            }
            e.printStackTrace()
        }
    }
}

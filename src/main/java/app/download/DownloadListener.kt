/*
 * Callbacks for a download's start, failure, bytes written so far, and saved file path.
 */
package app.download

interface DownloadListener {
    fun onStart()

    fun onError(error: Throwable)

    fun onProgress(bytes: Long)

    fun onSuccess(path: String)
}

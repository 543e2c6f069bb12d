/*
 * Streams the body at a URL into a new shared cache file and hands that file, or the exception's
 * text, to the output through runOnUIThread. The file extension comes from the URL string via
 * MimeTypeMap and is passed to MediaUtils when the file is created. Both the connection and the
 * read stream go through Firebase Performance instrumentation. With no input or URL, nothing is
 * reported.
 */
package com.jalriza.scripinevent.domain.interactors

import android.content.Context
import android.webkit.MimeTypeMap
import com.jalriza.scripinevent.util.MediaUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

class DownloadFileToCacheInteractorImpl(executor: Executor, val context: Context) : BaseInteractor(executor), DownloadFileToCacheInteractor {

    override var input: DownloadFileToCacheInteractor.Input? = null
    override var output: DownloadFileToCacheInteractor.Output? = null

    override fun execute() {
        input?.url?.let { url ->
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
            var count: Int

            try {
                val url = URL(url)
                // This connection is used only to read the content length; the bytes come from a
                // separate stream.
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                connection.connect()

                val totalFileSize = connection.contentLength

                // FirebasePerfUrlConnection.openStream opens its own connection to the same URL,
                // wrapped in an 8192-byte buffer.
                val input = BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192)

                val outputFile = MediaUtils.getNewCacheFileInShared(
                    context,
                    fileExtension
                )

                val output = FileOutputStream(outputFile)

                // Copies in 1024-byte chunks; read returns -1 at end of stream, and count holds
                // the bytes actually read, so a final short chunk of, say, 300 bytes writes only
                // 300.
                val data = ByteArray(1024)
                var total: Long = 0
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    val progress = total / totalFileSize
                    output.write(data, 0, count)
                }
                output.flush()
                output.close()
                input.close()

                runOnUIThread {
                    this.output?.onFileDownloaded(outputFile)
                }
            } catch (e: Exception) {
                runOnUIThread {
                    this.output?.onDownloadError(e.toString())
                }

            }
        }

    }

}

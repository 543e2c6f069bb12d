/*
 * Downloads a URL to a cache file; set input and output, then run reports the file or an error
 * message.
 */
package com.jalriza.scripinevent.domain.interactors

import java.io.File

interface DownloadFileToCacheInteractor{

    data class Input(
        val url: String
    )

    interface Output {

        fun onFileDownloaded(file: File)
        fun onDownloadError(errorMessage: String)

    }

    var input : Input?
    var output : Output?

    fun run()

}

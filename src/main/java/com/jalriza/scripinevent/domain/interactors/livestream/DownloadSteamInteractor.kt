/*
 * Asks the repository to download the stream named by a string and returns the download status as
 * Success, or Fail holding whatever was thrown.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.StreamDownloadStatus
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class DownloadSteamInteractor(private val liveStreamRepository: LiveStreamRepository) :
    Interactor<String, CompleteResult<StreamDownloadStatus>> {
    override suspend fun invoke(params: String): CompleteResult<StreamDownloadStatus> {
        return try {
            val downloadComplete: StreamDownloadStatus =
                liveStreamRepository.downloadStream(params)

            Success(downloadComplete)
        } catch (ex: Throwable) {
            // Every Throwable is caught here, so callers never get an exception and must check for
            // Fail instead.
            Fail(ex)
        }
    }

}

/*
 * Removes one pending upload request in three steps. It deletes the saved photo file when the
 * media is a SavedPhoto with a non-null path, drops the request's entry from the Paper book keyed
 * by its request id, and then tells the output callback. Input and output are plain fields set
 * through the setters. The callback fires only after both removals, so a listener can assume the
 * file and the entry are already gone.
 */
package com.jalriza.scripinevent.domain.worktasks;

import com.jalriza.scripinevent.domain.model.MediaData;
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest;
import com.jalriza.scripinevent.util.MediaUtils;

import io.paperdb.Paper;

public final class RemovePendingScripelTaskImpl implements RemovePendingScripelTask {
  private Input input;

  private Output output;

  @Override
  public void execute() {
    RemovePendingScripelTask.Input in = getInput();
    if (in != null) {
      ScripelUploadRequest request = in.getScripelUploadRequest();
      deleteTempFile(request);
      removeStoredRequest(request.getRequestId());
      Output out = getOutput();
      // With no output set, the removal still happens, but nobody is notified.
      if (out != null) {
        out.onScripelUploadRequestRemoved(request);
      }
    }
  }

  private final void deleteTempFile(ScripelUploadRequest request) {
    if (request.getMediaData() instanceof MediaData.SavedPhoto) {
      String savedPhotoPath = ((MediaData.SavedPhoto)request.getMediaData()).getSavedPhotoPath();
      if (savedPhotoPath != null) {
        MediaUtils.INSTANCE.deleteFile(savedPhotoPath);
      }
    }

  }

  private final void removeStoredRequest(String requestId) {
    Paper.book("aws_pending_uploads").delete(requestId);
  }

  @Override
  public Input getInput() {
    return input;
  }

  @Override
  public Output getOutput() {
    return output;
  }

  @Override
  public void setInput(Input input) {
    this.input = input;
  }

  @Override
  public void setOutput(Output output) {
    this.output = output;
  }
}

/*
 * A task whose result, a list of pending ScripelUploadRequest objects, goes to the Output callback
 * set beforehand rather than being returned from execute.
 */
package com.jalriza.scripinevent.domain.worktasks;

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest;

import java.util.List;

public interface GetPendingScripelUploadsTask extends Task {

  void setOutput(Output output);
  Output getOutput();

  interface Output {
    void onPendingScripelUploadsAvailable(List<ScripelUploadRequest> value);
  }
}

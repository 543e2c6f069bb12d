/*
 * Sets the five task fields of an UploadScripelWorker from Dagger providers: media upload, success
 * status, pending-upload lookup, scripel posting and pending-entry removal. The providers are
 * fixed when the injector is built through create or the constructor. Every injectMembers call
 * then pulls one object from each provider and assigns it through the static inject helpers. A
 * worker therefore has its tasks only after injection has run.
 */
package com.jalriza.scripinevent.network;

import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTask;
import com.jalriza.scripinevent.domain.worktasks.PostScripelTask;
import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTask;
import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTask;
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadScripelWorker_MembersInjector implements MembersInjector<UploadScripelWorker> {
  /**
   * Each provider is stored once and never replaced, so every worker injected by this object draws
   * from the same sources.
   */
  private final Provider<UploadMediaToAwsTask> uploadMediaToAwsTaskProvider;

  private final Provider<SetScripelUploadStatusSuccessfulTask> setScripelUploadStatusSuccessfulTaskProvider;

  private final Provider<GetPendingScripelUploadsTask> getPendingScripelUploadsTaskProvider;

  private final Provider<PostScripelTask> postScripelTaskProvider;

  private final Provider<RemovePendingScripelTask> removePendingScripelTaskProvider;

  public UploadScripelWorker_MembersInjector(
      Provider<UploadMediaToAwsTask> uploadMediaToAwsTaskProvider,
      Provider<SetScripelUploadStatusSuccessfulTask> setScripelUploadStatusSuccessfulTaskProvider,
      Provider<GetPendingScripelUploadsTask> getPendingScripelUploadsTaskProvider,
      Provider<PostScripelTask> postScripelTaskProvider,
      Provider<RemovePendingScripelTask> removePendingScripelTaskProvider) {
    this.uploadMediaToAwsTaskProvider = uploadMediaToAwsTaskProvider;
    this.setScripelUploadStatusSuccessfulTaskProvider = setScripelUploadStatusSuccessfulTaskProvider;
    this.getPendingScripelUploadsTaskProvider = getPendingScripelUploadsTaskProvider;
    this.postScripelTaskProvider = postScripelTaskProvider;
    this.removePendingScripelTaskProvider = removePendingScripelTaskProvider;
  }

  /**
   * Factory mirroring the constructor's parameter order; swapping two providers of different types
   * would not compile, because each parameter is typed.
   */
  public static MembersInjector<UploadScripelWorker> create(
      Provider<UploadMediaToAwsTask> uploadMediaToAwsTaskProvider,
      Provider<SetScripelUploadStatusSuccessfulTask> setScripelUploadStatusSuccessfulTaskProvider,
      Provider<GetPendingScripelUploadsTask> getPendingScripelUploadsTaskProvider,
      Provider<PostScripelTask> postScripelTaskProvider,
      Provider<RemovePendingScripelTask> removePendingScripelTaskProvider) {
    return new UploadScripelWorker_MembersInjector(uploadMediaToAwsTaskProvider, setScripelUploadStatusSuccessfulTaskProvider, getPendingScripelUploadsTaskProvider, postScripelTaskProvider, removePendingScripelTaskProvider);
  }

  /**
   * Each field is filled with a fresh get result in a fixed sequence. An exception from any
   * provider stops the sequence, leaving the remaining fields untouched. A null worker throws
   * NullPointerException on the first assignment, after the first provider has been called.
   */
  @Override
  public void injectMembers(UploadScripelWorker instance) {
    injectUploadMediaToAwsTask(instance, uploadMediaToAwsTaskProvider.get());
    injectSetScripelUploadStatusSuccessfulTask(instance, setScripelUploadStatusSuccessfulTaskProvider.get());
    injectGetPendingScripelUploadsTask(instance, getPendingScripelUploadsTaskProvider.get());
    injectPostScripelTask(instance, postScripelTaskProvider.get());
    injectRemovePendingScripelTask(instance, removePendingScripelTaskProvider.get());
  }

  /**
   * Writes the worker's field directly, without validation, so a null argument simply clears the
   * field; the field must be visible to this package.
   */
  public static void injectUploadMediaToAwsTask(UploadScripelWorker instance,
      UploadMediaToAwsTask uploadMediaToAwsTask) {
    instance.uploadMediaToAwsTask = uploadMediaToAwsTask;
  }

  public static void injectSetScripelUploadStatusSuccessfulTask(UploadScripelWorker instance,
      SetScripelUploadStatusSuccessfulTask setScripelUploadStatusSuccessfulTask) {
    instance.setScripelUploadStatusSuccessfulTask = setScripelUploadStatusSuccessfulTask;
  }

  public static void injectGetPendingScripelUploadsTask(UploadScripelWorker instance,
      GetPendingScripelUploadsTask getPendingScripelUploadsTask) {
    instance.getPendingScripelUploadsTask = getPendingScripelUploadsTask;
  }

  public static void injectPostScripelTask(UploadScripelWorker instance,
      PostScripelTask postScripelTask) {
    instance.postScripelTask = postScripelTask;
  }

  public static void injectRemovePendingScripelTask(UploadScripelWorker instance,
      RemovePendingScripelTask removePendingScripelTask) {
    instance.removePendingScripelTask = removePendingScripelTask;
  }
}

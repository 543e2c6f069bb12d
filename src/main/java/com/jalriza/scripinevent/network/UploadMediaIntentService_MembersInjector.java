/*
 * Fills the five task fields of an UploadMediaIntentService with objects drawn from Dagger
 * providers, so the service can upload media, post a scripel, mark an upload successful, list
 * pending uploads and remove pending entries without building those tasks itself. The providers
 * are handed over once, through create or the constructor, and kept for the injector's lifetime.
 * Each injectMembers call then asks every provider for one instance and writes it into the
 * matching field through the public static inject methods, which can also set a single field on
 * their own.
 */
package com.jalriza.scripinevent.network;

import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTask;
import com.jalriza.scripinevent.domain.worktasks.PostScripelTask;
import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTask;
import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTask;
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadMediaIntentService_MembersInjector implements MembersInjector<UploadMediaIntentService> {
  /**
   * Provider fields are final and assigned only in the constructor, so one injector always serves
   * the same five providers; whether get hands back a new task or a shared one depends on the
   * providers passed in.
   */
  private final Provider<UploadMediaToAwsTask> uploadMediaToAwsTaskProvider;

  private final Provider<SetScripelUploadStatusSuccessfulTask> setScripelUploadStatusSuccessfulTaskProvider;

  private final Provider<GetPendingScripelUploadsTask> getPendingScripelUploadsTaskProvider;

  private final Provider<PostScripelTask> postScripelTaskProvider;

  private final Provider<RemovePendingScripelTask> removePendingScripelTaskProvider;

  public UploadMediaIntentService_MembersInjector(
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
   * Static factory with the same argument order as the constructor; it returns the MembersInjector
   * interface type, so callers do not depend on this class directly.
   */
  public static MembersInjector<UploadMediaIntentService> create(
      Provider<UploadMediaToAwsTask> uploadMediaToAwsTaskProvider,
      Provider<SetScripelUploadStatusSuccessfulTask> setScripelUploadStatusSuccessfulTaskProvider,
      Provider<GetPendingScripelUploadsTask> getPendingScripelUploadsTaskProvider,
      Provider<PostScripelTask> postScripelTaskProvider,
      Provider<RemovePendingScripelTask> removePendingScripelTaskProvider) {
    return new UploadMediaIntentService_MembersInjector(uploadMediaToAwsTaskProvider, setScripelUploadStatusSuccessfulTaskProvider, getPendingScripelUploadsTaskProvider, postScripelTaskProvider, removePendingScripelTaskProvider);
  }

  /**
   * Providers are queried afresh on every call, in fixed order. If one get throws, earlier fields
   * keep their new values and later ones are left as they were. A null instance fails with
   * NullPointerException at the first field write, after the first provider has already been
   * asked.
   */
  @Override
  public void injectMembers(UploadMediaIntentService instance) {
    injectUploadMediaToAwsTask(instance, uploadMediaToAwsTaskProvider.get());
    injectSetScripelUploadStatusSuccessfulTask(instance, setScripelUploadStatusSuccessfulTaskProvider.get());
    injectGetPendingScripelUploadsTask(instance, getPendingScripelUploadsTaskProvider.get());
    injectPostScripelTask(instance, postScripelTaskProvider.get());
    injectRemovePendingScripelTask(instance, removePendingScripelTaskProvider.get());
  }

  /**
   * Assigns the service field directly, so that field cannot be private. No check is made, and a
   * null task is stored as given.
   */
  public static void injectUploadMediaToAwsTask(UploadMediaIntentService instance,
      UploadMediaToAwsTask uploadMediaToAwsTask) {
    instance.uploadMediaToAwsTask = uploadMediaToAwsTask;
  }

  public static void injectSetScripelUploadStatusSuccessfulTask(
      UploadMediaIntentService instance,
      SetScripelUploadStatusSuccessfulTask setScripelUploadStatusSuccessfulTask) {
    instance.setScripelUploadStatusSuccessfulTask = setScripelUploadStatusSuccessfulTask;
  }

  public static void injectGetPendingScripelUploadsTask(UploadMediaIntentService instance,
      GetPendingScripelUploadsTask getPendingScripelUploadsTask) {
    instance.getPendingScripelUploadsTask = getPendingScripelUploadsTask;
  }

  public static void injectPostScripelTask(UploadMediaIntentService instance,
      PostScripelTask postScripelTask) {
    instance.postScripelTask = postScripelTask;
  }

  public static void injectRemovePendingScripelTask(UploadMediaIntentService instance,
      RemovePendingScripelTask removePendingScripelTask) {
    instance.removePendingScripelTask = removePendingScripelTask;
  }
}

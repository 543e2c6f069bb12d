/*
 * Maps each upload work-task interface to an implementation without a scope, so every injection
 * yields a new task object. Three implementations take no dependencies and are constructed
 * directly. PostScripelTaskImpl is built by Dagger through its own constructor. The media upload
 * task receives the ServiceApi from the graph.
 */
package com.jalriza.scripinevent.injection.modules

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTask
import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTaskImpl
import com.jalriza.scripinevent.domain.worktasks.PostScripelTask
import com.jalriza.scripinevent.domain.worktasks.PostScripelTaskImpl
import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTask
import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTaskImpl
import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTask
import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTaskImpl
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTaskImpl

import dagger.Module
import dagger.Provides

@Module
class TaskModule {

    @Provides
    fun provideGetPendingScripelUploadsTask(): GetPendingScripelUploadsTask = GetPendingScripelUploadsTaskImpl()

    @Provides
    fun providePostScripelTask(task: PostScripelTaskImpl): PostScripelTask = task

    @Provides
    fun provideRemovePendingScripelTask(): RemovePendingScripelTask = RemovePendingScripelTaskImpl()

    @Provides
    fun provideSetScripelUploadStatusSuccessfulTask(): SetScripelUploadStatusSuccessfulTask =
            SetScripelUploadStatusSuccessfulTaskImpl()

    /**
     * This is the only task here that is handed the ServiceApi. When that binding is a singleton,
     * every new task object shares the same instance.
     */
    @Provides
    fun provideUploadMediaToAwsTask(serviceApi: ServiceApi): UploadMediaToAwsTask = UploadMediaToAwsTaskImpl(serviceApi)
}

package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl;

import dagger.Binds;
import dagger.Module;

/** Binds the implementations of repositories to interfaces at compile time */
@Module
public interface RepositoryBindingModule {

  /**
   * The parameter type must itself be available in the graph, since Dagger uses this bodiless
   * method only as a declaration.
   */
  @Binds
  LiveStreamRepository provideLiveStreamingRepository(LiveStreamRepositoryImpl repository);
}

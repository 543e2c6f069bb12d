/*
 * Builds the ScripinDatabase by fetching a Context from contextProvider and passing it to
 * DatabaseModule.provideDatabase. Each get repeats both steps, so any single-instance behaviour
 * must come from the module or from wrapping this provider.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.data.db.ScripinDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScripinDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static ScripinDatabase provideDatabase(DatabaseModule instance, Context context) {
    ScripinDatabase database = instance.provideDatabase(context);
    // A null from the module throws here, so consumers of this provider never receive a null
    // database.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

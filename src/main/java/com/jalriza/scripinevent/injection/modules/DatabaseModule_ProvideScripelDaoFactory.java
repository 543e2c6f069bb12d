/*
 * Supplies the ScripelDao by pulling a ScripinDatabase from its provider and asking DatabaseModule
 * to derive the DAO from it. It needs a database provider, such as
 * DatabaseModule_ProvideDatabaseFactory, so the graph must resolve a Context, then the database,
 * then the DAO.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.db.ScripinDatabase;
import com.jalriza.scripinevent.data.db.dao.ScripelDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideScripelDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<ScripinDatabase> scripinDatabaseProvider;

  public DatabaseModule_ProvideScripelDaoFactory(DatabaseModule module,
      Provider<ScripinDatabase> scripinDatabaseProvider) {
    this.module = module;
    this.scripinDatabaseProvider = scripinDatabaseProvider;
  }

  @Override
  public ScripelDao get() {
    return provideScripelDao(module, scripinDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideScripelDaoFactory create(DatabaseModule module,
      Provider<ScripinDatabase> scripinDatabaseProvider) {
    return new DatabaseModule_ProvideScripelDaoFactory(module, scripinDatabaseProvider);
  }

  public static ScripelDao provideScripelDao(DatabaseModule instance, ScripinDatabase scripinDatabase) {
    ScripelDao dao = instance.provideScripelDao(scripinDatabase);
    // Throws on a null DAO before it is returned.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

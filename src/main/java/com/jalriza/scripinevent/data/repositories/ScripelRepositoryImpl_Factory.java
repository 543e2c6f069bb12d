/*
 * A javax.inject Provider that builds a ScripelRepositoryImpl from a ScripelDao, which comes from
 * another Provider.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.db.dao.ScripelDao;

import javax.inject.Provider;

public final class ScripelRepositoryImpl_Factory implements Provider<ScripelRepositoryImpl> {
  private final Provider<ScripelDao> scripelDaoProvider;

  public ScripelRepositoryImpl_Factory(Provider<ScripelDao> scripelDaoProvider) {
    this.scripelDaoProvider = scripelDaoProvider;
  }

  @Override
  public ScripelRepositoryImpl get() {
    // Each get asks for a ScripelDao and wraps it in a new ScripelRepositoryImpl. This factory
    // keeps no instance.
    return newInstance(scripelDaoProvider.get());
  }

  public static ScripelRepositoryImpl_Factory create(Provider<ScripelDao> scripelDaoProvider) {
    return new ScripelRepositoryImpl_Factory(scripelDaoProvider);
  }

  /**
   * A static route for callers that already hold a ScripelDao; it skips the provider.
   */
  public static ScripelRepositoryImpl newInstance(ScripelDao scripelDao) {
    return new ScripelRepositoryImpl(scripelDao);
  }
}

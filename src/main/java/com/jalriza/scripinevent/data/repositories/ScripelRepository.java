/*
 * Defines local storage for ScripelEntity records. It has two RxJava Flowable queries, one for all
 * records and one by user id, plus two bulk write methods.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.db.entities.ScripelEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ScripelRepository {

    Flowable<List<ScripelEntity>> all();

    Flowable<List<ScripelEntity>> queryByUserId(int userId);

    void bulkInsertOrUpdate(@NotNull List<ScripelEntity> records);

    void bulkInsert(@NotNull List<ScripelEntity> records);

}

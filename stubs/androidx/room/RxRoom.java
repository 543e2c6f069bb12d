/*
 * Stand-in for room-rxjava2's RxRoom (androidx.room:room-rxjava2), which no registry serves here.
 * Only the member the checked-in DAO calls, under the name it calls it by (the library's
 * createFlowable).
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * A Flowable of the query's result: one on subscription, then one again after each
     * transaction that changes any of tableNames (as the database's InvalidationTracker reports).
     * The query runs on the database's query executor (its transaction executor when
     * inTransaction); a null result is skipped.
     */
    public static <T> Flowable<T> a(RoomDatabase database, boolean inTransaction, String[] tableNames,
                                    Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Flowable<Boolean> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(true);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(true);
        }, BackpressureStrategy.LATEST);
        return changes.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(change -> Maybe.fromCallable(callable));
    }
}

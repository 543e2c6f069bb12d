/*
 * Runs several registered Operators as one batch on a worker thread and hands their answers to a
 * callback. addOperator stores each Operator with an integer id; render queues a BackgroundRunner.
 * The runner takes the shared lock, picks the requested ids (or all of them), and freezes the
 * settings of every picked operator. It then renders each one through renderResultOnWorker, and
 * unfreezes and unlocks before calling back. The lock keeps two batches from running at once, and
 * all operators stay frozen for the whole batch.
 */
package ly.img.android.sdk.operator.export;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Class to order and sync different renders.
 */
public class SyncedOperators {
  /**
   * Synchronized, so addOperator can be called from any thread while a runner reads it.
   * OperatorSync does not override equals, so adding the same id twice keeps both entries, and
   * both render into results with the same id.
   */
  private Set<OperatorSync> operators;
  /**
   * Shared by every BackgroundRunner of this instance so batches render one after another.
   */
  private Lock lock;

  public SyncedOperators() {
    super();
    operators = Collections.synchronizedSet(new HashSet<OperatorSync>());
    lock = new ReentrantLock();
  }

  public void addOperator(int operatorId, Operator operator) {
    operators.add(new OperatorSync(operatorId, operator));
  }

  /**
   * Renders the given operators together on a background thread.
   *
   * @param callback         called with the result, can be in every Thread
   * @param forceImageRender force a complete render
   * @param operatorIds      the operators witch should render in this query, all of them if empty
   */
  public void render(Callback callback, boolean forceImageRender, Integer... operatorIds) {
    // The name is built from this instance's identity hash, so every render call on one
    // SyncedOperators gives its runners the same name.
    BackgroundRunner runner = new BackgroundRunner("SyncedOperator" +
            System.identityHashCode(this),
            this,
            callback,
            forceImageRender,
            operatorIds);
    ThreadUtils.getWorker().addTask(runner);
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  /**
   * The Call back witch get the rendered results. Can be called in every thread
   */
  public interface Callback {
    void onResults(ArrayList<SyncResult> results);
  }

  private static class BackgroundRunner extends ThreadUtils.ReplaceThreadRunnable {
    private SyncedOperators syncedOperators;
    private Callback callback;
    private boolean forceRender;
    private Integer[] operatorIds;

    BackgroundRunner(final String name,
                     SyncedOperators syncedOperators,
                     final Callback callback,
                     boolean forceRender,
                     Integer[] operatorIds) {
      super(name);
      this.syncedOperators = syncedOperators;
      this.callback = callback;
      this.forceRender = forceRender;
      this.operatorIds = operatorIds;
    }

    @Override
    public final void run() {
      try {
        syncedOperators.lock.lockInterruptibly();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      Set<OperatorSync> renderingOperators;
      // Ids with no registered operator are skipped without error; for ids {1, 3} with operators 1
      // and 2 registered, only operator 1 renders.
      if (operatorIds != null && operatorIds.length != 0) {
        Set<Integer> ids = new HashSet<Integer>(Arrays.asList(operatorIds));
        renderingOperators = new HashSet<>();
        for (OperatorSync ops : syncedOperators.operators) {
          if (ids.contains(ops.operatorId)) {
            renderingOperators.add(ops);
          }
        }
      } else {
        // With no ids given, the shared set itself is iterated rather than a copy.
        renderingOperators = syncedOperators.operators;
      }

      ArrayList<SyncResult> results = new ArrayList<>(renderingOperators.size());

      // All operators are frozen before any of them renders, so none is rendered while another in
      // the batch is still unfrozen.
      for (OperatorSync ops : renderingOperators) {
        ops.operator.freezeSettings();
      }

      try {
        for (OperatorSync ops : renderingOperators) {
          results.add(new SyncResult(ops.operatorId,
                  ops.operator.renderResultOnWorker(forceRender)));
        }
      } finally {
        for (OperatorSync ops : renderingOperators) {
          ops.operator.unfreezeSettings();
        }

        syncedOperators.lock.unlock();
      }

      // Called after the lock is released, on the worker thread. The order of results follows the
      // set's iteration order, not the order of operatorIds.
      callback.onResults(results);
    }
  }

  private static class OperatorSync {
    int operatorId;
    Operator operator;

    public OperatorSync(int operatorId, Operator operator) {
      this.operatorId = operatorId;
      this.operator = operator;
    }
  }

  public static class SyncResult {
    final int operatorId;
    /**
     * Null when the operator's last operation returned no result.
     */
    SourceRequestAnswerI answer;

    private SyncResult(int operatorId, SourceRequestAnswerI answer) {
      this.operatorId = operatorId;
      this.answer = answer;
    }

    public int getOperatorId() {
      return operatorId;
    }

    public SourceRequestAnswerI getAnswer() {
      return answer;
    }
  }
}

package ly.img.android.sdk.operator.export;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import ly.img.android.sdk.models.chunk.Request;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Class to handle operations and their results.
 */
public class Operator extends TreeSet<Operation> {
  /**
   * Operations are sorted by the ordinal of the constant with the same name in this table, unless
   * another table is set.
   */
  private static final Class<? extends Enum> DEFAULT_PRIORITY_TABLE = Priority.class;
  private Class<? extends Enum> priorityTableClass;
  private StateHandler stateHandler;
  private final boolean isPreviewOperator;

  public Operator(StateHandler stateHandler, boolean isPreviewOperator) {
    super();
    this.stateHandler = stateHandler;
    this.isPreviewOperator = isPreviewOperator;
    setPriorityTableClass(DEFAULT_PRIORITY_TABLE);
  }

  /**
   * Generate the Internal priority ID for comparing
   *
   * @param operation the operation witch need a ID
   * @return the new ID
   */
  private int generatePriorityId(Operation operation) {
    // The lookup is by name, so a custom table only needs constants with matching names.
    // Declaration order sets the sort position: a constant declared third gives order 2.
    Enum enr = Enum.valueOf(priorityTableClass, operation.getPriority().name());
    if (enr != null) {
      return enr.ordinal();
    } else {
      if (priorityTableClass == DEFAULT_PRIORITY_TABLE) {
        throw new RuntimeException(
                "\n" +
                        "Missing Priority \"" + operation.getPriority().name() + "\" " +
                        "please set your own 'PriorityTable.class'" +
                        "\n");
      } else {
        throw new RuntimeException(
                "\n" +
                        "Missing Priority \"" + operation.getPriority().name() + "\" " +
                        "please add this priority to you enum \"" + priorityTableClass.getName() + "\"" +
                        "\n");
      }
    }
  }

  /**
   * Recomputes the order of every bound operation. In the constructor the set is still empty, so
   * nothing is rebound there.
   */
  private void remapPriorityTable() {
    // Iterate over a copy, because rebinding removes and re-adds the operations.
    for (Operation operation : new ArrayList<Operation>(this)) {
      bindOperation(operation);
    }
  }

  @Deprecated
  @Override
  public boolean add(Operation operation) {
    // The tree set places an element when it is added, so the order must be assigned before
    // insertion. An order changed after adding would leave the element misplaced.
    operation.order = generatePriorityId(operation);
    return super.add(operation);
  }

  @Deprecated
  @Override
  public boolean addAll(Collection<? extends Operation> collection) {
    return super.addAll(collection);
  }

  /**
   * This binds an operation to a orderID.
   *
   * @param operation the operation the bind
   */
  public void bindOperation(Operation operation, Operation... beforeOtherOperators) {
    // Removal runs while the old order is still set, so the set can find the element. Re-adding
    // then sorts it under a freshly computed order.
    remove(operation);
    add(operation);

    // Each listed operation is rebound after this one. With no extra arguments, only this
    // operation is rebound.
    for (Operation beforeOperation : beforeOtherOperators) {
      bindOperation(beforeOperation);
    }
  }

  @Deprecated
  @Override
  public Operation ceiling(Operation operation) {
    return super.ceiling(operation);
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  /**
   * Freezes the settings of the StateHandler.
   */
  void freezeSettings() {
    stateHandler.freezeSettings();
  }

  <StateClass extends StateObservable> StateClass getState(Class<StateClass> stateClass) {
    return stateHandler.getState(stateClass);
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public void release() {
  }

  @Deprecated
  @Override
  public boolean remove(Object operation) {
    return super.remove(operation);
  }

  @Deprecated
  @Override
  public boolean removeAll(Collection<?> collection) {
    return super.removeAll(collection);
  }

  /**
   * This executes all renders. When the job is done the Callback is called.
   *
   * @param callback the callBack for the result. Can be called in every thread.
   */
  public void renderResult(Callback callback) {
    // The render runs on the shared worker, so the callback thread is not the caller's thread.
    BackgroundRunner backgroundRunner = new BackgroundRunner(callback);
    ThreadUtils.getWorker().addTask(backgroundRunner);
  }

  /**
   * Executes a render request on this thread and blocks it for this period of time
   *
   * @param forceImageRender force a complete render
   * @return the answer of the last operation, or null if there is no result
   */
  SourceRequestAnswerI renderResultOnWorker(boolean forceImageRender) {
    RequestI request = new Request(isPreviewOperator);
    request.setForceImageRender(forceImageRender);

    // The operation sorted last produces the final result. last() throws NoSuchElementException
    // when no operation is bound.
    RequestResultI result = last().requestResult(this, request.build());

    if (result != null) {
      return result.getAnswer();
    }

    return null;
  }

  /**
   * Set you own Priority mapping Enum.
   * <p>
   * All operations will be rebound to the new priorities.
   *
   * @param priorityTableClassToSet the new priority mapping
   */
  public void setPriorityTableClass(Class<? extends Enum> priorityTableClassToSet) {
    priorityTableClass = priorityTableClassToSet;
    // Existing operations are re-sorted under the new table right away.
    remapPriorityTable();
  }

  /**
   * Unfreezes the settings of the StateHandler.
   */
  void unfreezeSettings() {
    stateHandler.unfreezeSettings();
  }

  /**
   * This is a callback for the async renderResult.
   */
  public interface Callback {
    void onRenderResult(Operator operator, SourceRequestAnswerI requestAnswer);
  }

  /**
   * Renders the result on a worker thread.
   */
  private class BackgroundRunner extends ThreadUtils.ReplaceThreadRunnable {
    private Callback callback;

    BackgroundRunner(Callback callback) {
      // The name includes this operator's identity hash, so tasks of different operators get
      // different names.
      super("Operator" + System.identityHashCode(Operator.this));
      this.callback = callback;
    }

    @Override
    public final void run() {
      callback.onRenderResult(Operator.this, renderResultOnWorker(false));
    }
  }
}

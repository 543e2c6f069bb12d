/*
 * Base of every stage in an Operator-managed chain, where each stage reads its own state object
 * from the operator and pulls pixels from the stage below it. requestResult passes a request
 * through to the lower stage when this stage's state is invalid. Otherwise it splits the region
 * into memory-sized chunks and renders each with the subclass's render method. requestSource asks
 * the lower stage for its result, falling further down when none is produced. Costs feed memory
 * estimates; equality rests on priority and id, ordering on the order field.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResult;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.ui.utilities.MemoryUtility;

public abstract class Operation<StateClass extends StateObservable> implements Comparable<Operation> {

    /**
     * Class key passed to operator.getState to fetch this operation's state.
     */
    Class<StateClass> stateType;

    /**
     * Seven-digit decimal precision used by subclasses for cost divisions.
     */
    protected MathContext mathContext = MathContext.DECIMAL32;

    // Sort key used by compareTo.
    int order = -1;

    Operation(Class<StateClass> clazz) {
        this.stateType = clazz;
    }

    /**
     * The neighbour below this one in the operator's order; loops elsewhere stop when lower
     * returns null.
     */
    private Operation getLower(Operator operator) {
        return (Operation) operator.lower(this);
    }

    /**
     * Readiness depends only on the first and last operations having valid states.
     */
    public boolean isReady(Operator operator) {
        Operation firstOperation = (Operation) operator.first();
        Operation lastOperation = (Operation) operator.last();

        return firstOperation.isValidState(firstOperation.getState(operator))
                && lastOperation.isValidState(lastOperation.getState(operator));
    }

    /**
     * Fetches the lower stage's result for the same region, or its own source request if that
     * stage returned null.
     */
    protected SourceRequestAnswerI requestSource(Operator operator, RequestI request) {
        SourceRequestAnswerI answer;
        Operation lowerOperation = getLower(operator);
        RequestResultI result = lowerOperation.requestResult(operator, request.getResultRegion());
        if (result != null) {
            answer = result.getAnswer();

        } else {
            answer = lowerOperation.requestSource(operator, request);
        }

        // Progress is size - 1 minus the stages below this one; with 4 stages and 2 below, it
        // reports step 1 of 4 on channel 1.
        int max = operator.size();
        int progress = max - 1;
        for (Operation operation = (Operation) operator.lower(this); operation != null; operation = (Operation) operator.lower(operation)) {
            progress--;
        }
        updateProgress(operator, 1, max, progress);
        return answer;
    }

    public RequestResultI requestResult(final Operator operator, final ResultRegionI resultRegion) {
        RequestResultI result;

        // An unready chain yields null rather than a partial result.
        if (!isReady(operator)) {
            return null;
        }

        // Invalid state makes this stage transparent: the lower stage's result is returned
        // unchanged, or null at the bottom.
        if (!isValidState(getState(operator))) {
            Operation lowerOperation = getLower(operator);
            if (lowerOperation != null) {
                result = lowerOperation.requestResult(operator, resultRegion);
            } else {
                return null;
            }
            return result;
        }

        final Rect sourceRegion = resultRegion.getRegionRect();

        if ((sourceRegion != null)) {
            result = new RequestResult();
            // Parts = width x height x 4 bytes / a quarter of available memory, at least 1; e.g.
            // 2000x1500 gives 12,000,000 bytes, and with an 8,000,000 budget integer division
            // yields 1.
            long bitmapMemoryLimit = MemoryUtility.getAvailableMemory() / 4;
            int parts = (int) ((sourceRegion.width() * sourceRegion.height() * 4) / bitmapMemoryLimit);
            if(parts < 1) {
                parts = 1;
            }

            // ChunkIntermediary receives the region, part count and chunk config, and its
            // processChunks output becomes the result bitmap.
            result.setBitmap(new ChunkIntermediary(resultRegion.getRegion(), parts, resultRegion.getChunkConfig())
                    .processChunks(new ChunkIntermediary.BitmapOperation() {
                        @Override
                        public Bitmap renderChunk(Rect chunk, int partCount, int part) {
                            // The region's request is reused with its rect narrowed to the current
                            // chunk before rendering this stage's state.
                            RequestI request = resultRegion.getRequest();
                            request.setRect(chunk);
                            updateProgress(operator, 10, partCount, part);
                            RequestResultI answer = Operation.this.render(operator, getState(operator), request.getResultRegion());

                            // A chunk that renders nothing is reported as a null bitmap.
                            if(answer == null) {
                                return null;
                            }
                            return answer.getAnswer().getBitmap();
                        }
                    })
            );

        } else {
            // Without a region rect the whole region is rendered in one call.
            result = render(operator, getState(operator), resultRegion);
        }

        return result;
    }

    protected abstract RequestResultI render(Operator operator, StateClass state, ResultRegionI resultRegion);

    protected BigDecimal getCost(Operator operator) {
        return calculateCost(operator, getState(operator));
    }

    protected abstract BigDecimal calculateCost(Operator operator, StateClass state);

    protected abstract String getId();

    protected abstract <T extends Enum> T getPriority();

    public abstract boolean isValidState(StateClass state);

    /**
     * Largest cost of this stage and every stage below it, starting from zero; subclasses use it
     * to size chunks.
     */
    protected BigDecimal getMaxCost(Operator operator) {
        BigDecimal result = new BigDecimal("0");
        for (Operation operation = this; operation != null; operation = (Operation) operator.lower(operation)) {
            BigDecimal operationCost = operation.getCost(operator);
            result = result.max(operationCost);
        }
        return result;
    }

    public abstract Rect computeRect(Operator operator, float zoom);

    protected StateClass getState(Operator operator) {
        return operator.getState(stateType);
    }

    /**
     * Channels used in these files: 0 for saving, 1 for source requests, 2 for layers, 10 for
     * chunks.
     */
    protected void updateProgress(Operator operator, int progressState, int parts, int progress) {
        ProgressState progressS = operator.getState(ProgressState.class);
        progressS.setProgress(progressState, parts, progress);

    }

    @Override
    public int compareTo(Operation another) {
        return order - another.order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Operation operation = (Operation) o;

        // Equal when both have the same class and priority and equal ids, two null ids counting as
        // equal.
        return getPriority() == operation.getPriority() && !(getId() != null ? !getId().equals(operation.getId()) : operation.getId() != null);

    }

    @Override
    public int hashCode() {
        // Built from priority and id, matching the fields equals compares.
        int result = getPriority().hashCode();
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Operation{" +
                "id=" + getId() +
                '}';
    }

    protected Rect getDefaultRect(Operator operator) {
        return getRect(operator, 1);
    }

    /**
     * Bounds always come from the stage below, at the given zoom.
     */
    protected Rect getRect(Operator operator, float zoom) {
        return getLower(operator).computeRect(operator, zoom);
    }
}

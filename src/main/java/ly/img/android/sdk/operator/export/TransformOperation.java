/*
 * Export operation that rotates and optionally mirrors the image. It builds a Transformation from
 * TransformSettings, attaches it to the request as a matrix, asks the source for the transformed
 * result and copies that into this operation's result. Its cost is fixed and every state counts as
 * valid.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Rect;

import java.math.BigDecimal;

import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.operator.Priority;

public class TransformOperation extends Operation<TransformSettings> {
  public TransformOperation() {
    super(TransformSettings.class);
  }

  @Override
  public Rect computeRect(Operator operator, float minSize) {
    return getRect(operator, minSize);
  }

  @Override
  protected RequestResultI render(Operator operator, TransformSettings state, ResultRegionI resultRegion) {
    RequestResultI requestResult = resultRegion.getRequestResult();

    RequestI request = resultRegion.getRequest();

    Rect maxRect = getDefaultRect(operator);
    Transformation tr = new Transformation();

    // Rotation is about the centre of the default rect, so the image turns in place instead of
    // around the origin.
    tr.postRotate(state.getRotation(), maxRect.centerX(), maxRect.centerY());

    if (state.isHorizontalFlip()) {
      // Mirrors about the vertical centre line: with a default rect spanning x 0..100, centreX is
      // 50 and x = 10 maps to 90. Because it is post-applied, the flip acts on the already rotated
      // image.
      tr.postScale(-1f, 1f, maxRect.centerX(), maxRect.centerY());
    }

    request.setTransformation(tr.toMatrix());

    // The source must be requested after the matrix is set, since the request carries the
    // transformation down to it.
    requestResult.setResult(requestSource(operator, request).getResult());

    return requestResult;
  }

  @Override
  protected BigDecimal calculateCost(Operator operator, TransformSettings state) {
    return new BigDecimal("1");
  }

  @Override
  protected Priority getPriority() {
    return Priority.TRANSFORM;
  }

  @Override
  public boolean isValidState(TransformSettings state) {
    return true;
  }

  @Override
  protected String getId() {
    return TransformOperation.class.getName();
  }
}

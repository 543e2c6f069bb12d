/*
 * Draws every processable layer in LayerListSettings onto the bitmap supplied by the lower
 * operation for one region of the image. Plain layers are drawn straight onto that bitmap through
 * a canvas shifted into image coordinates. Overlay layers are drawn onto a separate bitmap and
 * blended with the current pixels using their blend mode and intensity. Rotation and horizontal
 * flip from TransformSettings become one Transformation for drawing. computeRect reports the
 * bounds of the image after that transform.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.filter.BlendFilter;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.LayerListSettings.LayerSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.operator.Priority;

public class LayerOperation extends Operation<LayerListSettings> {
    /**
     * One filter instance is reused for every overlay blend this operation performs.
     */
    private BlendFilter blendFilter = new BlendFilter();

    public LayerOperation() {
        super(LayerListSettings.class);
    }

    @Override
    protected RequestResultI render(final Operator operator, LayerListSettings layerListSettings,
                                ResultRegionI resultRegion) {
        RequestResultI result = resultRegion.getResult();
        RequestI request = resultRegion.getRequest();
        // The lower operation's bitmap is drawn on in place and returned as this operation's
        // result.
        SourceRequestAnswerI answer = requestSource(operator, request);

        final Rect sourceRegion = resultRegion.getRegionRect();
        Bitmap bitmap = answer.getBitmap();

        /* ~~~~~~~~~~~~~~ CACHED VALUES ~~~~~~~~~~~~~~ */
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // Shifting by the region's top-left lets layers draw in whole-image coordinates; with a
        // region at (100, 200), point (150, 260) lands at pixel (50, 60).
        canvas.translate(-sourceRegion.left, -sourceRegion.top);
        // The clip is applied after the shift, so sourceRegion is read in image coordinates and
        // drawing outside the region is discarded.
        canvas.clipRect(sourceRegion);
        // Iterating a copy keeps this loop unaffected if the settings list changes while
        // rendering.
        List<LayerSettings> layerLis = new ArrayList<LayerSettings>(layerListSettings.getLayerSettingsList());
        // scaleRect is the untransformed input bounds; baseRect is the bounds after rotation and
        // flip.
        final Rect scaleRect = getRect(operator, resultRegion.getZoom());
        Rect baseRect = computeRect(operator, resultRegion.getZoom());
        final Transformation transformation = createTransformation(operator.getState(TransformSettings.class), scaleRect);

        int i = 0;
        for (LayerSettings layerSettings : layerLis) {
            LayerI layer = layerSettings.getLayer();

            // Progress advances for every entry, including layers skipped below.
            updateProgress(operator, 2, layerLis.size(), i++);

            if (!(layer instanceof ProcessableLayerI)) {
                continue;
            }
            Rect layerRect;
            final ProcessableLayerI processableLayer = (ProcessableLayerI) layer;
            // Layers that need processing get the untransformed bounds; the rest get the
            // transformed bounds from computeRect.
            if (processableLayer.isProcessingNeeded()) {
                layerRect = RectRecycler.obtainCopy(scaleRect);
            } else {
                layerRect = RectRecycler.obtainCopy(baseRect);
            }
            Rect renderRect = RectRecycler.obtainCopy(sourceRegion);
            // OVERLAYS are rendered separated from the main canvas and merged afterwards
            if (layerSettings instanceof OverlaySettings) {
                OverlaySettings settings = (OverlaySettings) layerSettings;
                // An overlay whose config is NONE draws nothing.
                if (!OverlayConfig.NONE.equals(settings.getOverlayConfig())) {

                    // The overlay bitmap matches the chunk bitmap's size so the blend can combine
                    // them pixel for pixel.
                    Bitmap overlayBitmap = Bitmap.createBitmap(
                            bitmap.getWidth(), bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas overlayCanvas = new Canvas(overlayBitmap);

                    processableLayer.drawOnCanvas(overlayCanvas, layerRect, renderRect, transformation);

                    // A mutable copy keeps the pre-blend pixels as their own input, since bitmap
                    // is also passed to the blend and replaced by its return value.
                    Bitmap background = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap = blendFilter.blend(
                            settings.getBlendMode(),
                            background,
                            overlayBitmap,
                            settings.getIntensity(),
                            bitmap
                    );
                    // The canvas is detached before its bitmap is recycled.
                    overlayCanvas.setBitmap(null);
                    background.recycle();
                    overlayBitmap.recycle();
                }

            } else {
                processableLayer.drawOnCanvas(canvas, layerRect, renderRect, transformation);
            }
            // Only layerRect goes back to the pool here.
            RectRecycler.recycle(layerRect);
        }

        canvas.restore();
        // Detaching the canvas leaves the result bitmap, possibly the blend output, free to be
        // handed on.
        canvas.setBitmap(null);
        result.setBitmap(bitmap);
        return result;
    }

    @Override
    protected BigDecimal calculateCost(Operator operator, LayerListSettings state) {
        // Fixed cost of 3, higher than the save operation's base of 1.5.
        return new BigDecimal("3");
    }

    /**
     * Rotates about the rect's centre, then mirrors horizontally about that same centre; post
     * order means the flip applies after the rotation, e.g. for a 100x50 rect both pivot on (50,
     * 25).
     */
    private Transformation createTransformation(TransformSettings transformSettings, Rect baseRect) {
        Transformation transformation = new Transformation();

        transformation.postRotate(
                transformSettings.getRotation(),
                baseRect.centerX(),
                baseRect.centerY());

        if (transformSettings.isHorizontalFlip()) {
            transformation.postScale(
                    -1, 1,
                    baseRect.centerX(),
                    baseRect.centerY());
        }

        return transformation;
    }

    @Override
    protected Priority getPriority() {
        return Priority.LAYER;
    }

    @Override
    public boolean isValidState(LayerListSettings state) {
        return true;
    }

    @Override
    protected String getId() {
        return LayerOperation.class.getName();
    }

    @Override
    public Rect computeRect(Operator operator, float zoom) {
        // Transforms the lower operation's bounds and rounds the result to an integer Rect,
        // recycling the temporary MultiRect before returning.
        TransformSettings transformSettings = operator.getState(TransformSettings.class);
        Rect baseRect = getRect(operator, zoom);
        Transformation transformation = createTransformation(transformSettings, baseRect);
        MultiRect multiRect = MultiRect.obtain();
        transformSettings.transformRectWithin(multiRect, transformation, baseRect);
        Rect newRect = multiRect.toRoundedRect();
        multiRect.recycle2();
        return newRect;
    }
}

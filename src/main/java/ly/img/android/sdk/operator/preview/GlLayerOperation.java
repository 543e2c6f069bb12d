/*
 * Composites the edited image and its layers for on-screen display. Each render builds the current
 * transformation from the editor's transform plus the input texture's own transformation. It maps
 * the image rect corners through it into clip space and draws the input into frameBuffer,
 * scissored to the image in edit mode. It may then tile a logo, and blends frameBuffer and every
 * GlLayer into lastFrameBuffer when this is the last operation, or otherwise into whatever target
 * is bound. enableEditOverlay and disableEditOverlay set editModeActive and forceOverlay from the
 * EditMode, and these flags decide scissoring and which layers are drawn.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;

import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;

public class GlLayerOperation extends GlScreenOperation {

    private EditorShowState editorShowState;
    private Transformation transformation;
    /**
     * A reused rect that receives the transformed image bounds for the scissor, so no rect is
     * allocated per frame.
     */
    private MultiRect tempRect = MultiRect.obtain();
    /**
     * The four image-rect corners as x,y pairs, overwritten every frame.
     */
    private float[] transformedPoints = new float[8];

    private float[] textureCoords = new float[]{0, 0, 0, 1, 1, 0, 1, 1};

    private GlShape shape;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlClearScissor clearScissor;

    private GlImageTexture logoTexture;
    private GlShape logoShape;
    private GlShape shapeWithScissor;
    private GlFrameBufferTexture frameBuffer;
    private LayerListSettings layerListSettings;
    protected boolean editModeActive = false;
    protected boolean forceOverlay = false;
    private OverlaySettings overlaySettings;

    /**
     * True when no overlay is chosen, whether the value is null or equals OverlayConfig.NONE.
     */
    private boolean hasNoOverlay() {
        OverlayConfigInterface overlayConfig = overlaySettings.getOverlay();
        return overlayConfig == null || overlayConfig.equals(OverlayConfig.NONE);
    }

    @Override
    public void onBindState(StateHandler stateHandler) {
        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        overlaySettings = stateHandler.getStateModel(OverlaySettings.class);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onCreate() {
        clearScissor = new GlClearScissor();
        shape = new GlShape(GlShape.QUAD_ROTATION_0, false);
        shapeDrawProgram = new GlProgramShapeDraw();

        frameBuffer = new GlFrameBufferTexture(width, height);
        frameBuffer.setFilterAndWrap(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

        logoTexture = new GlImageTexture();
        logoTexture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_REPEAT);

        // The logo is decoded at 60x80 dp. Example: a density of 2 gives 120x160 px.
        float density = PESDK.getAppResource().getDisplayMetrics().density;
        logoTexture.loadBitmap(BitmapFactoryUtils.decodeScaledResource(
                PESDK.getAppResource(),
                R.drawable.logo_pattern,
                Math.round(60 * density),
                Math.round(80 * density)
        ));


        shapeWithScissor = new GlShape(GlShape.QUAD_ROTATION_0, true);
        // A full-screen quad with texture coordinates 0..6 and REPEAT wrapping tiles the logo six
        // times along each axis.
        logoShape = new GlShape(new float[]{-1, 1, -1, -1, 1, 1, 1, -1}, new float[]{0, 0, 0, 6, 6, 0, 6, 6}, true);
        transformation = new Transformation();
    }

    @Override
    public GlTexture onRender(GlTexture lastTexture, boolean isLast, GlFrameBufferTexture lastFrameBuffer) {

        // The editor transform is copied first, so postConcat starts fresh each frame instead of
        // stacking.
        transformation.set(editorShowState.getCurrentTransformation());

        Transformation concat = lastTexture.getTransformation();
        if (concat != null) {
            transformation.postConcat(concat);
        }

        // The corners are taken in pixel space, transformed, and then converted to vertex
        // coordinates relative to the output width and height.
        MultiRect.fromRect(editorShowState.getImageRect()).getCorners(transformedPoints).recycle2();
        transformation.mapPoints(transformedPoints);
        GlShape.toVertexCoordinates(transformedPoints, width, height);

        shape.setShape(transformedPoints, textureCoords);

        frameBuffer.bindAndClear();


        // In edit mode, drawing is limited to the transformed image rect. The pushed scissor is
        // popped after the layers are drawn.
        if (editModeActive) {
            editorShowState.getTransformedRect(transformation, tempRect);
            clearScissor.setRect(tempRect, width, height);
            clearScissor.push();
        }
        shapeDrawProgram.prepare();
        shape.enable(shapeDrawProgram);

        shapeDrawProgram.setUniformImage(lastTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();
        frameBuffer.unbind();

        // The logo is drawn after frameBuffer is unbound, so it lands in whatever target is bound
        // at that point.
        if (editorShowState.isLogoVisible()) {
            logoShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(logoTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            logoShape.disable();
        }


        // Only the last operation draws into lastFrameBuffer and returns it. Otherwise the output
        // goes to the current target and null is returned.
        if (isLast) {
            lastFrameBuffer.bindAndClear();
        }

        // Blending assumes premultiplied alpha: source plus destination scaled by (1 - source
        // alpha).
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // frameBuffer is skipped only when edit mode is active, the overlay is forced and an
        // overlay is chosen. In every other combination it is composited.
        if (!editModeActive || !forceOverlay || hasNoOverlay()) {
            shapeWithScissor.enable(shapeDrawProgram);

            shapeDrawProgram.setUniformImage(frameBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shapeWithScissor.disable();
            // Outside edit mode with a forced overlay (FRAME mode after disableEditOverlay), the
            // following layers are clipped to the image rect.
            if (!editModeActive && forceOverlay) {
                editorShowState.getTransformedRect(transformation, tempRect);
                clearScissor.setRect(tempRect, width, height);
                clearScissor.push();
            }
        }
        //region RENDER the LayerList
        List<LayerListSettings.LayerSettings> list = layerListSettings.getLayerSettingsList();
        try {
            LayerI layer;
            // Layers are drawn in list order, so later entries blend over earlier ones.
            for (int i = 0, size = list.size(); i < size; i++) {
                layer = list.get(i).getLayer();
                if (layer instanceof GlLayer) {
                    if (!layer.isEnabled2() || (editModeActive || forceOverlay)) {
                        ((GlLayer) layer).renderTexture(frameBuffer, width, height);
                        // The blend function is set again after each layer, so the next one blends
                        // the same way whatever renderTexture left behind.
                        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from one layer stops the loop, so the remaining layers are not drawn in
            // that frame.
            e.printStackTrace();
        }
        //endregion

        clearScissor.pop();



        if (isLast) {
            lastFrameBuffer.unbind();
            return lastFrameBuffer;
        }

        return null;
    }

    /**
     * Only TRANSFORM and FRAME modes change the flags. Both clear editModeActive, and only FRAME
     * keeps forceOverlay on. Other modes leave the flags as they were.
     */
    public void disableEditOverlay() {
        EditMode modeId = editorShowState.getEditMode();
        if (modeId == EditMode.TRANSFORM || modeId == EditMode.FRAME) {
            editModeActive = false;
            forceOverlay = modeId == EditMode.FRAME;
        }
    }

    /**
     * Any mode other than TRANSFORM or FRAME turns both flags on. Those two modes leave the flags
     * unchanged.
     */
    public void enableEditOverlay() {
        EditMode modeId = editorShowState.getEditMode();
        if (modeId != EditMode.TRANSFORM && modeId != EditMode.FRAME) {
            editModeActive = true;
            forceOverlay = true;
        }
    }
}

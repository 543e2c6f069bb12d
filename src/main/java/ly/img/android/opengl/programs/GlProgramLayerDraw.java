/*
 * Forwards a blend mode to the layer-draw program as its ordinal, or 0 for null.
 */
package ly.img.android.opengl.programs;

import ly.img.android.sdk.models.constant.BlendMode;

public class GlProgramLayerDraw extends GlProgramBase_LayerDraw {
    public void setBlendMode(BlendMode blendMode) {
        super.setMode(blendMode == null? 0 : blendMode.ordinal());
    }
}

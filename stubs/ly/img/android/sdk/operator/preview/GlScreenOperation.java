package ly.img.android.sdk.operator.preview;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's GL preview step that draws to the screen (the SDK is not
 * served by any registry): as the last step it draws into the given frame buffer; its steps
 * override drawTexture or onRender, and drawTexture calls onRender.
 */
public abstract class GlScreenOperation extends GlOperation {
    public GlTexture drawTexture(GlTexture texture, boolean isLast, GlFrameBufferTexture lastFrameBuffer) {
        return onRender(texture, isLast, lastFrameBuffer);
    }

    public GlTexture onRender(GlTexture texture, boolean isLast, GlFrameBufferTexture lastFrameBuffer) {
        return texture;
    }
}

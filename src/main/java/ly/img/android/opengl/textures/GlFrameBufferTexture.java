package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.GlRawBitmap;

/**
 * If a rectangle texture read and write operations are needed you can use this class.
 * It allocates a gpu framebuffer which can be used as a rendering surface.
 * The frame buffer content can also be read as Bitmap.
 *
 */
public class GlFrameBufferTexture extends GlTexture{

    private int framebufferId = 0;
    private int renderbufferId = 0;

    private int width;
    private int height;

    private boolean bound = false;


    /**
     * Calls the default {@link GlFrameBufferTexture#GlFrameBufferTexture(int, int, int, int)} constructor
     *
     * @param width The width of the texture
     * @param height The height of the texture
     */
    public GlFrameBufferTexture(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * note: x, y not in use.
     *
     * @param x           The x coordinate of the left lower corner
     * @param y           The y coordinate of the left lower corner
     * @param width       The width of the texture
     * @param height      The height of the texture
     */
    private GlFrameBufferTexture(int x, int y, int width, int height) {
        super(GLES20.GL_TEXTURE_2D);
        // Sizes are clamped to the GPU maximum. x and y are ignored.
        int ms = getMaxTextureSize();
        this.width = Math.min(width, ms);
        this.height = Math.min(height, ms);
    }

    /**
     * This function binds the texture and the framebuffer so it can be used as rendering surface.
     * After binding, all rendering goes into this framebuffer until {@link GlFrameBufferTexture#unbind()} is called.
     *
     * @param doClear if you want clear the framebuffer on the start set this to true
     */

    private GlFrameBufferTexture previousBuffer = null;
    /**
     * Tracks the framebuffer last bound through this class, so a nested bind() can restore the
     * outer buffer on unbind().
     */
    private static GlFrameBufferTexture activeBuffer;
    private void bindFramebuffer(boolean doClear) {
        activeBuffer = this;
        {
            // Sets the view port to the width and height of the current frame buffer.
            GLES20.glViewport(0,0, width, height);

            // Must run before the bind below, because onTextureCreated ends by binding framebuffer
            // 0.
            ensureCreated();

            // After this point all gl output would be rendered in this frame buffer unless unbind() is called
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);

            if (doClear) {
                // Clearing happens after the bind, so only this framebuffer is cleared.
                GlClearScissor.clearTransparent();
            }
        }
    }

    /**
     * You can define a framebuffer size, if the current size has change.
     *
     * @param width The width of the texture
     * @param height The height of the texture
     */
    public void setSize(int width, int height) {
        // Non-positive or unchanged sizes are ignored. A new size reallocates storage through
        // setTextureParameters, so earlier content is lost.
        if(width > 0 && height > 0 && (this.width != width || this.height != height)) {
            this.width = width;
            this.height = height;
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferId);
            setTextureParameters(defaultMagFilter, defaultMinFilter, defaultWrapS, defaultWrapT);
        }
    }

    public void setSizeFrom(GlTexture texture) {
        if(texture != null) {
            setSize(texture.getWidth(), texture.getHeight());
        }
    }

    /**
     * The framebuffer is bound for this action and unbound afterwards.
     *
     * @param x The x coordinate of the left lower corner from where the read starts
     * @param y The y coordinate of the left lower corner from where the read starts
     * @param width The width of the region which get read
     * @param height The height of the region which get read
     * @return The bitmap with the content
     */
    public Bitmap readBitmap(int x, int y, int width, int height) {
        x = Math.max(x, 0);
        y = Math.max(y, 0);
        width = Math.min(width, this.width);
        height = Math.min(height, this.height);
        return readRegion(null, x, y, width, height).toBitmap();
    }


    /**
     * The framebuffer is bound for this action and unbound afterwards.
     *
     * @param reuse To reuse the byteBuffer you can provide it.
     *                 So it will not get recreate for every call.
     * @return The GlRawBitmap with the read content
     */
    public GlRawBitmap readPixels(GlRawBitmap reuse) {
        return readRegion(reuse, 0, 0, width, height);
    }


    /**
     * The framebuffer is bound for this action and unbound afterwards.
     *
     * @param reuse To reuse the byteBuffer you can provide it.
     *                 So it will not get recreate for every call.
     * @param x The x coordinate of the left lower corner from where the read starts
     * @param y The y coordinate of the left lower corner from where the read starts
     * @param width The width of the region which get read
     * @param height The height of the region which get read
     * @return The GlRawBitmap with the read content
     */
    public GlRawBitmap readRegion(GlRawBitmap reuse, int x, int y, int width, int height) {
        x = Math.max(x, 0);
        y = Math.max(y, 0);
        width = Math.min(width, this.width);
        height = Math.min(height, this.height);
        GlRawBitmap rawPixels;
        // A reused bitmap is taken only when its size matches exactly; otherwise a new one is
        // allocated, so callers must keep the returned object.
        if(reuse == null || reuse.width != width || reuse.height != height) {
            rawPixels = new GlRawBitmap(width, height);
        } else {
            rawPixels = reuse;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glViewport(0,0, this.width, this.height);
        // Waits for all queued rendering, so the read sees finished pixels.
        GLES20.glFinish();
        // The buffer is rewound so GL writes from its start. Rows are RGBA bytes with GL's origin
        // at the lower left.
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rawPixels.getPixelBuffer().position(0));
        // Leaves framebuffer 0 bound, whatever was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlObject.applyViewport();

        return rawPixels;
    }

    /**
     * Binds this framebuffer and clears it.
     */
    public void bindAndClear() {
        bind(true);
    }

    public void bind(boolean b) {
        // Calling bind again while bound does nothing. The outer buffer is remembered so unbind
        // can restore it.
        if(!bound) {
            previousBuffer = activeBuffer;
            bound = true;
            bindFramebuffer(b);
        }
    }

    /**
     * Unbinds this framebuffer and binds the previously active framebuffer again, if there was one.
     */
    public void unbind() {
        if(bound) {
            bound = false;
            // activeBuffer is cleared first; rebinding the previous buffer below sets it to that
            // buffer again, without clearing it.
            activeBuffer = null;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlObject.applyViewport();
            onTextureUpdated();
            if(previousBuffer != null) {
                previousBuffer.bindFramebuffer(false);
            }
        }
    }


    @Override
    public boolean isExternalTexture() { return false; }

    @Override
    public void onTextureCreated(int textureName) {
        // One array is reused for both generated ids.
        int ids[] = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];

        GLES20.glGenRenderbuffers(1, ids, 0);
        renderbufferId = ids[0];

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        // Allocates storage at the current size before the texture is attached as colour
        // attachment 0.
        setTextureParameters(defaultMinFilter, defaultMagFilter, defaultWrapS, defaultWrapT);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, getTextureTarget(), textureName, 0);

        // Unbinds everything, so creation leaves no binding behind.
        GLES20.glBindTexture(getTextureTarget(), 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Keeps the static reference from pointing at a released buffer.
        if(activeBuffer == this) activeBuffer = null;
    }

    @Override
    public void setTextureParameters(int minFilter, int magFilter, int wrapS, int wrapT) {
        super.setTextureParameters(minFilter, magFilter, wrapS, wrapT);
        // Every parameter change reallocates storage with null data, so the previous content is
        // undefined afterwards.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    @Override
    public void bindTexture(int addAttributeLoc, int glActiveTexture) {
        ensureCreated();
        // The sampler uniform takes a unit index; for example, GL_TEXTURE2 gives 2.
        GLES20.glUniform1i(addAttributeLoc, glActiveTexture - GLES20.GL_TEXTURE0);
        GLES20.glActiveTexture(glActiveTexture);
        GLES20.glBindTexture(getTextureTarget(), textureHandle);
    }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }
}

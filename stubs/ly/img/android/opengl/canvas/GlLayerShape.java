package ly.img.android.opengl.canvas;

/**
 * Stand-in for the photo-editor SDK's layer quad (the SDK is not served by any registry): a quad
 * with a second set of coordinates for the layer's texture.
 */
public class GlLayerShape extends GlShape {
    public GlLayerShape(float[] vertices, boolean canHoldPooledBuffer) {
        super(vertices, canHoldPooledBuffer);
    }

    /**
     * The layer's quad, the base texture's and the layer texture's coordinates.
     */
    public void setCoordinates(float[] vertices, float[] baseTextureCoordinates, float[] layerTextureCoordinates) {
        setShape(vertices, baseTextureCoordinates);
    }

    public void enableProgram(GlProgram program) {
        enable(program);
    }

    public void disableProgram() {
        disable();
    }
}

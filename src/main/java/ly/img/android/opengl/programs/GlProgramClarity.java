package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;

/**
 * Opengl program that handels color adjustment
 * It provides {@link #applyColorMatrix(ColorMatrix)}
 */
public class GlProgramClarity extends GlProgramBase_Clarity {

    private float[] colorMatrix = new float[16];


    /**
     * @param colorMatrix the color matrix which should be used to adjust colors
     */
    public void applyColorMatrix(ColorMatrix colorMatrix) {
        float[] cMat = colorMatrix.getArray();
        // ColorMatrix stores a 4x5 row-major array whose indices 4, 9, 14 and 19 hold the offsets;
        // the first four values of each row are packed into a 4x4 matrix.
        System.arraycopy(cMat, 0, this.colorMatrix, 0, 4);
        System.arraycopy(cMat, 5, this.colorMatrix, 4, 4);
        System.arraycopy(cMat, 10, this.colorMatrix, 8, 4);
        System.arraycopy(cMat, 15, this.colorMatrix, 12, 4);

        setColorMatrix(this.colorMatrix);
        // ColorMatrix offsets use the 0..255 range, while the shader uses 0..1; for example, 51
        // becomes 0.2.
        setColOffset(
                cMat[4] / 255,
                cMat[9] / 255,
                cMat[14] / 255,
                cMat[19] / 255
        );
    }
}

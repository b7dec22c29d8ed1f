/*
 * Graphics subclass that adds an optional transform matrix and converts RGBA colors to the ARGB
 * ints used by the paint. A flag, kept apart from the stored matrix, marks whether a transform is
 * set. Passing null clears the flag but leaves the old values in place, and both getters return
 * null while it is cleared. The capability methods report alpha and matrix support but no color
 * modulation.
 */
package com.jalrorel.game.majesty;

import android.graphics.Matrix;

public class AndroidExtendedGraphics extends Graphics {

    protected static final int BYTE_MASK = 0xFF;

    private boolean bTransformMatrixEnabled = false;
    private final Matrix transformMatrix = new Matrix();
    /**
     * Reused by getTransformMatrixF, so callers get the same array each time and the next call
     * overwrites it.
     */
    private final float[] transformMatrixFloatTMP = new float[9];

    public void setTransformMatrix(final Matrix matrix) {
        if(matrix != null) {
            // Matrix.set copies the values, so later changes to the caller's matrix don't affect
            // this one.
            transformMatrix.set(matrix);
            bTransformMatrixEnabled = true;
        } else {
            bTransformMatrixEnabled = false;
		}
	}
    public Matrix getTransformMatrix() {
        // Returns the internal matrix itself, so a caller that changes it changes the active
        // transform.
        return bTransformMatrixEnabled ? transformMatrix : null;
	}

    public void setTransformMatrixF(final float[] fmatrix) {
        if(fmatrix != null) {
            transformMatrix.setValues(fmatrix);
            bTransformMatrixEnabled = true;
        } else {
            bTransformMatrixEnabled = false;
		}
	}
    public float[] getTransformMatrixF() {
        if(bTransformMatrixEnabled) {
            transformMatrix.getValues(transformMatrixFloatTMP);
            return transformMatrixFloatTMP;
        } else {
            return null;
		}
	}

    public int getColorRGBA() {
        return paint.getColor();
    }
    // Converts RGBA to the ARGB layout expected by Paint
    public void setColorRGBA(int rgba) {
        // Example: 0x11223344 >>> 8 gives 0x00112233, and alpha 0x44 << 24 gives 0x44000000, so
        // the result is 0x44112233.
        paint.setColor(rgba >>> 8 | ((rgba & BYTE_MASK) << 24));
    }
    public void setColorRGBA(int r, int g, int b, int a) {
        // Each component is masked to 8 bits, so a value out of range wraps, e.g. 256 becomes 0.
        paint.setColor(((r & BYTE_MASK) << 16) |
                       ((g & BYTE_MASK) << 8) |
                       ((b & BYTE_MASK) << 0) |
                       ((a & BYTE_MASK) << 24));
    }

    protected boolean isTransformMatrixEnabled() {
        return bTransformMatrixEnabled;
    }

    public boolean isAlphaSupported() {
        return true;
    }

    public boolean isTransformMatrixSupported() {
        return true;
    }

    public boolean isColorModulationSupported() {
        return false;
    }

    /**
     * Does nothing, because color modulation is unsupported.
     */
    public void setColorModulationEnabled(boolean bEnabled) {
    }

    public boolean isColorModulationEnabled() {
        return false;
    }
}

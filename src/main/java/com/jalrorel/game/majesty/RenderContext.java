/*
 * Holds a Graphics and forwards extended drawing features (GL access, transform matrix, colour
 * modulation, alpha and RGBA colour) to it through the AndroidExtendedGraphics view. The
 * constructor leaves that view null, so setGraphics must be called before any forwarding method.
 */
package com.jalrorel.game.majesty;

public class RenderContext extends AbstractRenderContext {
	private AndroidExtendedGraphics androidExtendedGraphics;

	public RenderContext(Graphics g) {
		super(g);

		androidExtendedGraphics = null;

	}

	public void setGraphics(Graphics g) {
		super.setGraphics(g);

		// The cast requires every Graphics passed here to implement AndroidExtendedGraphics, or a
		// ClassCastException is thrown.
		androidExtendedGraphics = (AndroidExtendedGraphics) g;
	}

	public boolean isGLSupported() {
		// instanceof is false on null, so this reports false until setGraphics has run.
		return androidExtendedGraphics instanceof GraphicsOGL;
	}

	public Object getGL() {
		// Returns null when the current graphics is not a GraphicsOGL.
		if (isGLSupported()) {
			return ((GraphicsOGL) androidExtendedGraphics).getGL();
		} else {
			return null;
		}
	}

	public boolean isTransformMatrixSupported() {
		return androidExtendedGraphics.isTransformMatrixSupported();
	}

	public void setTransformMatrix(float[] matrix) {
		androidExtendedGraphics.setTransformMatrixF(matrix);
	}

	public float[] getTransformMatrix() {
		return androidExtendedGraphics.getTransformMatrixF();
	}

	public boolean isColorModulationSupported() {
		return androidExtendedGraphics.isColorModulationSupported();
	}

	public void setColorModulationEnabled(boolean enabled) {
		androidExtendedGraphics.setColorModulationEnabled(enabled);
	}

	public boolean isColorModulationEnabled() {
		return androidExtendedGraphics.isColorModulationEnabled();
	}

	public boolean isAlphaSupported() {
		return androidExtendedGraphics.isAlphaSupported();
	}

	public int getColorRGBA() {
		return androidExtendedGraphics.getColorRGBA();
	}

	public void setColorRGBA(int color) {
		androidExtendedGraphics.setColorRGBA(color);
	}

	public void setColorRGBA(int r, int g, int b, int a) {
		androidExtendedGraphics.setColorRGBA(r, g, b, a);
	}
}

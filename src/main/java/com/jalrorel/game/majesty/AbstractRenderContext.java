/*
 * Keeps push/pop stacks so nested drawing can change the Graphics translation, clip and transform
 * matrix and then restore them. Subclasses supply the color, matrix and capability primitives that
 * the stack methods call. Every pop must match a push of the same kind, in reverse order. A
 * translate entry is two ints and a clip entry is four, so a pop with no matching push reads
 * another entry's values.
 */
package com.jalrorel.game.majesty;

import java.util.Stack;

abstract class AbstractRenderContext {

	// Pushed in place of a null matrix, since a null can't be told apart on the stack
	private static final float[] NULL_TRANSFORM_MATRIX = new float[0];

	public Graphics graphics = null;

	/**
	 * Each entry is x then y, so popTranslate pops y first.
	 */
	private final StackInt stackTranslate = new StackInt();
	/**
	 * Each entry is the previous clip's x, y, width and height, pushed in that order.
	 */
	private final StackInt stackClip = new StackInt();
	/**
	 * Holds the matrices that were active before each push, with NULL_TRANSFORM_MATRIX standing
	 * for none; it is a raw Stack, so pop needs a cast.
	 */
	private final Stack stackTransform = new Stack();

    public abstract Object getGL();
    public abstract int getColorRGBA();
    public abstract float[] getTransformMatrix();

    public abstract void setColorRGBA(int rgba);
    public abstract void setColorRGBA(int r, int g, int b, int a);
    public abstract void setTransformMatrix(final float[] fmatrix);

    public abstract boolean isGLSupported();
    public abstract boolean isAlphaSupported();
	public abstract boolean isColorModulationSupported();
	public abstract boolean isColorModulationEnabled();
	public abstract boolean isTransformMatrixSupported();

	public abstract void setColorModulationEnabled(boolean bEnabled);

    public AbstractRenderContext(final Graphics _graphics) {
		setGraphics(_graphics);
	}

    public void setGraphics(final Graphics _graphics) {
        graphics = _graphics;
    }

    public void pushTranslate(final int x, final int y) {
        stackTranslate.push(x);
        stackTranslate.push(y);
		// The pop undoes this by translating by the negated offsets, e.g. push(10, 5) is later
		// undone by translate(-10, -5).
		graphics.translate(x, y);
	}

    public void popTranslate() {
        int dy = stackTranslate.pop();
        int dx = stackTranslate.pop();
		graphics.translate(-dx, -dy);
	}

	public void pushSetTransformMatrix(final float[] _fmatrix) {
        // Without matrix support neither push nor pop touches the stack, so paired calls stay
        // balanced.
        if(isTransformMatrixSupported()) {
            final float[] fmatrix = getTransformMatrix();
            stackTransform.push(fmatrix == null ? NULL_TRANSFORM_MATRIX : fmatrix);
            setTransformMatrix(_fmatrix);
        }
    }

	public void popTransformMatrix() {
        if(isTransformMatrixSupported()) {
            final float[] fmatrix = (float[]) stackTransform.pop();
            setTransformMatrix(fmatrix == NULL_TRANSFORM_MATRIX ? null : fmatrix);
        }
    }

    /**
     * Saves the same four values as pushSetClip, so popClip restores after either; this one calls
     * clipRect rather than setClip.
     */
    public void pushClipRect(final int x, final int y, final int w, final int h) {
        stackClip.push(graphics.getClipX());
        stackClip.push(graphics.getClipY());
        stackClip.push(graphics.getClipWidth());
        stackClip.push(graphics.getClipHeight());
		graphics.clipRect(x, y, w, h);
	}

    public void pushSetClip(final int x, final int y, final int w, final int h) {
        stackClip.push(graphics.getClipX());
        stackClip.push(graphics.getClipY());
        stackClip.push(graphics.getClipWidth());
        stackClip.push(graphics.getClipHeight());
		graphics.setClip(x, y, w, h);
	}

	public void popClip() {
        // Popped in reverse of the push order, height first.
        final int h = stackClip.pop();
        final int w = stackClip.pop();
        final int y = stackClip.pop();
        final int x = stackClip.pop();
		graphics.setClip(x, y, w, h);
	}
}

package com.jalrorel.game.majesty;

/**
 * MIDP Canvas: the game paints it through a Graphics; the view AppCtrl created shows it and hands
 * it keys and pointer events.
 */
public abstract class Canvas extends Displayable {

    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 5;
    public static final int DOWN = 6;
    public static final int FIRE = 8;

    /**
     * Digit keys are their characters: KEY_NUM0 + n for digit n.
     */
    public static final int KEY_NUM0 = 48;

    private volatile boolean repaintPending = false;

    private final Runnable serviceRepaintsTask = new Runnable() {
        public void run() {
            serviceRepaints();
        }
    };

    protected abstract void paint(Graphics g);

    /**
     * Asks for a paint; it happens on the view's thread, or earlier in serviceRepaints.
     */
    public void repaint() {
        MidletView view = AppCtrl.midletview;
        if (view != null && !repaintPending) {
            repaintPending = true;
            view.post(serviceRepaintsTask);
        }
    }

    /**
     * Paints a pending repaint now, on the caller's thread, and returns when it is done; so does a
     * paint the view's thread has begun.
     */
    public void serviceRepaints() {
        MidletView view = AppCtrl.midletview;
        if (view != null) {
            synchronized (view) {
                if (repaintPending) {
                    repaintPending = false;
                    if (AppCtrl.currentCanvas == this) {
                        view.draw(this);
                    }
                }
            }
        }
    }

    /**
     * The view always fills the screen, so there is nothing to switch.
     */
    public void setFullScreenMode(boolean mode) {
    }

    /**
     * Game action of a key code: the Android D-pad codes the view hands on (19-23) and the digit
     * keys 2, 4, 5, 6, 8; 0 for any other key.
     */
    public int getGameAction(int keyCode) {
        switch (keyCode) {
            case 19:
            case KEY_NUM0 + 2:
                return UP;
            case 20:
            case KEY_NUM0 + 8:
                return DOWN;
            case 21:
            case KEY_NUM0 + 4:
                return LEFT;
            case 22:
            case KEY_NUM0 + 6:
                return RIGHT;
            case 23:
            case KEY_NUM0 + 5:
                return FIRE;
        }
        return 0;
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }
}

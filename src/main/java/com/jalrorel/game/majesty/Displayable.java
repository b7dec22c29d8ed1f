package com.jalrorel.game.majesty;

/**
 * Something Display can show. Its size is the size of the view AppCtrl created.
 */
public abstract class Displayable {

    public int getWidth() {
        return AppCtrl.midletview != null ? AppCtrl.midletview.iWidth : 0;
    }

    public int getHeight() {
        return AppCtrl.midletview != null ? AppCtrl.midletview.iHeight : 0;
    }

    /**
     * Display calls this when the displayable becomes visible.
     */
    protected void showNotify() {
    }

    /**
     * Display calls this when the displayable stops being visible.
     */
    protected void hideNotify() {
    }
}

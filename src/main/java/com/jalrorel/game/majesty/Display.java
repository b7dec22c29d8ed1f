package com.jalrorel.game.majesty;

/**
 * The one display of the application. The current displayable is kept in AppCtrl, where the view
 * reads it.
 */
public class Display {

    private static final Display display = new Display();

    private Display() {
    }

    public static Display getDisplay(MIDlet midlet) {
        return display;
    }

    public Displayable getCurrent() {
        return AppCtrl.currentDisplayable;
    }

    /**
     * The old displayable is told it is hidden, the new one that it is shown; a canvas is then
     * repainted. Null leaves nothing on the display.
     */
    public void setCurrent(Displayable next) {
        Displayable previous = AppCtrl.currentDisplayable;
        if (previous == next) {
            return;
        }
        if (previous != null) {
            previous.hideNotify();
        }
        AppCtrl.currentDisplayable = next;
        AppCtrl.currentCanvas = next instanceof Canvas ? (Canvas) next : null;
        if (next != null) {
            next.showNotify();
        }
        if (AppCtrl.currentCanvas != null) {
            AppCtrl.currentCanvas.repaint();
        }
    }
}

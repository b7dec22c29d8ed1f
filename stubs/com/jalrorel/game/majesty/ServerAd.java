package com.jalrorel.game.majesty;

/**
 * Stand-in for the banner ad SDK (no registry serves it). No banner is loaded or shown: init, play,
 * stop, reinit and deinit change nothing and draw paints nothing.
 */
public class ServerAd {

    public static void init(String url, String name, int width, int height, int portId, int productId,
            int x, int y) {
    }

    public static void play() {
    }

    public static void stop() {
    }

    public static void reinit() {
    }

    public static void deinit() {
    }

    public static void draw(Graphics g) {
    }
}

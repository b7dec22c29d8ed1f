/*
 * Callback that receives a single result object.
 */
package com.jalrorel.game.majesty;

public interface OnResultListener {
   public void onResult(Object o);
}

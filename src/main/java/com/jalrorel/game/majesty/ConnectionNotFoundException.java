/*
 * Checked IOException subtype that adds no members.
 */
package com.jalrorel.game.majesty;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {

}

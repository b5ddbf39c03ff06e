/*
 * Stand-in for the Agora media player (io.agora.mediaplayer.data), whose native code can't load on
 * the JVM: what the player's info events carry.
 */
package io.agora.mediaplayer.data;

public class PlayerUpdatedInfo {
}

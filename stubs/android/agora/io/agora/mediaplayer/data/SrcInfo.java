/*
 * Stand-in for the Agora media player (io.agora.mediaplayer.data), whose native code can't load on
 * the JVM: a media source, as the player's events name it.
 */
package io.agora.mediaplayer.data;

public class SrcInfo {
}

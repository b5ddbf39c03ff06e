/*
 * Stand-in for the Agora media player (io.agora.mediaplayer), whose native code can't load on the
 * JVM: the values its events carry.
 */
package io.agora.mediaplayer;

public class Constants {
    public enum MediaPlayerState {
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_STOPPED
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE
    }

    public enum MediaPlayerEvent {
    }

    public enum MediaPlayerMetadataType {
    }

    public enum MediaPlayerPreloadEvent {
    }
}

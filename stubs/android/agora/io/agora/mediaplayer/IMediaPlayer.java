/*
 * Stand-in for the Agora media player (io.agora.mediaplayer), whose native code can't load on the
 * JVM (RtcEngine.createMediaPlayer gives one).
 */
package io.agora.mediaplayer;

public interface IMediaPlayer {
    int open(String url, long startPos);

    int play();

    int stop();

    int setLoopCount(int loopCount);

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);

    int destroy();
}

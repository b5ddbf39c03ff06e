// Stand-in for DKPlayer's ExoPlayer engine choice (com.dueeeke.videoplayer.exo, not served): only a
// token for VideoViewConfig; ExoPlayer is not here, the stand-in VideoView plays with MediaPlayer.
package com.dueeeke.videoplayer.exo;

public class ExoMediaPlayerFactory {
    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}

// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): the players' shared settings, built
// by newBuilder(); the stand-in VideoView always plays with Android's MediaPlayer, so none is kept.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoViewConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPlayerFactory(ExoMediaPlayerFactory playerFactory) {
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}

// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served): where the process-wide player config
// is set; the stand-in VideoView reads none (see VideoViewConfig).
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    public static void setConfig(VideoViewConfig config) {
    }
}

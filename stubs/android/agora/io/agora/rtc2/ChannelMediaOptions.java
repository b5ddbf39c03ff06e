/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc2), whose native code can't load on the JVM: the
 * options of joining a channel.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeVideo;
    public Boolean autoSubscribeAudio;
}

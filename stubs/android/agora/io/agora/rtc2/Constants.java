/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc2), whose native code can't load on the JVM: its values.
 */
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}

// Stand-in for the camera's QR code reading (a device; there is no camera here): a scan answers
// with the text of the code held in front of it, which whoever plays the user hands it with hold().
package qrcamera;

public final class QrCamera {
    private static String sHeld;

    private QrCamera() {
    }

    /** A code in front of the camera; null takes it away. */
    public static void hold(String text) {
        sHeld = text;
    }

    /** The text of the code in front of the camera, or null when there is none. */
    public static String scan() {
        return sHeld;
    }
}

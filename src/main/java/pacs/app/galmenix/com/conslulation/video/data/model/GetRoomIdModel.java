package pacs.app.galmenix.com.conslulation.video.data.model;

import java.io.Serializable;

/**
 * The room (TRTC) or channel (Agora) of an order's video call.
 */
public class GetRoomIdModel implements Serializable {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}

/*
 * Checks the call's member list, covering insertion order, duplicates, indexes and which members'
 * video counts. It also checks that HHAvChatTimer reports elapsed time once a second with a
 * heartbeat and stays silent after stop().
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.AppTest;

public class CallRulesTest extends AppTest {

    @Test
    public void roomMembersKeepTheirOrderAndVideoStates() {
        RoomMember room = new RoomMember();
        room.add("100002");
        room.add("100001");
        room.add("100003");
        // A second add of a member already in the room is ignored, so the list keeps three
        // members.
        room.add("100001");
        assertEquals(List.of("100002", "100001", "100003"), room.getMUserList());
        assertEquals(2, room.getMemberIndex("100003"));
        // null is not a member, so its index is -1.
        assertEquals(-1, room.getMemberIndex(null));

        // Only the others' video counts: the first member (this doctor) is left out.
        room.setVideoState("100002", 1);
        // A state of -1 also counts as closed, so the room is still all closed.
        room.setVideoState("100003", -1);
        assertTrue(room.isAllClose());
        // 100001 is not the first member, so its open video makes the room not all closed.
        room.setVideoState("100001", 1);
        assertFalse(room.isAllClose());

        room.remove("100001");
        // Removal shifts later members down, so 100003 moves from index 2 to index 1.
        assertEquals(1, room.getMemberIndex("100003"));
        assertFalse(room.isInVideo("100001"));
        assertTrue(room.isAllClose());
    }

    @Test
    public void theTimerTicksEverySecondWithAHeartbeatFromTheStartUntilStopped() {
        List<Long> ticks = new ArrayList<>();
        int[] hearts = new int[1];
        HHAvChatTimer timer = new HHAvChatTimer(new HHAvChatTimer.OnTimer() {
            @Override
            public void onTimer(long elapsedMillis) {
                ticks.add(elapsedMillis);
            }

            @Override
            public void onHeart() {
                hearts[0]++;
            }
        });
        timer.start();
        await(() -> ticks.size() == 2);
        timer.stop();
        // The elapsed times are whole seconds from start(), and one heartbeat arrives within those
        // two ticks.
        assertEquals(List.of(1000L, 2000L), ticks);
        assertEquals(1, hearts[0]);
        long end = System.currentTimeMillis() + 1200;
        await(() -> System.currentTimeMillis() > end);
        // After stop(), no tick comes in the next 1.2 s.
        assertEquals(2, ticks.size());
    }
}

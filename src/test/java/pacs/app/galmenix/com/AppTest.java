package pacs.app.galmenix.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.galmenix.com.hhsdk.net.HHRequestQueue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Tests run the app under Robolectric against the stub server, reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    /** The app's requests on the network now. */
    private static final AtomicInteger sSending = new AtomicInteger();
    private static RequestQueue sWatched;
    /** The app's requests asked and not yet answered. */
    private static final Set<Request<?>> sAsking = ConcurrentHashMap.newKeySet();

    @Before
    public void startServer() {
        server = StubServer.start();
        // What a test left asking is dropped, and what is on the network ends while its session still
        // holds: a 401 from a reset server would send the next test's doctor to login.
        RequestQueue queue = HHRequestQueue.getApplicationQueue(RuntimeEnvironment.getApplication());
        if (queue != sWatched) {
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED) sSending.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) sSending.decrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sAsking.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) sAsking.remove(request);
            });
            sWatched = queue;
        }
        queue.cancelAll(request -> true);
        long end = System.currentTimeMillis() + 5000;
        while (sSending.get() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        sAsking.clear();
        server.reset();
    }

    /**
     * Runs the main looper until every request asked is answered: the main screen's unread flag, answered
     * at any time, redraws the tabs and drops a tab selection under way.
     */
    public static void awaitAnswers() {
        await(sAsking::isEmpty);
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

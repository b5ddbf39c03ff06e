/*
 * Runs the network layer against the stub server, covering a signed request for a call token, the
 * server's error text, the 401 observer and a signature check on a changed parameter. It also
 * tests copying a content URI into the cache and the login account's masked name. Each request
 * test first sets a session token, then waits with await until a callback fills an
 * AtomicReference.
 */
package app.galmenix.com.hhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.galmenix.com.hhsdk.account.HHAccountCache;
import app.galmenix.com.hhsdk.account.HHLoginAccount;
import app.galmenix.com.hhsdk.net.HHNetApplicationConfig;
import app.galmenix.com.hhsdk.net.HHNetFetch;
import app.galmenix.com.hhsdk.utils.HHFileUtils;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.avchat.trtc.agora.GetSTokenConfig;
import pacs.app.galmenix.com.avchat.trtc.agora.STokenModel;
import stubserver.StubServer;

public class NetworkCoreTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signedRequestReachesServerAndDeliversData() {
        // The stub's session for that seeded phone becomes the token the request carries.
        HHAccountCache.setToken(server.session("13800000001"));
        GetSTokenConfig config = new GetSTokenConfig("o2001");
        AtomicReference<STokenModel> result = new AtomicReference<>();
        // There is no error callback, so a failure leaves result empty and await times out after
        // 15 s.
        HHNetFetch.request(context, config, (STokenModel data) -> result.set(data), null);
        await(() -> result.get() != null);

        // The expected token is StubServer.md5 of a fixed string, which shows the stub's answer
        // was parsed into STokenModel.
        assertEquals(StubServer.md5("o2001:100001:c5f2e8a1d94b47e3"), result.get().getToken());
        String url = config.getRequestUrl();
        assertTrue(url.startsWith(server.url() + "/orderapp/api/im/getAgoraToken?"));
        // Each common parameter and the sign must appear in the query string that the config
        // built.
        for (String key : new String[]{"pid=", "sdkProductId=", "actionSource=", "coopId=", "random=", "app_version=", "device_token=23", "sign="}) {
            assertTrue(key, url.contains(key));
        }
    }

    @Test
    public void errorStatusGivesServerText() {
        HHAccountCache.setToken(server.session("13800000001"));
        AtomicReference<String> error = new AtomicReference<>();
        // o2002 belongs to another doctor.
        HHNetFetch.request(context, new GetSTokenConfig("o2002"), null, e -> error.set(e.getMessage()));
        await(() -> error.get() != null);
        // The error callback's message is the server's own text, unchanged.
        assertEquals("订单不存在", error.get());
    }

    @Test
    public void unknownTokenReachesTheObserver() {
        // A token with no session on the stub server.
        HHAccountCache.setToken("expired");
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // The application-wide observer receives the status code, and only that code is checked.
        HHNetApplicationConfig.addObserver((c, msg) -> code.set(c));
        HHNetFetch.request(context, new GetSTokenConfig("o2001"), null, e -> error.set(e.getMessage()));
        await(() -> error.get() != null);
        assertEquals(Integer.valueOf(401), code.get());
        // The observer is registered through a static call, so clearing it keeps it out of later
        // tests.
        HHNetApplicationConfig.clear();
    }

    @Test
    public void tamperedParameterFailsTheSign() throws Exception {
        HHAccountCache.setToken(server.session("13800000001"));
        // The URL is signed for o2001, and then only orderId is changed, so the sign no longer
        // matches the parameters.
        String url = new GetSTokenConfig("o2001").getRequestUrl().replace("orderId=o2001", "orderId=o2003");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", HHAccountCache.getToken());
        // Reading the body does not throw, so the HTTP exchange itself succeeds. The rejection is
        // only in the JSON status field, which must be 403.
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(403, JsonParser.parseString(answer).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void copiesContentIntoTheCache() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver returns these three bytes for this URI.
        Shadows.shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        List<String> files = HHFileUtils.copyFiles(context, Collections.singletonList(uri));
        assertEquals(1, files.size());
        File copy = new File(files.get(0));
        // The copy lands in a folder named upload and keeps all 3 bytes.
        assertTrue(copy.getParentFile().getName().equals("upload"));
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
    }

    @Test
    public void loginAccountMasksTheName() {
        HHLoginAccount account = new HHLoginAccount();
        account.setName("王建国");
        account.setPhoneNumber("13800000001");
        // A name longer than one character has its first character replaced by '*', followed by a
        // space and the phone, so a three-character name keeps its last two.
        assertEquals("*建国 13800000001", account.showAccount());
        account.setName("王");
        // A one-character name is shown unmasked.
        assertEquals("王 13800000001", account.showAccount());
    }
}

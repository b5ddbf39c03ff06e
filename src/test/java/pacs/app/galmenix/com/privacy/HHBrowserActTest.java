/*
 * Opens the insurance agreement through the user route and checks the URL the browser loads,
 * including its pid and ref parameters and that the server accepts it. It then walks the web
 * view's history with back. The shadow WebView keeps no history of its own, so the test pushes
 * entries and reads the number of goBack calls and the current URL.
 */
package pacs.app.galmenix.com.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import pacs.app.galmenix.com.AppTest;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.privacy.browser.HHBrowserAct;
import pacs.app.galmenix.com.user.HHUserRoute;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;

public class HHBrowserActTest extends AppTest {

    @Test
    public void agreementLoadsWithSignedParametersAndBackWalksItsHistory() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HHUserRoute.protocol(host, HHProtocolDataController.ProtocolType.insurance);
        Intent next = shadowOf(host).getNextStartedActivity();
        HHBrowserAct browser = Robolectric.buildActivity(HHBrowserAct.class, next).setup().get();
        WebView web = browser.findViewById(R.id.webView);

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/patient_web/agreement/index.html?"));
        // With the ampersands around them, the asserts need pid=3000 not to be the last parameter,
        // and ref to be exactly "insurance" but neither first nor last.
        assertTrue(url, url.contains("pid=3000&") && url.contains("&ref=insurance&"));
        // The server checks the sign and answers the insurance terms.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>保险条款</title>"));

        // A link of the page opens in the same view; back returns to the agreement, then leaves.
        String link = server.url() + "/patient_web/agreement/index.html?ref=insurance_pm";
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // A URL that is not a web page is intercepted by the client rather than loaded in the
        // view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin//pay"));
        // loadUrl does not add to the shadow's history, so both pages are pushed by hand to give
        // back a page to return to.
        shadowOf(web).pushEntryToHistory(url);
        web.loadUrl(link);
        shadowOf(web).pushEntryToHistory(link);
        browser.onBackPressed();
        // The first back press calls goBack once and returns the view to the agreement URL, and
        // the screen stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(url, web.getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        // With only one history entry left, the second back press finishes the screen.
        assertTrue(browser.isFinishing());
    }
}

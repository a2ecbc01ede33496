/*
 * Opens WebViewActivity the way the app does, through LinkRouter.openWebActivity, and checks it
 * through ShadowWebView. The tests cover the loaded URL, the title bar, app-link routing, the
 * share picker, the wallpaper confirm, the title's fit beside the wallpaper button, the "activity"
 * JS bridge, and visibility calls on resume and pause. Robolectric's web view loads no pages, so
 * getLastLoadedUrl shows what the activity asked for. Titles are fed in by calling the chrome
 * client's onReceivedTitle with text fetched from the server page. nextPage and nextPageTitle are
 * public static so other tests can follow a browser launch to the page it opened.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.share.SharePlatform;
import com.bellerio.utils.LinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser, its wallpaper button and the page's JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Only compared with what the web view was asked to load; pageTitle is never called with it.
     */
    private static final String URL = "https://example.org/page.html";

    /**
     * A fresh server for each test; nextPage expects opened URLs to start with the API host, and
     * showsThePagesOwnTitle builds its URL from this server's baseUrl.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches through the router with title 示例页, the URL and share title 示例分享, then builds the
     * activity from the queued intent without starting it, so each caller chooses how far to drive
     * the lifecycle.
     */
    private ActivityController<WebViewActivity> controller() {
        Application app = RuntimeEnvironment.getApplication();
        LinkRouter.openWebActivity(app, "示例页", URL, true, "示例分享", "", "", false, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent);
    }

    private WebViewActivity open() {
        return controller().setup().get();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    /** The page loads under its title; an app link from the page goes to the router. */
    @Test
    public void loadsPageAndRoutesAppLinks() {
        // Only create() is run, so the URL and title checked here are the ones set during
        // onCreate.
        WebViewActivity activity = controller().create().get();
        assertEquals(URL, web(activity).getLastLoadedUrl());
        assertEquals("示例页", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        View bar = activity.findViewById(R.id.activity_title_bar); // holds the back arrow, close and title
        for (int id : new int[]{R.id.back_btn, R.id.tv_close, R.id.title_text, R.id.share_btn}) {
            assertNotNull(bar.findViewById(id));
        }

        WebView view = activity.findViewById(R.id.web_view);
        // True means the client handled the link itself, here by routing the app-scheme URL to
        // AboutUsActivity instead of letting the web view load it.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "com.bellerio://about/android"));
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened without a title, the browser shows the page's own title, as the web view reports it once loaded. */
    @Test
    public void showsThePagesOwnTitle() throws Exception {
        // An empty title lets the page's own title show, and the URL is on the local server so
        // pageTitle can fetch it.
        LinkRouter.openWebActivity(RuntimeEnvironment.getApplication(), "", server.baseUrl() + "/m/merit-tree/", true, "", "", "", false, "test");
        assertEquals("功德树（占位）", nextPageTitle("/m/merit-tree/"));
    }

    /** The title bar's title of {@link #nextPage}, as shown ("" when hidden). */
    public static String nextPageTitle(String path) throws java.io.IOException {
        TextView title = nextPage(path).findViewById(R.id.title_text);
        // A hidden or fully transparent title counts as "", so callers can assert that no title is
        // shown.
        return title.isShown() && title.getAlpha() > 0 ? title.getText().toString() : "";
    }

    /**
     * The next browser opened (other screens skipped), at a page of the app's host whose address starts with the path,
     * handed the page's own title as the web view reports it once loaded.
     */
    public static WebViewActivity nextPage(String path) throws java.io.IOException {
        // Each call removes the intent it returns, so skipped non-browser launches are gone for
        // later checks.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component are skipped along with those for other screens.
        while (intent != null && (intent.getComponent() == null || !WebViewActivity.class.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no page opened", intent);
        String url = intent.getStringExtra("webview_url");
        // For example, path /m/merit-tree/ needs a URL starting with the current ApiList host
        // followed by /m/merit-tree/.
        assertTrue(url, url.startsWith(com.bellerio.http.api.ApiList.Companion.getHost() + path));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Supplies the title the server page declares, as a real web view would report it after
        // loading.
        web(activity).getWebChromeClient().onReceivedTitle(activity.findViewById(R.id.web_view), pageTitle(url));
        return activity;
    }

    /** The page's own title, as the web view would report it once loaded (Robolectric's loads no page). */
    public static String pageTitle(String url) throws java.io.IOException {
        // A real HTTP GET through URL.openStream on the calling thread, decoded as UTF-8.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Takes the text between the first <title> and the first </title>; 7 is the length of
        // "<title>". If either tag is absent, indexOf gives -1 and substring throws.
        return page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
    }

    /** The page's share button opens the platform picker; a platform hands the page to the share sheet. */
    @Test
    public void shareGoesToShareSheet() {
        WebViewActivity activity = open();
        // share() is called directly rather than through a tap on share_btn.
        activity.share();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        int qq = -1;
        // QQ's position is found by comparing adapter items, so the test does not depend on the
        // order of the platforms.
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            if (platforms.getAdapter().getItem(i) == SharePlatform.QQ) {
                qq = i;
            }
        }
        platforms.performItemClick(null, qq, qq);
        // The share ends in a system chooser, and the chooser's EXTRA_INTENT carries the inner
        // SEND intent whose subject is the share title given to the router.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("示例分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Confirming the wallpaper dialog asks the page to set it. */
    @Test
    public void wallpaperConfirmCallsPage() {
        WebViewActivity activity = open();
        assertEquals("设为壁纸", ((TextView) activity.findViewById(R.id.tv_set_wall_paper)).getText().toString());
        activity.findViewById(R.id.tv_set_wall_paper).performClick();
        // Confirming loads a javascript: URL, which is how the shadow records the call to the
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("javascript:setWallPaper()", web(activity).getLastLoadedUrl());
    }

    /** Beside 设为壁纸 the page's title shows whole and ends before the button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void titleEndsBeforeWallpaperButton() {
        Application app = RuntimeEnvironment.getApplication();
        // Query flags in the URL ask for the title-bar buttons: immersiveTitle off, with the
        // wallpaper and share buttons shown.
        LinkRouter.openWebActivity(app, "功德树（占位）", URL + "?immersiveTitle=0&showSetWallPaper=1&showShare=1", true, "", "", "", false, "test");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs posted layout passes before any positions are read.
        ShadowLooper.idleMainLooper();
        TextView title = activity.findViewById(R.id.title_text);
        int[] titleAt = new int[2];
        int[] buttonAt = new int[2];
        title.getLocationOnScreen(titleAt);
        activity.findViewById(R.id.tv_set_wall_paper).getLocationOnScreen(buttonAt);
        // The title's right edge, its x plus its width, must not pass the button's left x.
        assertTrue(titleAt[0] + title.getWidth() <= buttonAt[0]);
        // getEllipsisCount(0) is the number of characters cut from the first line, so 0 means the
        // title is shown whole.
        assertEquals(0, title.getLayout().getEllipsisCount(0));
    }

    /** A page that asks only for the wallpaper button (no immersiveTitle flag) gets it. */
    @Test
    public void wallpaperButtonShowsWithoutOtherFlags() {
        Application app = RuntimeEnvironment.getApplication();
        LinkRouter.openWebActivity(app, "示例页", URL + "?showSetWallPaper=1", true, "", "", "", false, "test");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.tv_set_wall_paper).isShown());
    }

    /** The "activity" bridge answers the app version and sets the page title. */
    @Test
    public void activityBridge() throws Exception {
        WebViewActivity activity = open();
        // Returns the object registered under "activity"; its methods are called by reflection
        // because its class is not referenced here.
        Object bridge = web(activity).getJavascriptInterface("activity");
        String version = (String) bridge.getClass().getMethod("getVersionName").invoke(bridge);
        assertEquals("{\"versionName\":\"7.0\"}", version);
        // The title arrives as JSON, and the update is posted, so the looper is idled before the
        // title is read.
        bridge.getClass().getMethod("setTitle", String.class).invoke(bridge, "{\"title\":\"黄历\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("黄历", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    /** The page is told it is shown when the browser resumes and hidden when it pauses. */
    @Test
    public void pageVisibilityFollowsLifecycle() {
        ActivityController<WebViewActivity> browser = controller().setup();
        // setup ends with resume, so the last load is the call with visibility 1; pause then
        // replaces it with -1.
        assertEquals("javascript:onVisibilityChanged('{\"visibility\":1}')", web(browser.get()).getLastLoadedUrl());
        browser.pause();
        assertEquals("javascript:onVisibilityChanged('{\"visibility\":-1}')", web(browser.get()).getLastLoadedUrl());
    }
}

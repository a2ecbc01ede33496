package com.bellerio.home.ui.fragment;

import android.app.Application;
import android.webkit.WebView;

import com.bellerio.home.HomeActivity;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.config.entity.TabEntity;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.tab.TabType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A server tab list with an activities tab shows that tab, loads its configured page in the tab's web view and tells the page it is visible; while it loads it says so; the page's title shows. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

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

    @Test
    public void activitiesTabLoadsItsUrl() {
        String url = server.baseUrl() + "/m/activity.html?hideShare=1";
        List<TabEntity> tabs = new Gson().fromJson("[{\"name\":\"日历\",\"specificType\":0,\"showPosition\":1},"
                + "{\"name\":\"活动\",\"specificType\":4,\"showPosition\":2,\"directUrl\":\"" + url + "\"}]",
                new TypeToken<List<TabEntity>>() { }.getType());
        assertTrue(TabManager.saveTabs(tabs));
        TabManager.clearTabCache();

        Application app = RuntimeEnvironment.getApplication();
        HomeActivity.launchWithSource(app, TabType.ACTIVITIES, "test");
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).create().start();
        HomeScreens.idle();

        // The page is loaded when the tab is built; once shown, the tab bridge tells it the tab is visible.
        WebView web = findWebView(controller.get().getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        controller.resume().visible();
        HomeScreens.idle();
        assertTrue(HomeScreens.shownTab(controller.get()) instanceof ActivitiesTabFragment);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:onVisibilityChanged"));
        // while the page loads the tab says so, under its title bar, and offers no retry
        android.view.View tab = HomeScreens.shownTab(controller.get()).getView();
        assertNotNull(HomeScreens.texts(tab), HomeScreens.findText(tab, "加载中…"));
        assertNull(HomeScreens.findText(tab, "重试"));
        assertTrue(tab.findViewById(com.bellerio.R.id.rl_title_bar).getHeight() > 0);
    }

    @Test
    public void startupSwitchTabsReachAWebTab() throws Exception {
        com.bellerio.home.HomeSwitchManager.INSTANCE.loadStartupSwitch(false);
        for (int i = 0; i < 1200 && TabManager.findTabByType(TabType.CUSTOM) == null; i++) {
            Thread.sleep(50);
            HomeScreens.idle();
        }
        // the server's tab list holds a custom web tab with its page on the server
        String url = TabManager.findTabByType(TabType.CUSTOM).getDirectUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/m/"));

        Application app = RuntimeEnvironment.getApplication();
        HomeActivity.launchWithSource(app, TabType.CUSTOM, "test");
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        HomeScreens.idle();
        assertTrue(HomeScreens.shownTab(controller.get()) instanceof CustomTabFragment);
        // the page's own title, as the web view reports it once loaded, shows in the tab's title bar
        String title = com.bellerio.activity.WebViewActivityTest.pageTitle(url);
        android.view.View tab = HomeScreens.shownTab(controller.get()).getView();
        WebView web = findWebView(tab);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        android.widget.TextView titleBar = tab.findViewById(com.bellerio.R.id.tv_title);
        assertTrue(titleBar.isShown());
        assertEquals(title, titleBar.getText().toString());
    }

    @Test
    public void baseWebTabBuildsItsWebContent() {
        android.view.View content = new WebViewTabFragment().createContentView(
                android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        assertNotNull(findWebView(content));
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

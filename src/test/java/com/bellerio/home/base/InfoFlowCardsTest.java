/*
 * Opens HomeActivity on the HUANGLI tab and scrolls its RecyclerView to the end until a given
 * info-flow title appears. The first test seeds CacheHelper with one card, then starts a
 * StandInServer, points the app at it and stops it, so any request fails and only the cache can
 * fill the card. It also taps the article and checks the WebViewActivity intent. The second test
 * keeps the server running and expects the server's own article title.
 */
package com.bellerio.home.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.activity.WebViewActivity;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.tab.TabType;
import com.bellerio.huang.AlmanacScreens;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news (info-flow) cards the huangli tab keeps from its last S1 answer are listed, title and
 * articles, when S1 cannot be reached (its address is a stopped stand-in's); a tap on an article opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowCardsTest {

    /**
     * A depth-first search of the view tree, the view itself included, that returns the first
     * RecyclerView found, or null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsCachedInfoFlow() throws Exception {
        // The cached card has two items: one with a URL and urlType 1, and one whose startTime and
        // endTime are 1 and 2, which the test expects to be left out.
        CacheHelper.putCache("cache_key_huanglitab_cardinfoflow", JsonParser.parseString("{\"ver\":1,\"data\":{"
                + "\"cardTitle\":\"资讯头条\",\"items\":[{\"title\":\"（示例）今日要闻\",\"desc\":\"（示例）摘要\",\"urlType\":1,"
                + "\"url\":\"http://127.0.0.1/news/1\"},{\"title\":\"（示例）过期资讯\",\"startTime\":1,\"endTime\":2}]}}"));

        StandInServer gone = StandInServer.start(0);
        gone.pointAppApi();
        // Stopping right after pointing leaves the app aimed at an address where nothing answers.
        gone.stop();

        HomeActivity home = HomeScreens.open(TabType.HUANGLI);
        View root = home.getWindow().getDecorView();
        RecyclerView list = findList(root);
        // Up to 300 rounds of 200 ms, about a minute. Each round scrolls to the last adapter
        // position so that the later cards get bound and laid out.
        for (int i = 0; i < 300 && HomeScreens.findText(root, "（示例）今日要闻") == null; i++) {
            Thread.sleep(200);
            // the cards follow the almanac header: scroll to the end of the list
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            HomeScreens.idle();
        }

        // The message is every text on screen, so a failure shows what appeared instead.
        assertNotNull(HomeScreens.texts(root), HomeScreens.findText(root, "资讯头条"));
        assertNotNull(HomeScreens.findText(root, "（示例）今日要闻"));
        assertNull(HomeScreens.findText(root, "（示例）过期资讯"));
        // a tap on the card opens its article
        AlmanacScreens.tap(home, HomeScreens.findText(root, "（示例）今日要闻"));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The URL is checked in the extras' string form, so the test needs no key name.
        assertTrue(String.valueOf(article.getExtras()), String.valueOf(article.getExtras()).contains("http://127.0.0.1/news/1"));
    }

    @Test
    public void showsTheServersInfoFlow() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        HomeActivity home = HomeScreens.open(TabType.HUANGLI);
        View root = home.getWindow().getDecorView();
        RecyclerView list = findList(root);
        // The same polling as the cached test, this time waiting for the title that the running
        // server supplies.
        for (int i = 0; i < 300 && HomeScreens.findText(root, "（示例资讯）冬至养生小贴士") == null; i++) {
            Thread.sleep(200);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            HomeScreens.idle();
        }
        server.stop();
        assertNotNull(HomeScreens.texts(root), HomeScreens.findText(root, "（示例资讯）冬至养生小贴士"));
    }
}

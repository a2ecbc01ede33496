package com.bellerio.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.http.entity.wish.GodInviteState;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.wish.adapter.GodListAdapter;
import com.bellerio.wish.data.WishApi;
import com.bellerio.wish.data.WishDataCache;
import com.bellerio.wish.entity.God;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 恭请神明: the gods of the two categories (佛教, 道教) on two pages, three to a row, each marked
 * when already invited; a god opens its detail page, where it is invited.
 */
public class WishPrayGodActivity extends CalendarBaseActivity {

    private static final String EXTRA_SOURCE_FROM = "sourceFrom";
    private static final String EXTRA_TAB = "tab";

    /**
     * Filled once in onCreate; both pages and the invite-state query read from this list.
     */
    private final List<God> gods = new ArrayList<>();
    /**
     * Index 0 is 佛教 and 1 is 道教, matching the tabs, the pages and the categories arrays.
     */
    private final GodListAdapter[] adapters = new GodListAdapter[2];
    private final TextView[] tabs = new TextView[2];
    private ViewPager viewPager;
    private String sourceFrom;

    /**
     * @param tab the page to open: "1" for 道教, anything else 佛教
     */
    public static void launch(String sourceFrom, Context context, String tab) {
        // Without a context nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WishPrayGodActivity.class);
        // Needed when the context is not an Activity, because Android refuses to start an activity
        // from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_SOURCE_FROM, sourceFrom);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calendar_wish_pray_god);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        sourceFrom = getIntent().getStringExtra(EXTRA_SOURCE_FROM);

        findViewById(R.id.activity_title_bar_back).setOnClickListener(new LimitClickWrapper(v -> finish()));
        ((TextView) findViewById(R.id.activity_title_bar_title)).setText(R.string.wish_pray_god_title);

        // A null result leaves the list empty, so both pages start with no rows.
        List<God> loaded = WishDataCache.loadGods(this);
        if (loaded != null) {
            gods.addAll(loaded);
        }
        String[] categories = {getString(R.string.wish_pray_god_tab_buddhism), getString(R.string.wish_pray_god_tab_taoism)};
        final List<View> pages = new ArrayList<>();
        // One ListView page per category, in the same order as categories.
        for (int i = 0; i < 2; i++) {
            adapters[i] = new GodListAdapter(this, WishDataCache.filterGodsByCategory(gods, categories[i]), null, sourceFrom);
            ListView listView = new ListView(this);
            listView.setDivider(null);
            listView.setAdapter(adapters[i]);
            pages.add(listView);
        }

        viewPager = findViewById(R.id.wish_pray_god_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so the key and the view
                // are compared directly.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The views live in pages, so a destroyed page is removed from the container and
                // the same view is added back later.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the highlighted tab in step with swipes; a tab click also ends up here through
        // setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        tabs[0] = findViewById(R.id.wish_pray_god_tab_buddhism);
        tabs[1] = findViewById(R.id.wish_pray_god_tab_taoism);
        for (int i = 0; i < 2; i++) {
            final int page = i;
            tabs[i].setText(categories[i]);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        // A missing extra compares false, so the page defaults to 0 (佛教).
        int page = "1".equals(getIntent().getStringExtra(EXTRA_TAB)) ? 1 : 0;
        viewPager.setCurrentItem(page, false);
        // Called directly as well, in case setting the current page reports no change.
        selectTab(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a god's detail page, where it may have been invited or sent away.
        loadInviteStates();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    private void loadInviteStates() {
        // The ids of the gods in both categories go out in one query.
        List<String> ids = new ArrayList<>();
        for (God god : gods) {
            ids.add(god.getId());
        }
        WishApi.queryGodInviteState(this, ids, new Callback<Response<List<GodInviteState>>>() {
            @Override
            public void onResponse(Call<Response<List<GodInviteState>>> call, Response<List<GodInviteState>> response) {
                // If the request failed, returned no data or the screen is closing, the adapters
                // keep their last marks.
                if (isFinishing() || !HttpProxyFactory.isSuccess(response) || response.getData() == null) {
                    return;
                }
                List<GodInviteState> inviteStates = response.getData();
                // Must stay in the same order as in onCreate so that each adapter gets its own
                // category.
                String[] categories = {getString(R.string.wish_pray_god_tab_buddhism), getString(R.string.wish_pray_god_tab_taoism)};
                for (int i = 0; i < 2; i++) {
                    adapters[i].setData(WishDataCache.filterGodsByCategory(gods, categories[i]), inviteStates);
                }
            }

            @Override
            public void onFailure(Call<Response<List<GodInviteState>>> call, Throwable t) {
            }
        });
    }
}

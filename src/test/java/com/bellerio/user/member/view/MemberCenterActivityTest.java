/*
 * Renders the member centre for a logged-in non-member against the server that TestLogin starts.
 * The test checks the plans, layout, colours and texts. Each plan row is read by creating and
 * binding a view holder per adapter position. It then taps the yearly card and measures its views,
 * and samples background bitmaps to compare their contrast with text colours. Finally it taps the
 * pay button, waits until the server has counted an order, and checks the status text is
 * unchanged. NATIVE graphics mode makes views draw real pixels and measure real text.
 */
package com.bellerio.user.member.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.task.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member centre lists S1's plans for a logged-in non-member; buying leaves the order unpaid, so no VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCenterActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void listsPlansAndStaysUnpaid() throws Exception {
        TestLogin.login("13900000049");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        TestLogin.waitFor(() -> {
            RecyclerView rv = activity.findViewById(R.id.rc_member_price_list);
            // The list is empty until the response arrives. Waiting for exactly two plans matches
            // the two entries asserted below.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
        RecyclerView rv = activity.findViewById(R.id.rc_member_price_list);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding a fresh holder for each position reads every row from the adapter, whichever
            // rows the RecyclerView has attached.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            plans.add(((TextView) holder.itemView.findViewById(R.id.tv_member_name)).getText() + ":"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_member_price)).getText() + ":"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_real_price)).getText() + ":"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_discount_mark)).getText());
        }
        // Each entry is name:price:real price:tag. The tags match the differences: 30.00 − 18.00 =
        // 12 gives 省12元, and 360.00 − 128.00 = 232 gives 省232元.
        assertEquals(List.of("月度会员:18.00:30.00:省12元", "年度会员:128.00:360.00:省232元"), plans);
        // the tapped 年度会员 card: its tag sits above the name, its larger price on one line over the struck one
        rv.getChildAt(1).performClick();
        // Runs the click's pending main-looper work, such as the relayout after selection, before
        // the views are measured.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View year = rv.getChildAt(1);
        assertTrue(year.findViewById(R.id.tv_discount_mark).getBottom() <= year.findViewById(R.id.tv_member_name).getTop());
        // A line count of 1 means the larger price did not wrap.
        assertEquals(1, ((TextView) year.findViewById(R.id.tv_member_price)).getLineCount());
        assertTrue(year.findViewById(R.id.tv_real_price).getHeight() > 0);
        // the selected pay row's words read on its colour
        Bitmap pay = ((BitmapDrawable) activity.findViewById(R.id.rl_wx_pay).getBackground()).getBitmap();
        // calculateContrast returns a ratio from 1 (identical colours) to 21. The text colour must
        // reach at least 3 against the background's top-left pixel.
        assertTrue(ColorUtils.calculateContrast(((TextView) activity.findViewById(R.id.tv_wx_pay)).getCurrentTextColor(), pay.getPixel(0, 0)) >= 3);
        // the offer window's selected plan: its price reads on the selected card's colour
        RecyclerView window = activity.findViewById(R.id.rv_window);
        RecyclerView.ViewHolder tile = window.getAdapter().createViewHolder(window, 0);
        window.getAdapter().bindViewHolder(tile, 0);
        Bitmap card = ((BitmapDrawable) tile.itemView.getBackground()).getBitmap();
        int price = ((TextView) tile.itemView.findViewById(R.id.tv_discounted_price)).getCurrentTextColor();
        // The card background is sampled at its centre rather than its edge.
        assertTrue(ColorUtils.calculateContrast(price, card.getPixel(card.getWidth() / 2, card.getHeight() / 2)) >= 3);
        assertEquals("（示例）会员免广告", ((TextView) activity.findViewById(R.id.tv_member_title)).getText().toString());
        TextView status = activity.findViewById(R.id.tv_member_content);
        assertEquals("天天老黄历会员", status.getText().toString());

        // a non-member's pay button says what it does
        assertEquals("立即开通", ((TextView) activity.findViewById(R.id.tv_open_member)).getText().toString());
        activity.findViewById(R.id.tv_open_member).performClick();
        // The click sends an order request to the server. Waiting on orderCount confirms the
        // request arrived before the status is checked.
        TestLogin.waitFor(() -> server.orderCount() > 0); // the order request reached S1, which keeps it unpaid
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The order stays unpaid, so the status keeps its non-member text.
        assertEquals("天天老黄历会员", status.getText().toString());
    }
}

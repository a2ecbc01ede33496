/*
 * Single Robolectric test of the DamBoardActivity preview. It checks the title month against
 * today's date and that the calendar pager has been laid out. It then checks that the title and
 * the unlock control overlap vertically. Finally, confirming the unlock dialog must finish the
 * board with RESULT_OK and a true EXTRA_DAM_BOARD_RESPOND extra.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.home.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preview board shows this month; "unlock all" asks for consent and answers the launcher with it. */
@RunWith(RobolectricTestRunner.class)
public class DamBoardActivityTest {

    @Test
    public void showsMonthAndReturnsConsent() {
        DamBoardActivity board = Robolectric.buildActivity(DamBoardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The expected title is formatted here from the current date with a four-digit year and a
        // two-digit month.
        String month = new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date());
        assertEquals(month, ((TextView) board.findViewById(R.id.title_date_text_view)).getText().toString());
        // the month's days are on the screen, below the week header
        assertTrue(board.findViewById(R.id.vp_dam_board_calendar).getHeight() > 0);

        // the month and 解锁 share the title bar's line, where 解锁 is tapped
        Rect date = new Rect(), unlock = new Rect();
        assertTrue(board.findViewById(R.id.title_date_text_view).getGlobalVisibleRect(date));
        assertTrue(board.findViewById(R.id.tv_calendar_unlock).getGlobalVisibleRect(unlock));
        // Two vertical ranges overlap when each top is above the other's bottom. A date spanning
        // 10 to 40 and an unlock spanning 20 to 50 pass, since 10 < 50 and 20 < 40.
        assertTrue(date.top < unlock.bottom && unlock.top < date.bottom);
        ScreenTaps.tap(board.findViewById(R.id.tv_calendar_unlock));
        ShadowLooper.idleMainLooper();
        // The most recent dialog is taken to be the consent prompt opened by the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.popup_button_confirm).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity shadow = shadowOf(board);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra(DamBoardActivity.EXTRA_DAM_BOARD_RESPOND, false));
        assertTrue(board.isFinishing());
    }
}

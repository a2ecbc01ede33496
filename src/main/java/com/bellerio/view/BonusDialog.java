package com.bellerio.view;

import android.app.Activity;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.data.UserInformationStore;
import com.bellerio.utils.LimitClickWrapper;

/**
 * Shown once a membership payment went through: "opened" for a first membership, "renewed" when
 * the user was already a member, with the new due date. It shows itself on construction.
 */
public class BonusDialog extends MarginDialog {

    public BonusDialog(Activity activity, boolean wasVip, int theme) {
        // The super call sets the layout, which the findViewById calls below need.
        super(activity, theme, R.layout.dialog_member_success);
        TextView titleView = findViewById(R.id.tv_member_title);
        // wasVip picks the renewal title; otherwise the first-membership title is used.
        titleView.setText(wasVip ? "会员续费成功" : "会员开通成功");
        TextView expressTimeView = findViewById(R.id.tv_express_time);
        long dueDate = UserInformationStore.getVipDueDate();
        // Without a due date (0 or less), the layout's own text stays.
        if (dueDate > 0) {
            expressTimeView.setText(UserInformationStore.formatBirthdayDate(dueDate)
                    + activity.getString(R.string.expire));
        }
        // Each button gets its own wrapper and timer, so a quick tap on one does not block the
        // other.
        findViewById(R.id.iv_close).setOnClickListener(new LimitClickWrapper(v -> dismiss()));
        findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickWrapper(v -> dismiss()));
        // Showing a dialog over a finishing activity throws a window token error, so the dialog is
        // then built but never shown.
        if (!activity.isFinishing()) {
            show();
        }
    }
}

/*
 * Shows a birthday greeting dialog built from an inflated layout, with a bolded user name and a
 * birth date. Call bindUser before the first show: the dialog's onCreate copies greeting and
 * birthdayDate into the views, and that happens only once, at the first show. The close view goes
 * through LimitClickWrapper back to onClick, which dismisses the dialog.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class BirthdayDialog implements OnLimitClickListener {

    private Dialog dialog;
    private String greeting;
    private String birthdayDate;
    private final TextView titleView;
    private final TextView dateView;
    private View closeView;
    private View contentView;
    private int screenWidth;
    private int margin;

    public BirthdayDialog(Context context) {
        // The anonymous Dialog's onCreate runs at the first show, after the constructor has
        // finished. By then contentView and the three child views are assigned, although the lines
        // below this block set them.
        dialog = new Dialog(context, R.style.PopupDialogNormal){
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (!TextUtils.isEmpty(greeting)){
                    titleView.setText(Html.fromHtml(greeting));
                }
                if (!TextUtils.isEmpty(birthdayDate)){
                    dateView.setText(birthdayDate);
                }
                closeView.setOnClickListener(new LimitClickWrapper(BirthdayDialog.this));
                setCanceledOnTouchOutside(true);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // The back key is swallowed, so only the close view or a touch outside can close
                // the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_celebrate_birthday, null);
        titleView = contentView.findViewById(R.id.celebrate_birthday_dialog_title);
        dateView = contentView.findViewById(R.id.celebrate_birthday_dialog_date);
        closeView = contentView.findViewById(R.id.celebrate_birthday_dialog_close);

        screenWidth = DimenUtils.getScreenWidth();
        margin = DimenUtils.dpToPx(context, 30);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // An exception thrown by dialog.dismiss is caught and printed, so a failed dismiss never
        // reaches the caller.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bindUser(UserInformation userInfo) {
        // A null user returns at once and keeps any greeting and date set earlier.
        if (userInfo == null){
            return;
        }
        // The name is wrapped in black bold HTML; onCreate renders it through Html.fromHtml.
        greeting = "亲爱的<font color=\"#000000\"><b>" + userInfo.getName() + "</b></font>：";
        birthdayDate = userInfo.getBirthDateString();
    }

    @Override
    public void onClick(View v) {
        // Only the close view is wired to this listener, so other ids are ignored.
        if (v.getId() == R.id.celebrate_birthday_dialog_close){
            this.dismiss();
        }
    }
}

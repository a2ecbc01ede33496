/*
 * Wraps a Dialog that shows a deity image loaded from a resource file, a pray-time or no-incense
 * line, and two buttons. The constructor inflates the content, wires the buttons and starts
 * loading the image. The Dialog's onCreate, which runs on the first show, sets the content, width
 * and pray-time text. Setters must be called before show for incenseType and prayTime to take
 * effect. The back key is consumed and outside touches do not cancel, so the dialog closes through
 * its buttons or dismiss.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.ImageLoader2;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.TimeFormatUtils;
import com.bellerio.wish.data.WishResourceManager;
import com.rj.util.statistic.StatisticHelper;

import java.io.File;

public class GodIntroductionDialog {

    private Context context;

    private Dialog dialog;

    private ImageView godImageView;

    private View contentView;

    private TextView prayTimeView;

    private int incenseType;

    private OnDialogClickListener dialogClickListener;

    private int screenWidth;
    private int horizontalPadding;

    private long prayTime;

    private File godImageFile;

    public GodIntroductionDialog(Context context, String ofoId) {
        this.context = context;
        godImageFile = WishResourceManager.getGodResourceFile(ofoId);
        // onCreate reads contentView, screenWidth, horizontalPadding and the setter values, which
        // are assigned later in the constructor or afterwards; this works because Dialog runs
        // onCreate only when first shown.
        dialog = new Dialog(this.context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                if (getWindow() != null) {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    // Width is the screen width less the padding on each side, e.g. a 1080 px
                    // screen with 108 px padding gives 864 px.
                    layoutParams.width = screenWidth - horizontalPadding * 2;
                    getWindow().setAttributes(layoutParams);
                }

                // incense type 1: no incense burning
                if (incenseType == 1) {
                    prayTimeView.setText(GodIntroductionDialog.this.context.getString(R.string.pray_room_god_no_incense));
                } else {
                    prayTimeView.setText(GodIntroductionDialog.this.context.getString(R.string.pray_room_god_pray_time, TimeFormatUtils.formatDurationCompact(prayTime)));
                }

                setCanceledOnTouchOutside(false);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // Consuming the back key keeps it from dismissing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return super.onKeyDown(keyCode, event);
            }
        };

        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_god_introduction, null);

        prayTimeView = (TextView) contentView.findViewById(R.id.tv_pray_time);

        godImageView = (ImageView) contentView.findViewById(R.id.iv_god_image);

        contentView.findViewById(R.id.btn_god).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands this wrapper to the listener, then reports the click
                // event.
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onClick(GodIntroductionDialog.this);
                }

                StatisticHelper.reportEvent("上香-送神回天-点击");
            }
        }));

        contentView.findViewById(R.id.iv_dialog_wish_close).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        screenWidth = DimenUtils.getScreenWidth();
        horizontalPadding = DimenUtils.dpToPx(context, 36.0F);

        // Without a resource file the image view is hidden; otherwise the file is loaded into it,
        // with wish_main_god_default passed as the default drawable.
        if (godImageFile == null) {
            godImageView.setVisibility(View.GONE);
        }else {

            godImageView.setVisibility(View.VISIBLE);

            ImageLoader2.loadFile(GodIntroductionDialog.this.context, godImageFile, godImageView, R.drawable.wish_main_god_default);
        }
    }

    public void dismiss() {
        // Any exception from Dialog.dismiss is printed and swallowed.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read in onCreate: 1 shows the no-incense text, any other value the formatted pray time.
     * Returns this for chaining.
     */
    public GodIntroductionDialog setIncenseType(int incenseType) {
        this.incenseType = incenseType;
        return this;
    }

    public GodIntroductionDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    /**
     * Duration passed to TimeFormatUtils.formatDurationCompact when the incense type is not 1.
     */
    public GodIntroductionDialog setPrayTime(long prayTime) {
        this.prayTime = prayTime;
        return this;
    }

    public void show() {
        try {
            // Shows only when the context is an Activity that ActivityUtils.isActivityAlive
            // accepts, and does nothing otherwise; the exposure event is reported only when show
            // did not throw.
            if (context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
                dialog.show();

                StatisticHelper.reportEvent("上香-神明介绍-曝光");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the wrapper after it has already been dismissed.
     */
    public interface OnDialogClickListener {
        void onClick(GodIntroductionDialog dialog);
    }
}

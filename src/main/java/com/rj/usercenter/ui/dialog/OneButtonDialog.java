/*
 * Single-button notice: the content and confirm texts can be given as strings or resource ids, and
 * a ClickListener receives onConfirm. onCreate inflates uc_dialog_one_button, then runs findView,
 * refreshView and setListener in that order, because the last two use the views that findView
 * looks up.
 */
package com.rj.usercenter.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rj.usercenter.R;

/**
 * 只有一个按钮的Dialog
 */
public class OneButtonDialog extends BaseDialog {

    private ClickListener mClickListener;
    private TextView mContentTextView;
    private TextView mConfirmTextView;
    private String mConfirm;
    private String mContent;

    private OneButtonDialog(Context context) {
        this (context, R.style.UC_CustomDialog);
        mContext = context;
    }

    private OneButtonDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static OneButtonDialog create (Context context) {
        return new OneButtonDialog(context);
    }

    private void findView() {
        mContentTextView = findViewById(R.id.tv_content);
        mConfirmTextView = findViewById(R.id.tv_know);
    }

    private void refreshView() {
        // Null or empty content hides the content view instead of showing an empty line.
        if (TextUtils.isEmpty(mContent)) {
            mContentTextView.setVisibility(View.GONE);
        } else {
            mContentTextView.setText(mContent);
        }
        // Without confirm text, the layout's own label stays.
        if (!TextUtils.isEmpty(mConfirm)) {
            mConfirmTextView.setText(mConfirm);
        }
    }

    private void setListener() {
        mConfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying; with no listener, the tap only closes the dialog.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onConfirm(OneButtonDialog.this);
                }
            }
        });
    }

    public OneButtonDialog clickListener(ClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    public OneButtonDialog confirmText(String confirmText) {
        this.mConfirm = confirmText;
        return this;
    }

    public OneButtonDialog confirmTextResId(int confirmTextId) {
        // Resolves the string at once through mContext, so the resource id must be valid when this
        // is called; contentResId works the same way.
        this.mConfirm = mContext.getString(confirmTextId);
        return this;
    }


    /**
     * Kept as an alias: the title text is stored as the content.
     */
    @Deprecated
    public OneButtonDialog title(String titleText) {
        return content(titleText);
    }

    @Deprecated
    public OneButtonDialog titleResId(int titleTextId) {
        return contentResId(titleTextId);
    }

    public OneButtonDialog content(String contentText) {
        this.mContent = contentText;
        return this;
    }

    public OneButtonDialog contentResId(int contentTextId) {
        this.mContent = mContext.getString(contentTextId);
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with BaseDialog's default width of screen width minus 64dp.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.uc_dialog_one_button, null), getLayoutParams());
        findView();
        refreshView();
        setListener();
    }

    public interface ClickListener {
        void onConfirm(OneButtonDialog dialog);
    }

}

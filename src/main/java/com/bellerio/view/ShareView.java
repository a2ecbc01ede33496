/*
 * Shows a row of share targets with a cancel button and reports the user's choice to an
 * OnEventListener. Construction inflates the layout and wires the cancel button. setShareType then
 * builds a ShareAdapter over the given SharePlatform list and installs a grid click handler. That
 * handler checks the position, drops clicks that ClickUtils reports as fast, logs an analytics
 * event for known platforms, and passes the platform to the listener. The listener is read when
 * each click happens, so it may be set before or after setShareType.
 */
package com.bellerio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bellerio.R;
import com.bellerio.share.SharePlatform;
import com.bellerio.utils.ClickUtils;
import com.rj.util.EventLogger;

import java.util.List;

/**
 * 分享对话框
 */
public class ShareView extends LinearLayout {

    /**
     * Kept from the constructor, passed to each new ShareAdapter, and checked before an analytics
     * event is reported.
     */
    private Context context;

    private GridView gridView;
    private TextView cancelView;

    private ShareAdapter adapter;

    /**
     * Holds the list from the last non-null setShareType call, and the grid click handler reads it
     * through this field.
     */
    private List<SharePlatform> platforms;

    /**
     * May stay null; each callback checks it before use, so clicks with no listener do nothing
     * beyond logging.
     */
    private OnEventListener listener;

    public ShareView(Context context) {
        super(context);
        init(context);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void bindCancelClick() {
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Order matters: the layout must be inflated before bindViews can find its children, and
     * cancelView must be bound before bindCancelClick sets its listener.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_share, this);
        bindViews();
        bindCancelClick();
    }

    /**
     * Returns null if ShareSDK.getPlatform throws, so the caller sees a failed lookup as null.
     */
    private Platform findPlatform(String platformName) {
        Platform platform;
        try {
            platform = ShareSDK.getPlatform(platformName);
        } catch (Exception ex) {
            platform = null;
        }
        return  platform;
    }

    private void bindViews() {
        gridView = findViewById(R.id.gv_share);
        cancelView = findViewById(R.id.share_dialog_cancel_view);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the previous adapter stays in place. Each non-null call builds a
     * new adapter and replaces the click handler. The grid gets one column per platform, so three
     * platforms show as a single row of three cells.
     */
    public void setShareType(List<SharePlatform> platforms) {
        if (platforms != null) {
            this.platforms = platforms;
            adapter = new ShareAdapter(context,platforms);
            gridView.setNumColumns(platforms.size());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Guards against a click position outside the current list before get() is
                    // called.
                    if (ShareView.this.platforms != null
                            && !ShareView.this.platforms.isEmpty()
                            && position < ShareView.this.platforms.size()) {
                        // When ClickUtils reports a fast click, the click is dropped completely:
                        // no event is logged and the listener is not called.
                        if (!ClickUtils.isFastClick()) {
                            SharePlatform platform = ShareView.this.platforms.get(position);
                            if (platform != null) {
                                String key = null;

                                // Platforms not listed here leave key null. Those clicks report no
                                // event but are still forwarded to the listener.
                                switch (platform) {
                                    case WECHAT:
                                        key = "分享_微信_点击";
                                        break;
                                    case WECHATMOMENTS:
                                        key = "分享_朋友圈_点击";
                                        break;
                                    case QQ:
                                        key = "分享_QQ_点击";
                                        break;
                                    case QQZONE:
                                        key = "分享_QQ空间_点击";
                                        break;
                                    case SAVE:
                                        key = "分享_存为图片_点击";
                                        break;
                                }
                                if (context != null && key != null) {
                                    EventLogger.reportEvent(key);
                                }
                                if (listener != null) {
                                    listener.onPlatformClick(platform);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnEventListener {

        void onPlatformClick(SharePlatform platform);

        void onCancel();
    }

    /**
     * Grid adapter that turns each SharePlatform into an icon and title cell. It reads the same
     * list it was given.
     */
    public class ShareAdapter extends BaseAdapter {

        private Context context;
        private List<SharePlatform> platforms;

        public ShareAdapter(Context context, List<SharePlatform> platforms) {
            this.context = context;
            this.platforms = platforms;
        }

        @Override
        public SharePlatform getItem(int position) {
            // Returns null for a negative or too-large position instead of throwing.
            if (platforms == null || position < 0 || position >= platforms.size()) {
                return null;
            }
            return platforms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return platforms == null ? 0 : platforms.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            SharePlatform platform = platforms.get(position);
            // A new cell is inflated only when there is no recycled view. Its child views are
            // cached in a ViewHolder tag so recycled cells skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(this.context, R.layout.item_share, null);
                holder = new ViewHolder();
                holder.logo = convertView.findViewById(R.id.iv_share_logo);
                holder.title = convertView.findViewById(R.id.tv_share_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!TextUtils.isEmpty(platform.getLogo())) {
                // The drawable is looked up by name at runtime: a logo value of "abc" resolves to
                // the drawable "abc_selector" in this app's package. getIdentifier returns 0 if no
                // such drawable exists.
                int logoId = getResources().getIdentifier(platform.getLogo() + "_selector", "drawable", this.context.getPackageName());
                holder.logo.setImageResource(logoId);
            }
            holder.title.setText(platform.getName());
            return convertView;
        }

        private class ViewHolder {
            private ImageView logo;//平台图标
            private TextView title; //平台名称
        }
    }
}

/*
 * Acts as a load-more footer for a SmartRefreshLayout-style refresh layout, built on
 * ClassicsAbstract: it shows an arrow, a progress image and a title whose text follows the loading
 * state. The constructor inflates the layout, sizes and colours the two images from XML
 * attributes, and works out seven display texts. onStateChanged swaps the title text and the
 * arrow's rotation or visibility, and onFinish shows the finish or failure text. Both methods
 * depend on the shared noMoreData flag, which setNoMoreData switches; while it is set they leave
 * the "nothing" text in place.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bellerio.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CustomClassicFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    /**
     * Process-wide fallback texts. The constructor reads them only when the matching XML attribute
     * is absent, so a change affects only footers constructed afterwards.
     */
    public static String defaultPullText = null;
    public static String defaultReleaseText = null;
    public static String defaultLoadingText = null;
    public static String defaultRefreshingText = null;
    public static String defaultFailedText = null;
    public static String defaultFinishText = null;
    public static String defaultNothingText = null;

    protected String pullUpText;
    protected String releaseText;
    protected String loadingText;
    protected String refreshingText;
    protected String finishText;
    protected String failedText;
    protected String nothingText;

    /**
     * While true, onStateChanged does nothing and onFinish leaves the title alone, so nothingText
     * stays visible.
     */
    protected boolean noMoreData = false;

    public CustomClassicFooter(Context context) {
        // With null attrs, every obtainStyledAttributes lookup below returns its default.
        this(context, null);
    }

    public CustomClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout is inflated into this view. The three ids must exist in it, otherwise the
        // calls on mTitleText and the layout params that follow would fail with a
        // NullPointerException.
        View.inflate(context, R.layout.srl_classics_footer, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        // The fixed title colour is set before any attribute is read. The default arrow and
        // progress drawables further down get the same ARGB value.
        mTitleText.setTextColor(Color.parseColor("#ffffeaac"));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // The arrow and the progress image share one right margin, taken from
        // srlDrawableMarginRight or defaulting to 20 dp via SmartUtil.dp2px.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));

        // Each getLayoutDimension call falls back to the current value, so srlDrawableSize (read
        // last) overrides the per-image sizes. For example, arrow size 24dp with drawable size
        // 32dp leaves the arrow at 32dp.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The integer attribute is an index into SpinnerStyle.values, and the current style's
        // ordinal is the default. A value outside the array's range throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // An XML drawable always wins. Otherwise a default ArrowDrawable is created only when the
        // inflated layout supplied no image.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else if(mArrowView.getDrawable() == null){
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xffffeaac);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else if(mProgressView.getDrawable() == null){
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xffffeaac);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        // The size is read as a pixel dimension and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time as sp.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        // Primary and accent colours go through the base class only when the attribute is actually
        // present.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        // All seven texts resolve in the same order: the XML attribute first, then the static
        // default if it is non-null, then the string resource.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextPulling)) {
            pullUpText = ta.getString(R.styleable.ClassicsFooter_srlTextPulling);
        } else {
            if (defaultPullText != null) {
                pullUpText = defaultPullText;
            } else {
                pullUpText = context.getString(R.string.srl_footer_pulling);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsFooter_srlTextRelease);
        } else {
            if (defaultReleaseText != null) {
                releaseText = defaultReleaseText;
            } else {
                releaseText = context.getString(R.string.srl_footer_release);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsFooter_srlTextLoading);
        } else {
            if (defaultLoadingText != null) {
                loadingText = defaultLoadingText;
            } else {
                loadingText = context.getString(R.string.srl_footer_loading);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsFooter_srlTextRefreshing);
        } else {
            if (defaultRefreshingText != null) {
                refreshingText = defaultRefreshingText;
            } else {
                refreshingText = context.getString(R.string.srl_footer_refreshing);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsFooter_srlTextFinish);
        } else {
            if (defaultFinishText != null) {
                finishText = defaultFinishText;
            } else {
                finishText = context.getString(R.string.srl_footer_finish);
            }
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsFooter_srlTextFailed);
        } else {
            if (defaultFailedText != null) {
                failedText = defaultFailedText;
            } else {
                failedText = context.getString(R.string.srl_footer_failed);
            }
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextNothing)) {
            nothingText = ta.getString(R.styleable.ClassicsFooter_srlTextNothing);
        } else {
            if (defaultNothingText != null) {
                nothingText = defaultNothingText;
            } else {
                nothingText = context.getString(R.string.srl_footer_nothing);
            }
        }

        // Recycled only after the last read. The TypedArray must not be touched after this.
        ta.recycle();

        mProgressView.animate().setInterpolator(null);
        // In the layout editor preview the footer shows the loading text with the spinner visible.
        // At runtime it starts with the pull text and the arrow.
        mTitleText.setText(isInEditMode() ? loadingText : pullUpText);
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // With no more data, the title keeps nothingText and 0 is returned, so no finish delay is
        // requested.
        if (!noMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            // The delay comes from srlFinishDuration, or the base class value if that attribute is
            // absent.
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        ImageView arrowView = mArrowView;
        //显示下拉上拉文本
        if (!noMoreData) {
            // Only states that need a visible change are handled. The finish states keep the text
            // set by onFinish.
            switch (newState) {
                case None:
                    // Restores the arrow that the Loading, LoadReleased and Refreshing states hid.
                    arrowView.setVisibility(VISIBLE);
                    break;
                case PullUpToLoad:
                    mTitleText.setText(pullUpText);
                    // PullUpToLoad and ReleaseToLoad animate the arrow between 180 and 0 degrees,
                    // so it flips as the drag crosses the release threshold.
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
                case LoadFinish:
                    break;
                case ReleaseToRefresh:
                    break;
                case RefreshFinish:
                    break;
                default:
                    break;
            }
        }
    }

    public void setFinishText(String finishText) {
        // Affects only later onFinish calls. The text already shown is not updated.
        this.finishText = finishText;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on an actual change, so repeated calls with the same value leave the title
        // untouched. The method returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            ImageView arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                // Switching back restores the pull text and the arrow, whatever state the layout
                // is in.
                mTitleText.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colour arrays are forwarded only for the FixedBehind spinner style. For every other
        // style the call is ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}

/*
 * Feeds a fortune page's RecyclerView from a mixed list of objects, turning each into one of
 * several view types: a whole-fortune card, a week-index curve, a small or large ad slot, or an
 * empty placeholder. getItemViewType picks the type from the item's class, onCreateViewHolder
 * builds the matching holder and onBindViewHolder hands the item to it, sending ads through
 * bindMobAd. Ad callbacks record per-slot closed and failed state in fields that outlive
 * rebinding, and change the shadow style of the item just above a large ad. setItems swaps the
 * list without notifying, so callers must refresh the view themselves.
 */
package com.bellerio.home.ui.fragment.fortune.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.advertise.MobAdCallback;
import com.bellerio.bean.fortune.WholeFortuneCard;
import com.bellerio.home.base.model.MobInfoAdModel;
import com.bellerio.home.base.binder.BaseMobAdBinder;
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment;
import com.bellerio.home.ui.fragment.fortune.viewholder.CardWholeFortuneViewHolder;
import com.bellerio.home.ui.fragment.fortune.viewholder.CurveFortuneViewHolder;
import com.bellerio.http.entity.tab.fortune.FortuneAdTeletext;
import com.bellerio.http.entity.tab.fortune.FortuneWeekIndex;
import com.bellerio.http.entity.tab.fortune.FortuneWhole;
import com.bellerio.utils.ListUtils;
import com.bellerio.view.WrapContentGridLayoutManager;

import java.util.List;

public class FortuneAdapter extends RecyclerView.Adapter {
    /**
     * The private constants below overlap some of these values: TYPE_DEFAULT equals
     * TYPE_WHOLE_CARD and TYPE_LEGACY_CURVE equals TYPE_CURVE.
     */
    public static final int TYPE_AD_LOADED = 4;
    public static final int TYPE_CURVE = 3;
    public static final int TYPE_SPACER = 2;
    public static final int TYPE_WHOLE_CARD = 1;
    private static final int TYPE_AD_LARGE = 9;
    private static final int TYPE_AD_SMALL = 8;
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_LEGACY_CURVE = 3;
    /**
     * Set when the user closes the small ad; while it is true, bindMobAd does nothing for small ad
     * slots.
     */
    private boolean eightAdClosed = false;
    /**
     * Position of the small ad whose last load failed, or -1; it is cleared at the start of each
     * new bind of that slot and read through getFailedAdPosition8.
     */
    private int failedAdPosition8 = -1;
    /**
     * Same as failedAdPosition8, but for the large ad slot.
     */
    private int failedAdPosition9 = -1;
    private int fortuneType;
    /**
     * Optional prefix that prefixKey joins to keys and that is handed to curve holders when they
     * are created.
     */
    private String keyPrefix;
    private List<Object> items;
    /**
     * Once a close callback sets this, later binds of large ad slots only put the item above back
     * to shadow type 1 instead of binding the ad.
     */
    private boolean nineAdClosed = false;
    private FortunePagerFragment.FortuneDate pagerListener;
    /**
     * The most recently created whole-card holder, kept so that releaseWholeCard can reset its
     * animation; each new whole-card holder replaces it.
     */
    private CardWholeFortuneViewHolder wholeCardHolder;

    public FortuneAdapter(List<Object> items, int fortuneType, int pageDown, String keyPrefix, FortunePagerFragment.FortuneDate pagerListener) {
        this.items = items;
        this.fortuneType = fortuneType;
        this.keyPrefix = keyPrefix;
        this.pagerListener = pagerListener;
    }

    /**
     * Binds one ad slot unless the user has already closed it. A closed large slot only resets the
     * shadow of the item above, and a closed small slot is left untouched. Otherwise the slot's
     * failure mark is cleared first, so a failure recorded earlier does not survive a fresh
     * attempt.
     */
    private void bindMobAd(@NonNull final BaseMobAdBinder.MobInfoAdHolder holder, final int position, final int viewType) {
        if (viewType == TYPE_AD_LARGE && nineAdClosed) {
            updateShadowType(position, 1);
        } else if (viewType != TYPE_AD_SMALL || !eightAdClosed) {
            if (viewType == TYPE_AD_LARGE) {
                this.failedAdPosition9 = -1;
            } else if (viewType == TYPE_AD_SMALL) {
                this.failedAdPosition8 = -1;
            }
            // An item that is not a MobInfoAdModel is ignored, so the holder keeps whatever it
            // showed before.
            Object obj = this.items.get(position);
            if (obj instanceof MobInfoAdModel) {
                // The callback captures position and viewType as they were at bind time, so its
                // shadow updates and failure marks refer to that position even if the list changes
                // later.
                holder.onBindViewHolder((MobInfoAdModel) obj, new MobAdCallback() {
                    @Override
                    public void onMobAdClosed() {
                        // Closing marks the slot as closed so that future binds skip it; for the
                        // large slot it also reverts the item above to shadow type 1.
                        if (viewType == TYPE_AD_LARGE) {
                            nineAdClosed = true;
                            updateShadowType(position, 1);
                        } else if (viewType == TYPE_AD_SMALL) {
                            eightAdClosed = true;
                        }
                        holder.setItemVisible(false);
                    }

                    @Override
                    public void onShowStart() {
                    }

                    @Override
                    public void onMobAdFailed() {
                        if (viewType == TYPE_AD_LARGE) {
                            // Recording the failed position lets callers query it through the
                            // getters until the next bind of the slot clears it.
                            failedAdPosition9 = position;
                        } else if (viewType == TYPE_AD_SMALL) {
                            failedAdPosition8 = position;
                        }
                        holder.setItemVisible(false);
                    }

                    @Override
                    public void onMobAdSuccess() {
                        if (viewType == TYPE_AD_LARGE) {
                            // A large ad that loads switches the item above to shadow type 4; for
                            // example, an ad at position 5 updates item 4 and refreshes only that
                            // row.
                            updateShadowType(position, 4);
                        }
                    }
                });
            }
        }
    }

    // Updates the shadow type of the item just above the given position.
    private void updateShadowType(int position, int shadowType) {
        // When the ad is the first item, position - 1 is -1; the instanceof checks below leave
        // changed false unless a FortuneWhole or FortuneAdTeletext sits above.
        Object itemAbove = ListUtils.safeGet(this.items, position - 1);
        boolean changed = true;
        // A FortuneWhole already at the target type falls through to the final else, so changed
        // becomes false and no refresh is issued.
        if (itemAbove instanceof FortuneWhole && ((FortuneWhole) itemAbove).getShadowType() != shadowType) {
            ((FortuneWhole) itemAbove).setShadowType(shadowType);
        } else if (itemAbove instanceof FortuneAdTeletext) {
            FortuneAdTeletext fortuneAdTeletext = (FortuneAdTeletext) itemAbove;
            if (fortuneAdTeletext.getShadowType() != shadowType) {
                fortuneAdTeletext.setShadowType(shadowType);
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
        // Only the row above is refreshed, and only when its shadow value actually changed.
        if (changed) {
            notifyItemChanged(position - 1);
        }
    }

    /**
     * Joins the prefix and key with an underscore, so prefix "day" and key "score" give
     * "day_score"; with a null or empty prefix the key is returned unchanged.
     */
    private String prefixKey(String key) {
        String prefix = this.keyPrefix;
        return !TextUtils.isEmpty(prefix) ? prefix + "_" + key : key;
    }

    /**
     * Returns -1 when no large-ad failure has been recorded since that slot was last bound.
     */
    public int getFailedAdPosition9() {
        return failedAdPosition9;
    }

    public int getFailedAdPosition8() {
        return failedAdPosition8;
    }

    /**
     * Does nothing if no whole-card holder has been created yet.
     */
    public void releaseWholeCard() {
        CardWholeFortuneViewHolder cardWholeFortuneViewHolder = this.wholeCardHolder;
        if (cardWholeFortuneViewHolder != null) {
            cardWholeFortuneViewHolder.resetAnimation();
        }
    }

    /**
     * Replaces the list reference without calling any notify method, so the caller must trigger a
     * refresh. Because the adapter reads this list directly, later changes made to it appear on
     * the next bind.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setKeyPrefix(String keyPrefix) {
        // Only a real change triggers the full refresh, and TextUtils.equals treats two nulls as
        // equal.
        if (!TextUtils.equals(this.keyPrefix, keyPrefix)) {
            this.keyPrefix = keyPrefix;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        List<Object> list = this.items;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        List<Object> list = this.items;
        // A null list or an out-of-range position falls through to the default type at the end.
        if (list != null && position >= 0 && position < list.size()) {
            Object obj = this.items.get(position);
            // Card and curve classes are checked first; -1 is only a local no-match marker and is
            // never returned.
            int type = obj instanceof WholeFortuneCard ? TYPE_WHOLE_CARD : obj instanceof FortuneWeekIndex ? TYPE_CURVE : -1;
            if (type != -1) {
                return type;
            }
            if (obj instanceof MobInfoAdModel) {
                MobInfoAdModel mobInfoAdModel = (MobInfoAdModel) obj;
                if ("".equals(mobInfoAdModel.getAdId())) {
                    return TYPE_AD_SMALL;
                }
                if ("".equals(mobInfoAdModel.getAdId())) {
                    return TYPE_AD_LARGE;
                }
            }
        }
        // Any other item, including an ad with a different id, falls back to the default type 0,
        // for which onCreateViewHolder returns an empty placeholder holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The parameter is annotated non-null, but the check still returns early without calling
        // super.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof WrapContentGridLayoutManager) {
            WrapContentGridLayoutManager wrapContentGridLayoutManager = (WrapContentGridLayoutManager) layoutManager;
            // Every position takes 2 spans, so in a grid of two spans each item fills a whole row.
            wrapContentGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
            wrapContentGridLayoutManager.setSpanCount(wrapContentGridLayoutManager.getSpanCount());
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        List<Object> list = this.items;
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // The type is worked out again from the item instead of being read from the holder, so the
        // casts below assume the holder was created for the item now at this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_WHOLE_CARD) {
            ((CardWholeFortuneViewHolder) viewHolder).bindData(this.items.get(position));
        } else if (itemViewType == TYPE_CURVE) {
            ((CurveFortuneViewHolder) viewHolder).bind(this.items.get(position));
        } else if (itemViewType == TYPE_AD_SMALL || itemViewType == TYPE_AD_LARGE) {
            // The default type 0 matches no branch, so placeholder holders are never bound.
            bindMobAd((BaseMobAdBinder.MobInfoAdHolder) viewHolder, position, itemViewType);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // holder stays null for any type not handled here, including the default 0, and is then
        // replaced by an empty View placeholder so the method never returns null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == TYPE_WHOLE_CARD) {
            CardWholeFortuneViewHolder cardWholeFortuneViewHolder = new CardWholeFortuneViewHolder(inflater.inflate(R.layout.card_fortune_whole, viewGroup, false), this.fortuneType, this.pagerListener);
            holder = cardWholeFortuneViewHolder;
            // Records the newest card holder so releaseWholeCard can act on it.
            this.wholeCardHolder = cardWholeFortuneViewHolder;
        } else if (viewType != TYPE_CURVE) {
            if (viewType == TYPE_AD_SMALL) {
                // The small and large slots use the same factory and differ only in the arguments
                // passed to it.
                holder = BaseMobAdBinder.Companion.createHolderWithPadding(viewGroup, 1, null, 0, -1, 0.0f);
            } else if (viewType == TYPE_AD_LARGE) {
                holder = BaseMobAdBinder.Companion.createHolderWithPadding(viewGroup, 3, null, 15, -1, 0.0f);
            }
        } else {
            // The curve holder takes keyPrefix as it stands at creation time.
            holder = new CurveFortuneViewHolder(inflater.inflate(R.layout.item_fortune_curve, viewGroup, false), this.fortuneType, this.keyPrefix, this.pagerListener);
        }
        if (holder == null) {
            holder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
            };
        }
        return holder;
    }
}

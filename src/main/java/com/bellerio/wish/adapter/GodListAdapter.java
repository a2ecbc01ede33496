/*
 * Lays out a list of gods as list rows of three cards each, and binds each card's image, invited
 * label, texts and clicks. setData packs the god list into GodRow triples and keeps its own copy
 * of the invite states. getView inflates or reuses a row view whose RowHolder carries three
 * GodCardHolders, and bindRow fills them from the row at that position. getInviteStatus is used
 * both when binding, to show the invited label, and on click, to pass the status and the source
 * string to WishGodDetailActivity.launchWithStatus.
 */
package com.bellerio.wish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.R;
import com.bellerio.http.entity.wish.GodInviteState;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.MaskableImageView;
import com.bellerio.wish.WishGodDetailActivity;
import com.bellerio.wish.data.WishResourceManager;
import com.bellerio.wish.entity.God;
import com.rj.util.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GodListAdapter extends BaseAdapter {

    private Context context;

    /**
     * One entry per list row, built only by setData, so getCount counts rows of three, not gods.
     */
    private List<GodRow> rows = new ArrayList<GodRow>();

    /**
     * The adapter's own copy of the invite states; setData replaces its contents instead of
     * keeping the caller's list.
     */
    private List<GodInviteState> inviteStates = new ArrayList<GodInviteState>();

    /**
     * Passed unchanged to the detail screen on every card click.
     */
    private String source;

    public GodListAdapter(Context context,
                          List<God> gods,
                          List<GodInviteState> inviteStates,
                          String source) {
        this.context = context;
        this.source = source;
        setData(gods, inviteStates);
    }

    /**
     * Both click listeners of a card call this. A null god does nothing; otherwise it reports an
     * event keyed by the god's name and opens the detail screen with that god's current invite
     * status.
     */
    private void openGodDetail(God god) {
        if (god != null) {
            EventLogger.reportEvent("恭请神明_" + god.getName() + "_点击");
            WishGodDetailActivity.launchWithStatus(context, god.getId(), getInviteStatus(god.getId()), source);
        }
    }

    /**
     * Linear scan that returns the status of the first state whose god id matches. It returns 0
     * when nothing matches, the id is empty or there are no states, and binding treats any value
     * above 0 as invited.
     */
    private int getInviteStatus(String godId) {
        int inviteStatus = 0;
        if (!TextUtils.isEmpty(godId) && inviteStates != null) {
            for (GodInviteState inviteState : inviteStates) {
                if (inviteState != null && godId.equals(inviteState.getGodId())) {
                    inviteStatus = inviteState.getGodStatus();
                    break;
                }
            }
        }

        return inviteStatus;
    }

    private void bindRow(RowHolder holder, int position) {
        GodRow row = getItem(position);
        if (holder != null && row != null) {
            // Cycles three backgrounds by row index, so consecutive rows repeat top, middle,
            // bottom; for example, position 4 gives 4 % 3 = 1, the middle background.
            int mod = position % 3;
            if (mod == 0) {
                holder.container.setBackgroundResource(R.drawable.wish_pray_god_item_bg_1_top);
            } else if (mod == 1) {
                holder.container.setBackgroundResource(R.drawable.wish_pray_god_item_bg_1_middle);
            } else {
                holder.container.setBackgroundResource(R.drawable.wish_pray_god_item_bg_1_bottom);
            }

            // Slots of a final partial row are null, and bindGodCard hides those cards.
            bindGodCard(holder.card1, row.firstGod);
            bindGodCard(holder.card2, row.secondGod);
            bindGodCard(holder.card3, row.thirdGod);
        }
    }

    private void bindGodCard(GodCardHolder cardHolder, final God god) {
        if (cardHolder == null) {
            return;
        }
        // Card views are recycled, so an empty slot must hide both halves and drop the listeners
        // left by the god bound before. INVISIBLE keeps the slot's space, so the other cards stay
        // in their columns.
        if (god == null) {
            cardHolder.topView.setVisibility(View.INVISIBLE);
            cardHolder.bottomView.setVisibility(View.INVISIBLE);
            cardHolder.topView.setOnClickListener(null);
            cardHolder.nameText.setOnClickListener(null);
            return;
        }

        cardHolder.topView.setVisibility(View.VISIBLE);
        cardHolder.bottomView.setVisibility(View.VISIBLE);
        // A non-empty icon string is loaded directly; otherwise the image comes from the local
        // file WishResourceManager returns for the god id. The default drawable serves as the
        // error image in both cases and as the fallback if starting the load throws.
        try {
            if (!TextUtils.isEmpty(god.getIcon())) {
                Glide.with(context)
                        .load(god.getIcon())
                        .apply(RequestOptions.errorOf(R.drawable.wish_main_god_default))
                        .into(cardHolder.image);
            } else {
                File file = WishResourceManager.getGodResourceFile(god.getId());
                Glide.with(context)
                        .load(file)
                        .apply(RequestOptions.errorOf(R.drawable.wish_main_god_default))
                        .into(cardHolder.image);
            }
        } catch (Exception e) {
            cardHolder.image.setImageResource(R.drawable.wish_main_god_default);
        }

        // GONE rather than left alone, so a recycled card doesn't keep the label of a previously
        // bound god.
        if (getInviteStatus(god.getId()) > 0) {
            cardHolder.invitedLabel.setVisibility(View.VISIBLE);
        } else {
            cardHolder.invitedLabel.setVisibility(View.GONE);
        }
        cardHolder.signifyText.setText(god.getSignify());
        cardHolder.nameText.setText(god.getName());

        // The upper card area and the name open the same detail screen. Each bind attaches new
        // listeners that capture this god, replacing those from the card's previous binding.
        cardHolder.topView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                openGodDetail(god);
            }
        }));
        cardHolder.nameText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                openGodDetail(god);
            }
        }));
    }

    /**
     * Returns null for a position outside the rows, and bindRow then binds nothing.
     */
    @Override
    public GodRow getItem(int position) {
        if (rows != null && position >= 0 && position < rows.size()) {
            return rows.get(position);
        }
        return null;
    }

    /**
     * A null god list returns at once, leaving rows and states unchanged and not notifying. A null
     * state list keeps the previous states while the rows are rebuilt.
     */
    public void setData(List<God> gods, List<GodInviteState> inviteStates) {
        if (gods == null) {
            return;
        }
        rows.clear();
        GodRow row = null;
        // Fills the first, second and third slot in turn and closes the row after the third; for
        // example, seven gods give rows of 3, 3 and 1, the leftover row being added after the
        // loop. A null entry leaves the open slot empty, so the next god fills it.
        for (God god : gods) {
            if (row == null) {
                row = new GodRow();
            }
            if (row.firstGod == null) {
                row.firstGod = god;
            } else if (row.secondGod == null) {
                row.secondGod = god;
            } else if (row.thirdGod == null) {
                row.thirdGod = god;
                rows.add(row);
                row = null;
            }
        }
        if (row != null) {
            rows.add(row);
        }

        if (inviteStates != null) {
            this.inviteStates.clear();
            this.inviteStates.addAll(inviteStates);
        }

        // Makes the list redraw with the rebuilt rows and states.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows != null ? rows.size() : 0;
    }

    /**
     * The row position serves as id, so ids don't stay stable across setData calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated once, and its card views are looked up into a RowHolder
        // stored as the view's tag. A reused view reads that holder back from its tag, so reused
        // views must come from this adapter.
        RowHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new RowHolder();
            view = View.inflate(context, R.layout.item_wish_pray_god_list, null);
            holder.container = view.findViewById(R.id.wish_pray_god_item_top_container);
            holder.card1.topView = view.findViewById(R.id.wish_pray_god_item_top1);
            holder.card1.bottomView = view.findViewById(R.id.wish_pray_god_item_bottom1);
            holder.card1.image = (MaskableImageView) view.findViewById(R.id.wish_pray_god_item_god_image1);
            holder.card1.image.setColorMaskEnable(true);
            holder.card1.invitedLabel = (TextView) view.findViewById(R.id.wish_pray_god_item_invited1);
            holder.card1.signifyText = (TextView) view.findViewById(R.id.wish_pray_god_item_signify1);
            holder.card1.nameText = (TextView) view.findViewById(R.id.wish_pray_god_item_name1);

            holder.card2.topView = view.findViewById(R.id.wish_pray_god_item_top2);
            holder.card2.bottomView = view.findViewById(R.id.wish_pray_god_item_bottom2);
            holder.card2.image = (MaskableImageView) view.findViewById(R.id.wish_pray_god_item_god_image2);
            holder.card2.image.setColorMaskEnable(true);
            holder.card2.invitedLabel = (TextView) view.findViewById(R.id.wish_pray_god_item_invited2);
            holder.card2.signifyText = (TextView) view.findViewById(R.id.wish_pray_god_item_signify2);
            holder.card2.nameText = (TextView) view.findViewById(R.id.wish_pray_god_item_name2);

            holder.card3.topView = view.findViewById(R.id.wish_pray_god_item_top3);
            holder.card3.bottomView = view.findViewById(R.id.wish_pray_god_item_bottom3);
            holder.card3.image = (MaskableImageView) view.findViewById(R.id.wish_pray_god_item_god_image3);
            holder.card3.image.setColorMaskEnable(true);
            holder.card3.invitedLabel = (TextView) view.findViewById(R.id.wish_pray_god_item_invited3);
            holder.card3.signifyText = (TextView) view.findViewById(R.id.wish_pray_god_item_signify3);
            holder.card3.nameText = (TextView) view.findViewById(R.id.wish_pray_god_item_name3);

            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }
        bindRow(holder, position);
        return view;
    }

    /**
     * One per inflated row view; its three card holders are created with it and filled in getView.
     */
    private class RowHolder {
        View container;
        GodCardHolder card1 = new GodCardHolder();
        GodCardHolder card2 = new GodCardHolder();
        GodCardHolder card3 = new GodCardHolder();
    }

    private class GodCardHolder {
        View topView;
        View bottomView;
        MaskableImageView image;
        TextView invitedLabel;
        TextView signifyText;
        TextView nameText;
    }

    /**
     * Three consecutive gods from the list given to setData; the later slots are null in a final
     * partial row.
     */
    private class GodRow {
        God firstGod;
        God secondGod;
        God thirdGod;
    }


}

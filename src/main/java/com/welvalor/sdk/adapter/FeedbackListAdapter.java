/*
 * Renders feedback records as rows, each with an optional user name, up to four thumbnails, an
 * optional reply and an optional useful/not useful vote. Rows recycle their views through an
 * ItemViewHolder kept as the view tag. bindItem sets every section's visibility in both branches,
 * so a reused row never keeps another record's state. Tapping a thumbnail opens the full-size
 * image list at that index. Tapping a vote sends it to the server and, on success, updates the
 * record in place and redraws. The list is held by reference, so changes its owner makes show
 * after updateFeedbackList or notifyDataSetChanged.
 */
package com.welvalor.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvalor.sdk.R;
import com.welvalor.sdk.activity.ImageShowActivity;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.model.BaseResponse;
import com.welvalor.sdk.model.FeedbackRecord;
import com.welvalor.sdk.widget.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {
    private Context context;
    private List<FeedbackRecord> feedbackList;
    /**
     * The constructor sets this to true; when false, names stay hidden even when present.
     */
    private boolean showUserName;
    /**
     * Starts false, so the vote section stays hidden unless it is switched on.
     */
    private boolean helpEnabled;

    /**
     * Opens the big-image list at a fixed index; each thumbnail gets its own instance holding its
     * slot position.
     */
    private class ImageClickListener implements View.OnClickListener {
        private ArrayList<String> imageUrls;
        private int imageIndex;

        ImageClickListener(ArrayList<String> urls, int index) {
            imageUrls = urls;
            imageIndex = index;
        }

        @Override
        public void onClick(View v) {
            // A record with thumbnails but no big URLs opens nothing.
            if (imageUrls != null && imageUrls.size() > 0) {
                ImageShowActivity.start(context, imageUrls, imageIndex);
            }
        }
    }

    public void setShowUserName(boolean show) {
        showUserName = show;
    }

    public FeedbackListAdapter(Context context, List<FeedbackRecord> feedbackList) {
        this.context = context;
        this.feedbackList = feedbackList;
        this.showUserName = true;
    }

    @Override
    public FeedbackRecord getItem(int pos) {
        // Out-of-range positions return null instead of throwing, and bindItem then leaves the row
        // unbound.
        if (feedbackList != null && pos >= 0 && pos < feedbackList.size()) {
            return feedbackList.get(pos);
        } else {
            return null;
        }
    }

    /**
     * A null argument keeps the current list but still triggers a redraw.
     */
    public void updateFeedbackList(List<FeedbackRecord> feedbacks) {
        if (feedbacks != null) {
            feedbackList = feedbacks;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a record when the list changes.
        return position;
    }

    public void setHelpEnabled(boolean enable) {
        helpEnabled = enable;
    }

    @Override
    public int getCount() {
        return feedbackList == null ? 0 : feedbackList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder tag;
        // A new row looks up each child view once and caches it in the holder; a recycled row
        // reuses the holder from its tag.
        if (null == convertView) {
            tag = new ItemViewHolder();
            convertView = View.inflate(context, R.layout.feedback_list_item_layout, null);
            tag.userNameView = (TextView) convertView.findViewById(R.id.feedback_item_user_name_text_view);
            tag.publishTimeView = (TextView) convertView.findViewById(R.id.feedback_item_publish_time_text_view);
            tag.contentView = (TextView) convertView.findViewById(R.id.feedback_item_feedback_content_text_view);
            tag.picturesLayout = convertView.findViewById(R.id.feedback_item_feedback_pictures_layout);
            tag.picture1 = (NetworkImageView) convertView.findViewById(R.id.feedback_item_feedback_picture_1);
            tag.picture2 = (NetworkImageView) convertView.findViewById(R.id.feedback_item_feedback_picture_2);
            tag.picture3 = (NetworkImageView) convertView.findViewById(R.id.feedback_item_feedback_picture_3);
            tag.picture4 = (NetworkImageView) convertView.findViewById(R.id.feedback_item_feedback_picture_4);
            tag.replyLayout = convertView.findViewById(R.id.feedback_item_feedback_reply_layout);
            tag.replyNameView = (TextView) convertView.findViewById(R.id.feedback_item_reply_name_text_view);
            tag.replyTimeView = (TextView) convertView.findViewById(R.id.feedback_item_reply_time_text_view);
            tag.replyContentView = (TextView) convertView.findViewById(R.id.feedback_item_reply_content_text_view);
            tag.helpLayout = convertView.findViewById(R.id.feedback_item_help_layout);
            tag.helpCommitLayout = convertView.findViewById(R.id.feedback_item_help_commit_layout);
            tag.helpSuccessLayout = convertView.findViewById(R.id.feedback_item_help_success_layout);
            tag.usefulView = convertView.findViewById(R.id.feedback_item_help_useful_view);
            tag.noUsefulView = convertView.findViewById(R.id.feedback_item_help_nouseful_view);
            convertView.setTag(tag);
        } else {
            tag = (ItemViewHolder) convertView.getTag();
        }
        bindItem(tag, getItem(position));
        return convertView;
    }

    private void bindItem(ItemViewHolder tag, final FeedbackRecord item) {
        if (tag == null || item == null) {
            return;
        }
        // The name is shown only when it is non-empty and showUserName is on.
        if (!TextUtils.isEmpty(item.getUsername()) && showUserName) {
            tag.userNameView.setText(item.getUsername());
            tag.userNameView.setVisibility(View.VISIBLE);
        } else {
            tag.userNameView.setVisibility(View.GONE);
        }
        tag.publishTimeView.setText(item.getCreateTime());
        tag.contentView.setText(item.getContent());

        final ArrayList<String> smallUrls = item.getSmallUrls();
        final ArrayList<String> bigUrls = item.getBigUrls();
        // Thumbnails are driven by the small URLs; the big URLs serve only as click targets.
        if (smallUrls != null && smallUrls.size() > 0) {
            tag.picturesLayout.setVisibility(View.VISIBLE);
            bindPictures(tag, smallUrls, bigUrls);
        } else {
            tag.picturesLayout.setVisibility(View.GONE);
        }

        // The reply section appears only when reply text is present, and the replier and reply
        // time are shown with it.
        if (!TextUtils.isEmpty(item.getReply())) {
            tag.replyLayout.setVisibility(View.VISIBLE);
            tag.replyNameView.setText(item.getReplier());
            tag.replyTimeView.setText(item.getReplyTime());
            tag.replyContentView.setText(item.getReply());
        } else {
            tag.replyLayout.setVisibility(View.GONE);
        }

        // The vote section needs a resolved record and helpEnabled.
        if (item.isResolved() && helpEnabled) {
            tag.helpLayout.setVisibility(View.VISIBLE);
            // Only status 2 still accepts a useful / not useful vote
            if (item.getStatus() == 2) {
                tag.helpCommitLayout.setVisibility(View.VISIBLE);
                tag.helpSuccessLayout.setVisibility(View.GONE);
                // Listeners are set again on each bind because the row may have been recycled from
                // another record; each one captures this row's item.
                tag.usefulView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitHelpVote(item, 1);
                    }
                });
                tag.noUsefulView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitHelpVote(item, 0);
                    }
                });
            } else {
                // Any other status shows the success layout. A record lands here after a
                // successful vote sets its status to 1 or 0.
                tag.helpCommitLayout.setVisibility(View.GONE);
                tag.helpSuccessLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tag.helpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All four slots are first made invisible and given click listeners, then the first four URLs
     * at most fill them in order. For example, three small URLs show pictures 1 to 3 and leave
     * picture 4 invisible but still taking space, and a fifth URL is ignored.
     */
    private void bindPictures(ItemViewHolder tag, ArrayList<String> smallUrls, ArrayList<String> bigUrls) {
        if (tag == null || smallUrls == null || smallUrls.size() <= 0) {
            return;
        }
        tag.picture1.setVisibility(View.INVISIBLE);
        tag.picture2.setVisibility(View.INVISIBLE);
        tag.picture3.setVisibility(View.INVISIBLE);
        tag.picture4.setVisibility(View.INVISIBLE);
        // Each listener carries its slot index into bigUrls, so thumbnail n opens big image n; the
        // two lists are expected to be in the same order.
        tag.picture1.setOnClickListener(new ImageClickListener(bigUrls, 0));
        tag.picture2.setOnClickListener(new ImageClickListener(bigUrls, 1));
        tag.picture3.setOnClickListener(new ImageClickListener(bigUrls, 2));
        tag.picture4.setOnClickListener(new ImageClickListener(bigUrls, 3));

        for (int i = 0; i < smallUrls.size(); i++) {
            if (i >= 4) {
                break;
            }
            NetworkImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = tag.picture1;
                    tag.picture1.setVisibility(View.VISIBLE);
                    tag.picture1.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    break;
                case 1:
                    imageView = tag.picture2;
                    tag.picture2.setVisibility(View.VISIBLE);
                    tag.picture2.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    break;
                case 2:
                    imageView = tag.picture3;
                    tag.picture3.setVisibility(View.VISIBLE);
                    tag.picture3.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    break;
                case 3:
                    imageView = tag.picture4;
                    tag.picture4.setVisibility(View.VISIBLE);
                    tag.picture4.setDefaultImageResId(R.drawable.feedback_empty_default_image);
                    break;
            }
            if (imageView != null) {
                imageView.setImageUrl(smallUrls.get(i));
            }
        }
    }

    /**
     * Sends 1 for useful or 0 for not useful, only for records still at status 2. The status check
     * also blocks a second vote once a successful one has changed the status.
     */
    private void submitHelpVote(final FeedbackRecord item, final int value) {
        if (item != null && item.getStatus() == 2) {
            FeedbackRequests.updateProblemStatus(context, 24577L, item.getRecordId(), value, new Reporter() {
                @Override
                public void report(long flag, String response) {
                    if (24577L == flag) {
                        BaseResponse r = BaseResponse.fromString(response);
                        if (r == null || !r.isSuccess()) {
                            // A response that does not parse, or that reports failure, shows a
                            // failure toast and leaves the record unchanged.
                            Toast.makeText(context, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Writing the vote value into the status moves the record out of
                            // status 2, so the redraw swaps the buttons for the success layout.
                            item.setStatus(value);
                            item.setHelp(true);
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void reportError(long flag, Throwable error) {
                    if (24577L == flag) {
                        // Request errors show the same failure toast.
                        Toast.makeText(context, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Holds a row's child views so that rebinding avoids repeated findViewById calls.
     */
    private class ItemViewHolder {
        TextView userNameView;
        TextView publishTimeView;
        TextView contentView;
        View picturesLayout;
        NetworkImageView picture1;
        NetworkImageView picture2;
        NetworkImageView picture3;
        NetworkImageView picture4;
        View replyLayout;
        TextView replyNameView;
        TextView replyTimeView;
        TextView replyContentView;
        View helpLayout;
        View helpCommitLayout;
        View helpSuccessLayout;
        View usefulView;
        View noUsefulView;
    }
}

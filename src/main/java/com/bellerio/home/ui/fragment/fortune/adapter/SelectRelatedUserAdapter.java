/*
 * Shows related users in a selectable list: each row displays a name, a birthday with the zodiac,
 * and a highlight for the user whose relatedId matches the current selection. removeUser deletes a
 * user from the adapter's data and, when that user was selected, moves the selection to the next
 * user in line and saves that choice to storage that depends on whether someone is logged in. The
 * selected id is held only by this adapter; it comes from the constructor and is changed only by
 * removeUser.
 */
package com.bellerio.home.ui.fragment.fortune.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.CacheHelper;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.preferences.FortunePrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

public class SelectRelatedUserAdapter extends BaseQuickAdapter<UserInformation, BaseViewHolder> {
    private int selectedRelatedId;

    public SelectRelatedUserAdapter(int layoutResId, @Nullable List<UserInformation> data, int selectedRelatedId) {
        super(layoutResId, data);
        this.selectedRelatedId = selectedRelatedId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInformation userInformation) {
        TextView nameView = (TextView) baseViewHolder.getView(R.id.tv_user_name);
        View rootView = baseViewHolder.getView(R.id.cl_root);
        TextView birthdayView = (TextView) baseViewHolder.getView(R.id.birthdayTv);
        if (userInformation != null) {
            nameView.setText(userInformation.getName());
            // Only the row whose relatedId equals the selected id gets the selected background;
            // every other row gets the normal background.
            if (this.selectedRelatedId == userInformation.getRelatedId()) {
                rootView.setBackgroundResource(R.drawable.bg_fortune_owner_selected);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_fortune_content);
            }
            birthdayView.setText(userInformation.getFormatBirthday() + "    " + userInformation.getChineseZodiac());
        }
        baseViewHolder.addOnClickListener(R.id.iv_edit_info);
    }

    /**
     * Returns true when stored related-user state was saved or cleared, and false otherwise,
     * including when the list is empty.
     */
    public boolean removeUser(int relatedId) {
        boolean stateSaved = false;
        if (ListUtils.safeSize(this.mData) > 0) {
            // When the loop ends, index holds the removed user's old position, or the original
            // size if no id matched.
            int index = 0;
            Iterator it = this.mData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((UserInformation) it.next()).getRelatedId() == relatedId) {
                    it.remove();
                    break;
                } else {
                    index++;
                }
            }
            // The user now at the removed index, the one that followed it, becomes the fallback,
            // wrapping to the first user when the last one was removed. Example: for [a,b,c],
            // removing c (index 2) leaves [a,b] and picks a, while removing b (index 1) picks c.
            UserInformation fallbackUser = index < ListUtils.safeSize(this.mData) ? ListUtils.safeGet(this.mData, index) : ListUtils.safeGet(this.mData, 0);
            // If the removed user was not the selected one, or no users remain, only logged-out
            // state is updated: when no users remain it is cleared along with its cache.
            if (this.selectedRelatedId != relatedId || fallbackUser == null) {
                if (fallbackUser == null && !CalendarUserCenterHelper.isLoggedIn(this.mContext)) {
                    if (fallbackUser != null) {
                        UserInformationStore.saveNotLoginRelatedUser(this.mContext, fallbackUser);
                    } else {
                        UserInformationStore.clearNotLoginRelatedUser(this.mContext);
                        CacheHelper.removeCache("cache_not_login_key_related_info");
                    }
                    stateSaved = true;
                }
            } else {
                // The selection moves to the fallback user before it is saved.
                this.selectedRelatedId = fallbackUser.getRelatedId();
                if (CalendarUserCenterHelper.isLoggedIn(this.mContext)) {
                    // When logged in, a fallback relatedId of 0 only sets the FortunePrefs flag to
                    // 0 without saving a user; any other id is saved and the flag is set to 1.
                    if (this.selectedRelatedId == 0) {
                        FortunePrefs.INSTANCE.setShowFortuneOrRelated(0);
                    } else {
                        UserInformationStore.saveRelatedUser(this.mContext, fallbackUser);
                        FortunePrefs.INSTANCE.setShowFortuneOrRelated(1);
                    }
                } else {
                    UserInformationStore.saveNotLoginRelatedUser(this.mContext, fallbackUser);
                }
                stateSaved = true;
            }
            // The whole list is refreshed, because the removed row's position is not passed on to
            // a narrower notify call.
            notifyDataSetChanged();
            return stateSaved;
        }
        return false;
    }
}

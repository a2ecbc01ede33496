/*
 * Shows one fortune curve page's money, health, work and love analysis texts, and covers them with
 * a mask when the page is locked. bind fills the texts from a FortuneWeekIndex and then calls
 * canAccess to decide whether the mask shows. canAccess combines the page date and the curve type
 * given at construction with the unlocked-date lists from FortuneDataManager, the lock switch and
 * the VIP state from UserInformationStore.
 */
package com.bellerio.home.ui.fragment.fortune.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment;
import com.bellerio.home.ui.fragment.fortune.comparator.FortunePagerComparator;
import com.bellerio.http.entity.tab.fortune.FortuneWeekIndex;
import com.bellerio.http.entity.tab.fortune.SubIndex;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.List;

public class CurveFortuneViewHolder extends RecyclerView.ViewHolder {
    private TextView moneyView;
    private TextView healthView;
    private TextView workView;
    private TextView loveView;
    private ImageView maskView;
    /**
     * A null or empty page date means no lock applies, and canAccess returns true at once.
     */
    private FortunePagerFragment.FortuneDate pageDate;
    /**
     * Selects which comparator method and which unlocked list canAccess uses (0, 1 or 2); any
     * other value counts as unlocked.
     */
    private int curveType;

    public CurveFortuneViewHolder(View itemView, int curveType, String pageSource, FortunePagerFragment.FortuneDate pageDate) {
        super(itemView);
        this.curveType = curveType;
        this.pageDate = pageDate;
        moneyView = itemView.findViewById(R.id.tv_money);
        healthView = itemView.findViewById(R.id.tv_health);
        workView = itemView.findViewById(R.id.tv_work);
        loveView = itemView.findViewById(R.id.tv_love);
        maskView = itemView.findViewById(R.id.iv_mask);
    }

    /**
     * Data that is not a FortuneWeekIndex is ignored, so a recycled holder keeps its earlier texts
     * and mask state. Any exception during binding is swallowed.
     */
    public void bind(Object data){

        try {
            if (data instanceof FortuneWeekIndex) {
                FortuneWeekIndex index = (FortuneWeekIndex) data;
                bindIndexTexts(index);
                if(canAccess()){//已解锁，或者无锁可看
                    maskView.setVisibility(View.GONE);
                }else {
                    // Setting a click listener makes the mask clickable, so taps on it are
                    // consumed instead of reaching the texts beneath it.
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }));
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Each sub-index is optional. A null one leaves its TextView unchanged, which on a recycled
     * holder may still show text from an earlier bind.
     */
    private void bindIndexTexts(FortuneWeekIndex index) {
        SubIndex money = index.getMoney();
        if (money != null) {
            moneyView.setText(money.getAnalysis());
        }
        SubIndex health = index.getHealth();
        if (health != null) {
            healthView.setText(health.getAnalysis());
        }
        SubIndex work = index.getWork();
        if (work != null) {
            workView.setText(work.getAnalysis());
        }
        SubIndex love = index.getLove();
        if (love != null) {
            loveView.setText(love.getAnalysis());
        }
    }

    /**
     * A page counts as unlocked when the comparator result for pageDate is zero or less, or when
     * its date key is in the matching unlocked list. For example, with curveType 2, compareMonth
     * returning 1 and getYearMonth() missing from the list, the result is false only if the lock
     * switch is on and the user has no VIP.
     */
    public boolean canAccess(){
        if(pageDate == null || pageDate.isEmpty()){
            return true;
        }

        boolean unlocked = false;
        if(curveType == 0){
            List<String> unlockedDates = FortuneDataManager.getUnlockedWeeks();
            unlocked = FortunePagerComparator.INSTANCE.compareDay(pageDate) <= 0 || (unlockedDates != null && unlockedDates.contains(pageDate.toFullDateString()));
        }else if(curveType == 1){
            List<String> unlockedDates = FortuneDataManager.getUnlockedMonths();
            unlocked = FortunePagerComparator.INSTANCE.compareWeek(pageDate) <= 0 || (unlockedDates != null && unlockedDates.contains(pageDate.getYearWeek()) );
        }else if(curveType == 2){
            List<String> unlockedDates = FortuneDataManager.getUnlockedDays();
            unlocked = FortunePagerComparator.INSTANCE.compareMonth(pageDate) <= 0 || (unlockedDates != null && unlockedDates.contains(pageDate.getYearMonth()) );
        }else{
            unlocked = true;
        }

        if(!FortuneDataManager.isLockSwitchOn() || UserInformationStore.hasVip() || unlocked ){
            return true;
        }

        return false;
    }
}

/*
 * Section-list entry for free tools: header rows carry a header string and a divider flag, while
 * item rows wrap one FreeToolItem.
 */
package com.bellerio.bean;

import com.bellerio.app.adapter.CalendarSectionEntity;
import com.bellerio.http.entity.freeTools.FreeToolItem;

public class FreeToolSectionBean extends CalendarSectionEntity<FreeToolItem> {
    private boolean isShowDivider;

    public FreeToolSectionBean(boolean isHeader, String header, boolean isShowDivider) {
        super(isHeader, header);
        this.isShowDivider = isShowDivider;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    /**
     * Item rows leave isShowDivider at its default of false.
     */
    public FreeToolSectionBean(FreeToolItem freeToolItem) {
        super(freeToolItem);
    }
}

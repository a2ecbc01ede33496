package com.bellerio.home.calendar.view;

import android.util.Pair;

import com.bellerio.home.base.IBaseView;
import com.bellerio.http.entity.tab.CalendarTabEntity;

import java.util.List;

/**
 * View side of the calendar tab: receives the tab entity with its ordered card list, and is told
 * when the sign status has been refreshed.
 */
public interface ICalendarTabView extends IBaseView<Pair<CalendarTabEntity, List<?>>> {

    /**
     * Takes no arguments: the refreshed sign status is not passed along with the call.
     */
    void handleSignStatus();
}

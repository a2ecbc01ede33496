package com.bellerio.weather;

import android.util.Pair;

import com.bellerio.http.entity.weather.WeatherDetailEntity;

import java.util.List;

/**
 * Receives the results of WeatherPresenter: the weather detail with the display items built from
 * it, or a failure.
 */
public interface IWeatherView {

    /**
     * The element type is written as "? extends Object" so that Java views can take a List<?>
     * and Kotlin views a List<Any> or List<Any?>.
     */
    void onFetchSuccess(Pair<WeatherDetailEntity, List<? extends Object>> pair);

    /**
     * The failure carries no cause, so a view can only show a general failed state.
     */
    void onFetchFailed();
}

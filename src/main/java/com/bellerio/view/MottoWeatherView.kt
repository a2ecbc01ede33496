/*
 * Shows the current weather for the user's stored city in a compact row, or a placeholder row when
 * no city is stored. The constructor inflates the layout, caches its child views and creates a
 * WeatherPresenter that reports back through the IWeatherView callbacks. Both fetch callbacks
 * rebind from stored data rather than from their argument, and bindWeatherData decides which of
 * the two rows is visible. Taps on either row are reported to statistics and then routed by view
 * id to city selection or to the weather tab.
 */
package com.bellerio.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.activity.ChooseCityActivity
import com.bellerio.bean.CommonCity
import com.bellerio.data.UserLocationStore
import com.bellerio.home.weather.view.WeatherTabFragment
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.weather.IWeatherView
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.presenter.WeatherPresenter
import com.rj.util.statistic.StatisticHelper

open class MottoWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IWeatherView {

    /**
     * Holds the constructor's context, assigned in init, and is used to look up the empty-data
     * string.
     */
    private var context: Context? = null;//用于显示的时候
    private var presenter: WeatherPresenter;

    private var currentCity: CommonCity? = null;
    private var requestProcessing = false;

    private val weatherLayout: LinearLayout;
    private val noDataLayout: LinearLayout;

    private val weatherIcon: ImageView;
    private val weatherTv: TextView;
    private val temperatureTv: TextView;

    /**
     * Built once and shared by both rows; it passes this view and the tapped child to handleClick
     * in the companion.
     */
    private val clickListener: OnClickListener = OnClickListener { view -> handleClick(this, view) }

    init {
        // Inflation attaches the layout's children to this LinearLayout, so it has to run before
        // the findViewById calls below.
        inflate(context, R.layout.view_weather_motto, this);

        this.weatherLayout = findViewById(R.id.ll_weather);
        this.noDataLayout = findViewById(R.id.ll_no_data);

        this.weatherIcon = findViewById(R.id.iv_weather_icon);
        this.weatherTv = findViewById(R.id.tv_weather);
        this.temperatureTv = findViewById(R.id.tv_temperature);

        this.presenter = WeatherPresenter(this);

        this.context = context;
        this.weatherLayout.setOnClickListener(clickListener)
        this.noDataLayout.setOnClickListener(clickListener)
    }

    private fun bindView() {
        bindWeatherData();
    }

    /**
     * Open so subclasses can change the binding; each call re-reads the city from
     * UserLocationStore and toggles the two rows so that exactly one is visible.
     */
    open fun bindWeatherData() {

        val city = UserLocationStore.getCurrentCity(getContext());
        currentCity = city;
        if(city == null) {
            weatherLayout.visibility = GONE;
            noDataLayout.visibility = VISIBLE;
        } else {
            weatherLayout.visibility = VISIBLE;
            noDataLayout.visibility = GONE;

            // 填充，更新数据
            val weatherNow =
                WeatherIconHelper.getWeatherInfo(city)?.now;
            if(weatherNow != null) {
                val iconRes = WeatherIconHelper.getWeatherIconId(
                    weatherNow.weatherIcon, 1
                );
                weatherIcon.setImageResource(iconRes);
                weatherTv.text = weatherNow.weather;
                // The temperature is shown as the number followed by a degree sign, so 23 becomes
                // "23°".
                temperatureTv.text = weatherNow.temp.toString() + "°" ;
            } else {
                weatherIcon.setImageResource(R.drawable.calendar_weather_list_icon_null);
                weatherTv.text = context?.getString(R.string.data_empty);
            }
        }
    }

    /**
     * The fetched result is not used; the view redraws from the stored city and the weather info
     * looked up for it.
     */
    override fun onFetchSuccess(result: Pair<WeatherDetailEntity?, List<*>?>?) {
        requestProcessing = false;
        bindView();
    }

    override fun onFetchFailed() {
        requestProcessing = false;
        bindView();
    }

    companion object {
        private fun handleClick(weatherView: MottoWeatherView, view: View) {
            // The event is reported on every click, before the id is checked, including ids that
            // match neither branch.
            StatisticHelper.reportEvent("每日一言-天气-点击")
            when (view.id) {
                R.id.ll_no_data -> {
                    ChooseCityActivity.open(weatherView.getContext())
                }
                R.id.ll_weather -> {
                    WeatherTabFragment.Factory.start(weatherView.getContext(), "upper");
                }
                else -> {
                }
            }
        }
    }
}

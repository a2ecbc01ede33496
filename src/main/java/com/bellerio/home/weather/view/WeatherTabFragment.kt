package com.bellerio.home.weather.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bellerio.activity.ChooseCityActivity
import com.bellerio.activity.TabShellActivity
import com.bellerio.databinding.FragmentWeatherTabBinding
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.weather.activity.WeatherCityManageActivity
import com.bellerio.weather.model.WeatherCityManageViewModel

/**
 * 天气 tab (indicator 10): one WeatherDetailFragment page per managed city. The city list is
 * loaded from the server when the view is created and again when the tab becomes visible; an
 * empty list shows the "choose a city" view, a failed load the network error view.
 */
class WeatherTabFragment : BaseTabFragment() {

    private lateinit var viewBinding: FragmentWeatherTabBinding
    private lateinit var viewModel: WeatherCityManageViewModel
    private lateinit var pagerAdapter: WeatherTabAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentWeatherTabBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewInflated(rootView: View?) {
        // A second call returns early, so the adapter, listeners and observer are set only once.
        if (::pagerAdapter.isInitialized) {
            return
        }
        pagerAdapter = WeatherTabAdapter(this)
        viewBinding.viewPager.adapter = pagerAdapter
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showCityName(position)
            }
        })

        val titleBar = viewBinding.includeTitleBar
        // The back button is shown only when the host asked for it (TabShellActivity).
        titleBar.titleBack.visibility =
            if (arguments?.getBoolean(ARG_SHOW_BACK, false) == true) View.VISIBLE else View.GONE
        titleBar.titleBack.setOnClickListener(LimitClickWrapper { activity?.onBackPressed() })
        titleBar.ivAddCity.setOnClickListener(LimitClickWrapper {
            startActivity(Intent(it.context, WeatherCityManageActivity::class.java))
        })
        viewBinding.includeEmpty.tvSelect.setOnClickListener(LimitClickWrapper {
            // Passes the cities currently paged, so the chooser gets the followed list.
            ChooseCityActivity.launchWithCities(it.context, pagerAdapter.getData())
        })
        viewBinding.includeNetworkError.emptyDataRetryButton.setOnClickListener(LimitClickWrapper {
            loadCities()
        })

        viewModel = ViewModelProvider(this).get(WeatherCityManageViewModel::class.java)
        // Observed with this fragment's lifecycle, so results arriving after it is destroyed are
        // not delivered.
        viewModel.mCityManageData.observe(this) { entity -> showCities(entity) }
        // This is the first load. onSupportVisible skips the first show so this request is not
        // repeated.
        loadCities()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // A city added or removed on the management screen shows up when the tab returns.
        if (::viewModel.isInitialized && !isFirstShow) {
            loadCities()
        }
    }

    private fun loadCities() {
        // Stays visible until showCities runs, on success or on failure.
        viewBinding.includeTitleBar.llLoading.visibility = View.VISIBLE
        viewModel.fetchCityManageList()
    }

    private fun showCities(entity: WeatherCityMgrEntity?) {
        viewBinding.includeTitleBar.llLoading.visibility = View.GONE
        val cities = entity?.cities?.items
        // dataState 0 marks a failed load; the pages already shown stay.
        if (entity == null || entity.dataState == 0) {
            // The error view appears only when the pager has nothing to show.
            if (pagerAdapter.itemCount == 0) {
                showState(network = true)
            }
            return
        }
        // A missing list becomes an empty one, which shows the "choose a city" view.
        pagerAdapter.addNewData(cities?.toMutableList() ?: mutableListOf())
        showState(empty = pagerAdapter.itemCount == 0)
        // The title follows the current item after the data is replaced.
        showCityName(viewBinding.viewPager.currentItem)
    }

    private fun showState(empty: Boolean = false, network: Boolean = false) {
        viewBinding.includeEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
        viewBinding.includeNetworkError.root.visibility = if (network) View.VISIBLE else View.GONE
        // The pager is hidden while either state view shows.
        viewBinding.viewPager.visibility = if (empty || network) View.GONE else View.VISIBLE
    }

    private fun showCityName(position: Int) {
        // An empty pager or a -1 position clears the title instead of indexing out of range.
        if (position < 0 || position >= pagerAdapter.itemCount) {
            viewBinding.includeTitleBar.tvTitleCity.text = ""
            return
        }
        viewBinding.includeTitleBar.tvTitleCity.text = pagerAdapter.getItem(position).cityName
    }

    companion object Factory {

        @JvmStatic
        fun newInstance(): WeatherTabFragment = WeatherTabFragment()

        /**
         * Opens the weather tab: on the home screen when it holds the tab, else in TabShellActivity.
         */
        @JvmStatic
        fun start(context: Context?, sourceFrom: String?) {
            TabShellActivity.openWeatherTab(context, sourceFrom)
        }
    }
}

/*
 * Builds a 15-day forecast in memory, starts WeatherTrendActivity with it in the intent, and
 * checks the texts shown. It also checks the list/trend toggle and the back button. collect walks
 * the view tree for shown TextViews. corner draws a view into a bitmap, so the checked toggle's
 * look can be compared by pixel colour. NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.bellerio.weather.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellerio.home.ScreenTaps;
import com.bellerio.http.entity.weather.WeatherDetailEntity;
import com.bellerio.weather.model.DailyWeatherModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The 15-day page shows one day per row of the forecast it is opened with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTrendActivityTest {

    @Test
    public void showsFifteenDays() {
        List<WeatherDetailEntity.DailyWeather> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Day i gets the range (i−4)~(i+6)°. Day 0 is -4~6° and day 14 is 10~20°, so all 15 ranges
        // differ, and only day 0 is 晴.
        for (int i = 0; i < 15; i++) {
            days.add(new WeatherDetailEntity.DailyWeather(format.format(day.getTime()), i == 0 ? "晴" : "多云",
                    "0", "1", "6", "-4", (i - 4) + "~" + (i + 6) + "°", "北风", "2级"));
            // Dates start today and step one day, which lets the page label the first three 今天, 明天
            // and 后天.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // the intent WeatherTrendActivity.start builds from the current city's weather
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherTrendActivity.class)
                .putExtra("daily_weather_model", new DailyWeatherModel(new ArrayList<>(days)));
        WeatherTrendActivity activity = Robolectric.buildActivity(WeatherTrendActivity.class, intent).setup().get();

        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(com.bellerio.R.id.vw_weather_trend), texts);
        // Each day's range is unique, so 15 distinct texts ending in ° means one row per day.
        assertEquals(15, texts.stream().filter(t -> t.endsWith("°")).distinct().count());
        assertTrue(texts.toString(), texts.containsAll(List.of("今天", "明天", "后天", "晴", "-4~6°", "10~20°", "列表", "趋势")));
        // a tap on 趋势 moves the checked mark there from 列表
        RadioButton list = activity.findViewById(com.bellerio.R.id.rb_daily_weather_style_list);
        RadioButton trend = activity.findViewById(com.bellerio.R.id.rb_daily_weather_style_trend);
        // Taken while 列表 is checked. After the tap, 趋势 must draw this same colour and 列表 a
        // different one.
        int marked = corner(list);
        ScreenTaps.tap(trend);
        assertTrue(trend.isChecked());
        assertEquals(marked, corner(trend));
        assertNotEquals(marked, corner(list));
        activity.findViewById(com.bellerio.R.id.title_back).performClick();
        // isFinishing is true only if the back button called finish.
        assertTrue(activity.isFinishing());
    }

    /** The colour the radio draws at its top-left corner, where its checked backing shows. */
    private static int corner(View v) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(drawn));
        // Pixel (1,1) sits just inside the top-left corner.
        return drawn.getPixel(1, 1);
    }

    /**
     * Same depth-first walk of shown TextViews as in the city management test.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

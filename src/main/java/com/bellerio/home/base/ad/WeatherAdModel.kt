package com.bellerio.home.base.ad

import com.bellerio.home.base.model.MobInfoAdModel

/**
 * Ad card of the weather detail list; the list picks the big-image binder for an empty adId and
 * the image-text binder otherwise.
 */
class WeatherAdModel : MobInfoAdModel()

package com.bellerio.eventbus

/**
 * Posted when a city of the city list is picked, with its position in the list.
 */
class EventWeatherSwitchCity(val position: Int)

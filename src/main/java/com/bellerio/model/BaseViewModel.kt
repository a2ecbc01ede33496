package com.bellerio.model

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models (motto, weather), which the screens get from ViewModelProvider.
 */
abstract class BaseViewModel : ViewModel()

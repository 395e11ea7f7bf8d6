package com.sellarel.jlimomapprototype.fragment

import androidx.lifecycle.ViewModel

/** State of the shuttle page; the page itself keeps all of it for now. */
class ShuttleViewModel : ViewModel()

package com.skydoves.balloon

/** The code's name for Balloon's OnBalloonClickListener. */
typealias h_2 = OnBalloonClickListener

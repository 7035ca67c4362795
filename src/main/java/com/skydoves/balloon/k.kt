package com.skydoves.balloon

/** The code's name for Balloon's OnBalloonDismissListener. */
typealias k = OnBalloonDismissListener

package com.cyrara.app.utils

import android.text.style.BulletSpan

/** The bullet for lists below API 28, where BulletSpan takes no colour or radius: the same 30px gap. */
class CustomBulletSpan : BulletSpan(30)

package com.cyrara.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.view.handlers.ConfirmClickHandler
import app.view.handlers.DualActionClickHandler
import org.threeten.bp.format.DateTimeFormatter

// The plain-call forms of the ViewUtils helpers, as the screens call them.

/** Dates the API takes and gives: 2022-07-16. */
val dateFormatterForApi: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

fun getApiDateFormatter(): DateTimeFormatter = dateFormatterForApi

fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun dpToPx(dp: Float, resources: Resources): Int = ViewUtils.dpToPx(dp, resources)

fun setViewsVisibility(views: List<View?>, visibility: Int) = ViewUtils.setVisibility(views, visibility)

fun setVisibilityOf(views: List<View?>, visibility: Int) = ViewUtils.setVisibility(views, visibility)

fun setViewsEnabled(views: List<View?>, enabled: Boolean) = ViewUtils.setViewsEnabled(views, enabled)

fun setViewEnabled(view: View, enabled: Boolean) = ViewUtils.setButtonEnabled(view, enabled)

fun hideView(view: View) = ViewUtils.hide(view)

fun makeGone(view: View) = ViewUtils.hide(view)

fun makeVisible(view: View) = ViewUtils.show(view)

fun setDrawable(view: AppCompatTextView, drawable: Drawable?) {
    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun setStatusBarColor(activity: Activity, colorRes: Int) = ViewUtils.setStatusBarColor(activity, colorRes)

fun applyWindowInsets(view: View, activity: Activity) = ViewUtils.applyWindowInsets(view, activity)

fun applySystemInsets(view: View, activity: Activity) = ViewUtils.applyWindowInsets(view, activity)

fun setupWithActivity(view: View, activity: Activity) = ViewUtils.applyWindowInsets(view, activity)

fun setupWindowInsets(view: View, activity: Activity) = ViewUtils.applyWindowInsets(view, activity)

fun setupDrawableForConstraintLayout(view: View, activity: Activity) = ViewUtils.applyWindowInsets(view, activity)

fun adjustForKeyboard(view: View, activity: Activity) = ViewUtils.setupUI(view, activity)

// The currency code shown next to prices

fun setCurrency(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun setCurrencyText(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun setCurrencySymbol(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun setCurrencyLabels(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun applyCurrencySymbol(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun bindCurrency(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun bindCountryCodes(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun setupPaymentLogos(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

fun loadCarrierLogos(currency: String, views: List<TextView?>) = ViewUtils.setCurrency(currency, views)

// Selections

fun <T> addIfAbsent(item: T, list: MutableCollection<T>) = ViewUtils.addItem(item, list)

fun <T> addUrl(item: T, list: MutableCollection<T>) = ViewUtils.addItem(item, list)

fun <T> addIfNotNull(item: T?, list: MutableCollection<T>) {
    if (item != null) ViewUtils.addItem(item, list)
}

fun <T> toggle(item: T, list: MutableCollection<T>) = ViewUtils.addOrRemoveCollection(item, list)

fun <T> notifyObserver(liveData: MutableLiveData<T>) = ViewUtils.notifyObserver(liveData)

// Navigation

fun popBackStackOrFinish(navController: NavController, activity: Activity) = ViewUtils.navigateBack(navController, activity)

fun navigateToHome(navController: NavController, activity: Activity) = ViewUtils.navigateToHome(navController, activity)

fun handleSupportNavigateUp(navController: NavController, activity: Activity) = ViewUtils.navigateUp(navController, activity)

// Dialogs

fun showInfoDialog(context: Context, title: String?, message: String?, positive: String?, handler: ConfirmClickHandler?) =
    ViewUtils.showDialog(context, title, message, positive, handler)

fun showAlertDialog(context: Context, title: String?, message: String?, handler: ConfirmClickHandler?) =
    ViewUtils.showDialog(context, title, message, context.getString(android.R.string.ok), handler)

fun showConfirmationDialog(
    context: Context,
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    handler: DualActionClickHandler
) = ViewUtils.showConfirmationDialog(context, title, message, positive, negative, handler)

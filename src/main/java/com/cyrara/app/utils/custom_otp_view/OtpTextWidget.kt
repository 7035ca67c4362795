/*
 * Builds an OTP entry from one input field with a row of digit boxes layered over it in a
 * FrameLayout. The init block reads the length, box size and margins from XML attributes. It adds
 * the OtpEditText, then a LinearLayout holding one OtpTextWidget2 per digit, and hooks an
 * OtpTextWatcher to the field. Text only enters through the field; the watcher mirrors it with
 * fillBoxes and setActiveBox and forwards events to the callback from setCallback.
 */
package com.cyrara.app.utils.custom_otp_view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import otpview.OtpEditText
import otpview.OtpInputFilter
import app.widget.otp.OtpTextWidget2
import com.cyrara.app.R
import java.util.ArrayList

/**
 * Otp digit boxes
 * Divided into custom classes: [OtpTextWidget2] (single box) and [OtpEditText] (input field)
 *
 * @see .setOtp
 * @see .setCallback
 */
class OtpTextWidget constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Holds exactly length boxes in display order; init adds them all.
     */
    private val boxes: ArrayList<OtpTextWidget2>?
    private var callback: OtpEditText.Callback?
    private val length: Int
    private var textField: OtpEditText?

    /** Shows one character of [s] in each box, empty boxes past its end. */
    fun fillBoxes(s: CharSequence) {
        // Example with 4 boxes and s = "12": the boxes show "1", "2", "", "". Characters beyond
        // the box count are ignored.
        if (boxes != null) {
            val totalBoxes = boxes.size
            for (i in 0 until totalBoxes) {
                if (i < s.length) {
                    boxes[i].setValue(s[i].toString())
                }
                else {
                    boxes[i].setValue("")
                }
            }
        }
    }

    fun clearBoxStates() {
        if (boxes != null) {
            for (box in boxes) {
                box.setState(-1)
            }
        }
    }

    fun showErrorState() {
        if (boxes != null) {
            for (box in boxes) {
                box.setState(2)
            }
        }
    }

    /**
     * Passes the listener to the input field as well, so touches on the field and on this layout
     * reach the same l.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: View.OnTouchListener) {
        super.setOnTouchListener(l)
        textField?.setOnTouchListener(l)
    }

    fun getCallback(): OtpEditText.Callback? {
        return callback
    }

    fun requestInputFocus() {
        textField?.requestFocus()
    }

    /**
     * The text goes through the field's filters and watcher, so boxes and callback update exactly
     * as they do for typed input.
     */
    fun setOtp(otp: String) {
        textField?.setText(otp)
    }

    /**
     * The watcher reads the callback on each change, so a newly set one only hears later edits.
     */
    fun setCallback(callback: OtpEditText.Callback?) {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** Marks the box at [textLength] as active; the last box stays active once all are filled. */
        @JvmStatic
        fun setActiveBox(
            widget: OtpTextWidget,
            textLength: Int
        ) {
            // Example with 4 boxes: textLength 2 marks box 2 with 1 and the rest with 0.
            // textLength 4 matches no index in the loop, so all get 0 before the check below
            // reactivates the last box.
            if (widget.boxes != null) {
                val length = widget.boxes.size
                for (i in 0 until length) {
                    if (i == textLength) {
                        widget.boxes[i].setState(1)
                    } else {
                        widget.boxes[i].setState(0)
                    }
                }
                if (textLength == widget.boxes.size) {
                    widget.boxes[widget.boxes.size - 1].setState(1)
                }
            }
        }

        /**
         * Lets OtpTextWatcher read the private length; a companion can reach the private members
         * of its class.
         */
        @JvmStatic
        fun getLength(widget: OtpTextWidget): Int {
            return widget.length
        }
    }

    init {
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.OtpTextWidget)
        // Defaults to 4 boxes when otpLength is not set.
        length = typedArray.getInt(R.styleable.OtpTextWidget_otpLength, 4)
        boxes = ArrayList()
        callback = null
        // A zero or negative otpLength fails construction here, before any view is added.
        if (length <= 0) {
            throw IllegalStateException("Please specify the length of the otp view")
        }
        val initialValue = typedArray.getString(R.styleable.OtpTextWidget_otpText)
        val width =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpWidth,
                OtpTextWidget2.DpConverter.dpToPx(48, getContext()).toFloat()
            )
            .toInt()
        val height =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpHeight,
                OtpTextWidget2.DpConverter.dpToPx(48, getContext()).toFloat()
            )
            .toInt()
        val margin =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpBoxMargin,
                OtpTextWidget2.DpConverter.dpToPx(-1, getContext()).toFloat()
            )
            .toInt()
        val marginStart =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpBoxMarginLeft,
                OtpTextWidget2.DpConverter.dpToPx(4, getContext()).toFloat()
            )
            .toInt()
        val marginEnd =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpBoxMarginRight,
                OtpTextWidget2.DpConverter.dpToPx(4, getContext()).toFloat()
            )
            .toInt()
        val marginTop =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpBoxMarginTop,
                OtpTextWidget2.DpConverter.dpToPx(4, getContext()).toFloat()
            )
            .toInt()
        val marginBottom =
            typedArray.getDimension(R.styleable.OtpTextWidget_otpBoxMarginBottom,
                OtpTextWidget2.DpConverter.dpToPx(4, getContext()).toFloat()
            )
            .toInt()
        val boxParams = LinearLayout.LayoutParams(width, height)
        // A positive otpBoxMargin, e.g. 8px, gives all four sides 8. Otherwise the four per-side
        // attributes apply, each defaulting to dpToPx(4).
        if (margin > 0) {
            boxParams.setMargins(margin, margin, margin, margin)
        }
        else {
            boxParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        textField = OtpEditText(getContext())
        // LengthFilter keeps the text to at most length characters, so the watcher never sees more
        // characters than there are boxes.
        textField?.setFilters(
            arrayOf<InputFilter>(OtpInputFilter(), InputFilter.LengthFilter(length))
        )
        if (textField != null) {
            textField?.addTextChangedListener(OtpTextWatcher(this))
        }
        // FrameLayout draws children in the order they are added, so the box row added next is
        // drawn over the field.
        addView(textField, params)
        val linearContainerParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        val linearLayout = LinearLayout(getContext())
        addView(linearLayout, linearContainerParams)
        for (i in 0 until length) {
            val otpTextWidget2 =
                OtpTextWidget2(getContext(), attrs)
            otpTextWidget2.setState(DEFAULT_STATE)
            // Every box shares the same boxParams instance and receives this widget's own attrs.
            linearLayout.addView(otpTextWidget2, i, boxParams)
            boxes?.add(otpTextWidget2)
        }
        // The callback is still null here, so an initial otpText fills the boxes without reporting
        // to any callback.
        if (initialValue != null) {
            setOtp(initialValue)
        }
        else {
            setOtp("")
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle()
    }
}

/*
 * Shows one cell of a code-entry row: a FrameLayout holding a centered TextView and, when enabled,
 * a thin indicator bar along the bottom. All styling is read once in init from the OtpTextWidget
 * attributes into fields, after which setValue and setState only apply those stored values.
 * setValue controls what the text shows, while setState colors the indicator and swaps the cell's
 * own background for states -1 to 2.
 */
package app.widget.otp

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.cyrara.app.R

class OtpTextWidget2(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(
        context,
        attributeSet
    ) {
    private var textView: TextView
    /**
     * Stays null unless showIndicator is true; setState uses safe calls so it still works without
     * a bar.
     */
    private var indicatorView: View? = null

    /**
     * When true, setValue never shows the text and signals input by swapping the text view's
     * background instead.
     */
    private var emptyBackgroundEnabled: Boolean = false
    private var filledBackgroundRes: Int = 0
    private var emptyBackgroundRes: Int = 0

    /**
     * Each state background falls back to textBackground, and each state color tints only the
     * indicator bar.
     */
    private var state1Background: Int = 0
    private var state0Background: Int = 0
    private var state2Background: Int = 0
    private var stateMinus1Background: Int = 0

    private var state1Color: Int = 0
    private var state0Color: Int = 0
    private var state2Color: Int = 0
    private var stateMinus1Color: Int = 0

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.OtpTextWidget)

        // 2 dp in whole pixels, the default indicator height; at density 3.0 this is 6 px.
        val rawPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            context.resources.displayMetrics
        ).toInt()

        // 24 dp at density 2.0 gives 48 px, which is later applied as pixels so it is not scaled
        // twice.
        val defaultTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            context.resources.displayMetrics
        ).toInt()

        val textColorDefault = ResourcesCompat.getColor(resources, R.color.color_primary, null)
        val textColor = typedArray.getColor(R.styleable.OtpTextWidget_android_textColor, textColorDefault)

        val height = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorHeight, rawPadding.toFloat())
        // The default is dpToPx(0), which is 0, so an unset margin lets the per-side margins
        // apply; their 2f defaults are raw pixels, not dp.
        val margin = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorMargin, DpConverter.dpToPx(0, context).toFloat())
        val bottomMargin = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorBottomMargin, 2f)
        val rightMargin = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorRightMargin, 2f)
        val leftMargin = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorLeftMargin, 2f)
        val topMargin = typedArray.getDimension(R.styleable.OtpTextWidget_indicatorTopMargin, 2f)

        emptyBackgroundEnabled = typedArray.getBoolean(R.styleable.OtpTextWidget_emptyBackgrounds, false)
        filledBackgroundRes = typedArray.getResourceId(R.styleable.OtpTextWidget_filledBackground, R.drawable.otp_filled_bg)
        emptyBackgroundRes = ResourcesCompat.getColor(resources, android.R.color.transparent, null)

        val hasIndicator = typedArray.getBoolean(R.styleable.OtpTextWidget_showIndicator, false)
        val rawTextSize = typedArray.getDimension(R.styleable.OtpTextWidget_android_textSize, defaultTextSize.toFloat())
        val fontName = typedArray.getString(R.styleable.OtpTextWidget_android_fontFamily)
        val textBackground = typedArray.getResourceId(R.styleable.OtpTextWidget_textBackground, ResourcesCompat.getColor(resources, android.R.color.transparent, null))

        state1Background = typedArray.getResourceId(R.styleable.OtpTextWidget_state1Background, textBackground)
        state0Background = typedArray.getResourceId(R.styleable.OtpTextWidget_state0Background, textBackground)
        state2Background = typedArray.getResourceId(R.styleable.OtpTextWidget_state2Background, textBackground)
        stateMinus1Background = typedArray.getResourceId(R.styleable.OtpTextWidget_stateMinus1Background, textBackground)

        state1Color = typedArray.getColor(R.styleable.OtpTextWidget_state1Color, ResourcesCompat.getColor(resources, R.color.color_primary, null))
        state0Color = typedArray.getColor(R.styleable.OtpTextWidget_state0Color, ResourcesCompat.getColor(resources, R.color.color_gray_3, null))
        stateMinus1Color = typedArray.getColor(R.styleable.OtpTextWidget_stateMinus1Color, ResourcesCompat.getColor(resources, R.color.color_gray_5, null))
        state2Color = typedArray.getColor(R.styleable.OtpTextWidget_state2Color, ResourcesCompat.getColor(resources, R.color.color_primary, null))

        // The cell starts with textBackground until setState picks a state background.
        setBackgroundResource(textBackground)

        val textViewLp =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        textViewLp.gravity = Gravity.CENTER

        textView = TextView(context)
        textView.gravity = Gravity.CENTER

        // Any fontFamily value loads the bundled gilroy_bold.ttf asset in bold, whatever the
        // attribute names; if loading throws, the stack trace is printed and the default font
        // stays.
        if (fontName != null) {
            try {
                val typeface = Typeface
                    .createFromAsset(context.assets, "gilroy_bold.ttf")
                textView.setTypeface(typeface, Typeface.BOLD)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        textView.setTextColor(textColor)
        // rawTextSize is already in pixels, hence the pixel unit here.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rawTextSize)

        addView(textView, textViewLp)

        if (hasIndicator) {

            // The bar spans the full width with the indicatorHeight in pixels. A margin of 4 px
            // puts 4 px on every side; a margin of 0 takes each side from its own attribute.
            val indicatorViewLp = LayoutParams(LayoutParams.MATCH_PARENT, height.toInt())
            indicatorViewLp.gravity = Gravity.BOTTOM
            // A non-zero margin overrides all four side margins.
            indicatorViewLp.leftMargin = (if (margin != 0f) margin else leftMargin).toInt()
            indicatorViewLp.rightMargin = (if (margin != 0f) margin else rightMargin).toInt()
            indicatorViewLp.bottomMargin = (if (margin != 0f) margin else bottomMargin).toInt()
            indicatorViewLp.topMargin = (if (margin != 0f) margin else topMargin).toInt()

            indicatorView = View(context)

            addView(indicatorView, indicatorViewLp)
        }

        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle()
    }

    /**
     * With empty backgrounds on, the text is always cleared; value "" picks emptyBackgroundRes and
     * any other value picks filledBackgroundRes. Otherwise value is shown as the text.
     */
    fun setValue(value: String) {
        if(emptyBackgroundEnabled)
        {
            textView.text = ""

            textView.setBackgroundResource(if(value == "") emptyBackgroundRes else filledBackgroundRes)
        }
        else
        {
            textView.text = value
        }
    }

    /**
     * States -1, 0, 1 and 2 each set the bar's color and the container's background; any other
     * value changes nothing.
     */
    fun setState(value: Int) {
        when(value){
            -1 -> {
                indicatorView?.setBackgroundColor(stateMinus1Color)
                setBackgroundResource(stateMinus1Background)
            }
            0 -> {
                indicatorView?.setBackgroundColor(state0Color)
                setBackgroundResource(state0Background)
            }
            1 -> {
                indicatorView?.setBackgroundColor(state1Color)
                setBackgroundResource(state1Background)
            }
            2 -> {
                indicatorView?.setBackgroundColor(state2Color)
                setBackgroundResource(state2Background)
            }
        }
    }

    object DpConverter {
        /**
         * The toInt conversion drops the fraction: 3 dp at density 2.75 is 8.25, giving 8 px.
         */
        fun dpToPx(dp: Int, context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                displayMetrics
            ).toInt()
        }
    }

}

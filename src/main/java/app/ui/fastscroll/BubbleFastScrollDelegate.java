package app.ui.fastscroll;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.cyrara.app.R;

public final class BubbleFastScrollDelegate extends FastScrollDelegate {
    protected View bubbleView;
    protected View thumbView;

    public TextView getThumbText() {
        return (TextView) this.thumbView;
    }

    @Override
    public int calculateOffset() {
        // When isVertical() is true, heights are used, otherwise widths. The result is half the bubble
        // minus the whole thumb: a 100 bubble and a 30 thumb give 20.
        return getScroller().isVertical() ? (int) (this.bubbleView.getHeight() / 2.0f - this.thumbView.getHeight()) : (int) (this.bubbleView.getWidth() / 2.0f - this.thumbView.getWidth());
    }

    /**
     * Inflated without attaching, so the caller adds it. It is kept because getThumbText and the
     * animator read it.
     */
    public View inflateThumb(ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.bubble_fast_scroll_delegate, parent, false);
        this.thumbView = v;
        return v;
    }

    public View createBubble() {
        int i = 0;
        View view = new View(getContext());
        this.bubbleView = view;
        // One dimension insets a single axis: top and bottom when isVertical() is false, left and right
        // when it is true.
        int dWidthIn = getScroller().isVertical() ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_inset);
        if (getScroller().isVertical()) {
            i = getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_inset);
        }
        InsetDrawable insetDrawable = new InsetDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fastscroll_bubble_bg), i, dWidthIn, i, dWidthIn);
        this.bubbleView.setBackground(insetDrawable);
        // Width and height take the two dimensions in swapped order depending on isVertical().
        int dimensionPixelSize = getScroller().isVertical() ? getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_size_large) : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_size_small);
        int dimensionPixelSize2 = !getScroller().isVertical() ? getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_size_large) : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll_bubble_size_small);
        this.bubbleView.setLayoutParams(new ViewGroup.LayoutParams(dimensionPixelSize, dimensionPixelSize2));
        return this.bubbleView;
    }
}

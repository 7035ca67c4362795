/*
 * Expands a collapsed, expandable prompt on its first click and makes its arrow visible. Later
 * clicks do nothing, because expanded stays true.
 */
package io.evdezo.prompt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PromptClickListener implements View.OnClickListener {
    
    public final Prompt prompt;
    public final FrameLayout layout;
    public final ImageView bottomArrow, topArrow;
    
    public PromptClickListener(Prompt prompt,
                        FrameLayout layout,
                        ImageView bottomArrow,
                        ImageView topArrow) {
        this.prompt = prompt;
        this.layout = layout;
        this.bottomArrow = bottomArrow;
        this.topArrow = topArrow;
    }
    
    @Override
    public void onClick(View view) {
        if (!prompt.expandState.expanded && prompt.expandState.expandable) {
            // An arrow is shown only when arrowSize is positive. A direction other than TOP or
            // BOTTOM shows the container but neither arrow.
            if (prompt.arrowSize > 0) {
                layout.setVisibility(View.VISIBLE);
                
                if (prompt.arrowConfig.direction == ArrowDirection.BOTTOM) {
                    bottomArrow.setVisibility(View.VISIBLE);
                } else if (prompt.arrowConfig.direction == ArrowDirection.TOP) {
                    topArrow.setVisibility(View.VISIBLE);
                }
            }
            
            // The flag is set before updateLayout so that it runs with the prompt already marked
            // as expanded.
            prompt.expandState.expanded = true;
            
            prompt.updateLayout();
            
            // The listener is registered before requestLayout so that it sees the layout pass this
            // call triggers.
            prompt.containerView.getViewTreeObserver().addOnGlobalLayoutListener(this.prompt.globalLayoutListener);
            
            prompt.containerView.requestLayout();
        }
    }
}

/*
 * Makes the prompt view visible once a layout pass has completed, and unregisters itself so this
 * happens only once.
 */
package io.evdezo.prompt;

import android.view.View;
import android.view.ViewTreeObserver;

import io.evdezo.core.logger.HSLLogger;

public class PromptLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final Prompt prompt;
    
    public PromptLayoutListener(Prompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public void onGlobalLayout() {
        try{
            // When promptView or its observer is null, nothing is removed. The listener then stays
            // registered and runs again on the next layout.
            if (prompt.promptView != null && prompt.promptView.getViewTreeObserver() != null) {
                prompt.promptView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                prompt.promptView.setVisibility(View.VISIBLE);
            }
        }catch (Throwable e){
            HSLLogger.printStackTrace(e);
        }
    }
}

/*
 * Dismisses the prompt when the back key goes down and consumes that event. Every other key event
 * is passed on.
 */
package io.evdezo.prompt;

import android.view.KeyEvent;
import android.view.View;

import io.evdezo.core.logger.HSLLogger;

public class PromptKeyListener implements View.OnKeyListener {
    public final Prompt prompt;
    
    public PromptKeyListener(Prompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            HSLLogger.d("Prompt KeyEvent Detected:     ");
            // Only ACTION_DOWN is acted on, so a single back press dismisses once and its
            // ACTION_UP is passed on.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                HSLLogger.d("Prompt props onBackPressed Detected:     ");
                
                HSLLogger.d("onBackPressed method invoked.");
                // The first argument is a comma-joined pair of keys.
                prompt.dismissPrompt("prompt_screen_nav,Nudge_screen_nav", null, true);
                
                return true;
            }
        } catch (Throwable e) {
            prompt.handleError(e, "KeyList");
        }
        return false;
    }
}

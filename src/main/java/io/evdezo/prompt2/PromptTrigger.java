/*
 * A runnable that, when run, forwards its stored args to the Prompt held in the owner's promptPair
 * and logs any exception.
 */
package io.evdezo.prompt2;

import android.util.Pair;

import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompt.Prompt;

public class PromptTrigger implements Runnable {

    public final PromptManager owner;
    public final String[] args;

    public PromptTrigger(PromptManager owner, String[] args) {
        super();
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        try {
            // The pair is read at run time, so a null pair at that moment means nothing is
            // triggered.
            Pair pair = owner.promptPair;
            if (pair != null) {
                ((Prompt) pair.second).trigger(args);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so none escape run.
            HSLLogger.d("Exception in triggerPrompt Handler " + e.toString());
        }

    }
}

package io.evdezo.prompt2;

import android.util.Pair;

import io.evdezo.prompt.Prompt;

/** Holds the prompt on screen (with its sheet, when shown in one) and closes it. */
public class PromptManager {

    public volatile Pair<PromptSheet, Prompt> promptPair;

    /** A sheet's host: cancelling the sheet dismisses the prompt through the manager. */
    public class SheetHost implements PromptSheet.Host {
        public final PromptManager outer = PromptManager.this;
    }

    public void dismissPrompt(String keys, boolean track) {
        Pair<PromptSheet, Prompt> pair = promptPair;
        if (pair == null) {
            return;
        }
        promptPair = null;
        pair.second.dismissPrompt(keys, null, track);
        if (pair.first != null && pair.first.isAdded()) {
            pair.first.dismissAllowingStateLoss();
        }
    }
}

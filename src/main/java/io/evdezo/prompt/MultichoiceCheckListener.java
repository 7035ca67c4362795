/*
 * Keeps Prompt's shared set of checked choice tags in step with the check boxes, then re-evaluates
 * whether submit is allowed.
 */
package io.evdezo.prompt;

import android.widget.CompoundButton;

public class MultichoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final Prompt prompt;
    
    public MultichoiceCheckListener(Prompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            // A tag that is not a String throws here, and the catch below hands it to handleError.
            String tag = (String) compoundButton.getTag();
            
            if (isChecked) {
                Prompt.selectedChoices.add(tag);
            } else {
                Prompt.selectedChoices.remove(tag);
            }
            
            // The required-input marker depends on the whole shared selection, not just this box,
            // so unchecking one box leaves it cleared while any other stays checked.
            if (Prompt.selectedChoices.isEmpty()) {
                prompt.missingInputs.add("prompt_multichoice");
            } else {
                prompt.missingInputs.remove("prompt_multichoice");
            }
            
            // This runs after missingInputs is updated, so the submit state reflects the current
            // selection.
            Prompt.updateSubmitState(prompt);
            
        } catch (Throwable e) {
            prompt.handleError(e, "Check");
        }
    }
}

/*
 * Records the tag of a newly checked radio button as the prompt's choice and clears the
 * required-input marker.
 */
package io.evdezo.prompt;

import android.widget.CompoundButton;

public class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    public final Prompt prompt;
    
    public RadioCheckListener(Prompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked callbacks are ignored; only the newly checked button writes values.
        if (isChecked) {
            try {
                prompt.missingInputs.remove("prompt_multichoice");
                Prompt.updateSubmitState(prompt);
                // The tag is stored as a String in the shared responseValues and as the raw object
                // in the instance maps. A null tag throws at toString after the submit state was
                // updated and goes to handleError.
                Prompt.responseValues.put("prompt_multichoice", compoundButton.getTag().toString());
                prompt.inputValues.put("prompt_multichoice", compoundButton.getTag());
                prompt.eventProperties.put("Multichoice_value", compoundButton.getTag());
                prompt.selectedInputKeys.add("prompt_multichoice,Multichoice_value");
            } catch (Throwable e) {
                prompt.handleError(e, "Radio");
            }
        }
    }
}

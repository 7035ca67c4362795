package io.evdezo.prompt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.evdezo.core.logger.HSLLogger;

/**
 * One in-app prompt: its view, shown in a container when triggered, the user's inputs (which must
 * all be given before submit is enabled) and the event properties of what the user did. The
 * multichoice selection and the responses are shared by all prompts.
 */
public class Prompt {

    public static final Set<String> selectedChoices = new HashSet<>();
    public static final Map<String, String> responseValues = new HashMap<>();

    public final Set<String> missingInputs = new HashSet<>();
    public final Map<String, Object> inputValues = new HashMap<>();
    public final Map<String, Object> eventProperties = new HashMap<>();
    public final Set<String> selectedInputKeys = new HashSet<>();

    public final ExpandState expandState = new ExpandState();
    public final ArrowConfig arrowConfig = new ArrowConfig();
    public int arrowSize;

    public final ViewGroup containerView;
    public final View promptView;
    public final View submitButton;
    /** collapsedHeight: the prompt's height until expanded (expandable prompts). */
    public final int collapsedHeight;

    public final PromptLayoutListener globalLayoutListener = new PromptLayoutListener(this);

    public static class ExpandState {
        public boolean expanded;
        public boolean expandable;
    }

    public static class ArrowConfig {
        public ArrowDirection direction = ArrowDirection.TOP;
    }

    public Prompt(ViewGroup containerView, View promptView, View submitButton, int collapsedHeight) {
        this.containerView = containerView;
        this.promptView = promptView;
        this.submitButton = submitButton;
        this.collapsedHeight = collapsedHeight;
    }

    /** Shows the prompt for the events in args; it stays out of sight until laid out. */
    public void trigger(String[] args) {
        eventProperties.put("trigger_events", TextUtils.join(",", args));
        if (promptView.getParent() == null) {
            containerView.addView(promptView);
        }
        promptView.setFocusableInTouchMode(true);
        promptView.setOnKeyListener(new PromptKeyListener(this));
        promptView.requestFocus();
        updateSubmitState(this);
        updateLayout();
        containerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        containerView.requestLayout();
    }

    /** Sizes the prompt for its expand state and hides it until the next layout pass ends. */
    public void updateLayout() {
        promptView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = promptView.getLayoutParams();
        if (params != null && expandState.expandable) {
            params.height = expandState.expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedHeight;
            promptView.setLayoutParams(params);
        }
    }

    /** Submit is enabled only when no input is missing. */
    public static void updateSubmitState(Prompt prompt) {
        if (prompt.submitButton != null) {
            prompt.submitButton.setEnabled(prompt.missingInputs.isEmpty());
        }
    }

    /**
     * Closes the prompt. keys is "responseKey,eventKey": the response is recorded under the first
     * (value, or "true"), the event property under the second; track logs the event.
     */
    public void dismissPrompt(String keys, String value, boolean track) {
        String[] parts = keys.split(",");
        responseValues.put(parts[0], value == null ? "true" : value);
        if (parts.length > 1) {
            eventProperties.put(parts[1], true);
        }
        containerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        containerView.removeView(promptView);
        selectedChoices.clear();
        if (track) {
            HSLLogger.d("Prompt dismissed: " + eventProperties);
        }
    }

    public void handleError(Throwable e, String where) {
        HSLLogger.d("Prompt error in " + where + ": " + e);
        HSLLogger.printStackTrace(e);
    }
}

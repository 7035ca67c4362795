/*
 * Binds an already inflated view tree to six required children, four FloatingActionButtons and two
 * AppCompatTextViews, and exposes them as public fields. Lookups run in a fixed order and stop at
 * the first view not found, whose resource name goes into the thrown NullPointerException. Unlike
 * the inflating bindings, no root reference is kept, so the caller holds on to the view it passes
 * in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabPanelBinding {

    /**
     * Field names differ from the ids they are read from; bind() is where each field is mapped to
     * its id, so check it when changing the layout.
     */
    public final FloatingActionButton fbtnCallChat;
    public final FloatingActionButton fbtnCallChatCross;
    public final FloatingActionButton fbtnCallUs;
    public final FloatingActionButton fabQuaternary;
    public final AppCompatTextView tvCallUsText;
    public final AppCompatTextView captionText;

    private FabPanelBinding(@NonNull FloatingActionButton fbtnCallChat,
                            @NonNull FloatingActionButton fbtnCallChatCross,
                            @NonNull FloatingActionButton fbtnCallUs,
                            @NonNull FloatingActionButton fabQuaternary,
                            @NonNull AppCompatTextView tvCallUsText,
                            @NonNull AppCompatTextView captionText) {
        this.fbtnCallChat = fbtnCallChat;
        this.fbtnCallChatCross = fbtnCallChatCross;
        this.fbtnCallUs = fbtnCallUs;
        this.fabQuaternary = fabQuaternary;
        this.tvCallUsText = tvCallUsText;
        this.captionText = captionText;
    }

    @NonNull
    public static FabPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, after a break, it names the missing view
        // rather than an earlier one that was found.
        int id;
        missingId:
        {
            id = R.id.fabPrimary;
            FloatingActionButton fbtnCallChat = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fbtnCallChat == null) break missingId;

            id = R.id.fabSecondary;
            FloatingActionButton fbtnCallChatCross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fbtnCallChatCross == null) break missingId;

            id = R.id.fabTertiary;
            FloatingActionButton fbtnCallUs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fbtnCallUs == null) break missingId;

            id = R.id.fabQuaternary;
            FloatingActionButton fabQuaternary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fabQuaternary == null) break missingId;

            id = R.id.labelText_0979;
            AppCompatTextView tvCallUsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCallUsText == null) break missingId;

            id = R.id.captionText_098e;
            AppCompatTextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) break missingId;

            // The root must be a ConstraintLayout even though it is not kept.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            // The six views are passed in the constructor's parameter order; swapping two
            // arguments of the same type here would still compile but bind the wrong views.
            return new FabPanelBinding(
                    fbtnCallChat,
                    fbtnCallChatCross,
                    fbtnCallUs,
                    fabQuaternary,
                    tvCallUsText,
                    captionText
            );
        }

        // getResourceName turns the integer id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds an already created view by looking up fifteen required children under the given root in a
 * fixed order, keeping thirteen of them plus the root in public final fields. Each lookup
 * overwrites id before it runs, so when any returns null the fall-through throw reports exactly
 * that id. The root is cast to ConstraintLayout only after all lookups succeed. Instances come
 * only from bind, because the constructor is private.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * All fields are non-null after bind returns, because the only constructor call follows a null
 * check on each argument.
 */
public final class PlayerListBinding {
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView timeView;
    public final AppCompatTextView durationView;
    public final AppCompatTextView statusView;
    public final View dividerView;
    private final ConstraintLayout rootView;

    /**
     * Private; it takes the root first, then the children in the same order bind finds them.
     */
    private PlayerListBinding(final ConstraintLayout rootView, final ConstraintLayout headerLayout,
                              final ConstraintLayout contentLayout, final ImageButton playButton,
                              final ImageButton pauseButton, final ProgressBar progressBar,
                              final RecyclerView primaryList, final RecyclerView secondaryList,
                              final AppCompatTextView titleView, final AppCompatTextView subtitleView,
                              final AppCompatTextView timeView, final AppCompatTextView durationView,
                              final AppCompatTextView statusView, final View dividerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.progressBar = progressBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.durationView = durationView;
        this.statusView = statusView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static PlayerListBinding bind(@NonNull View rootView) {
        int id = R.id.headerLayout;
        final ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.contentLayout_02bf;
            final ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.playButton;
                final ImageButton playButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (playButton != null) {
                    id = R.id.pauseButton;
                    final ImageButton pauseButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (pauseButton != null) {
                        id = R.id.progressBar;
                        final ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.primaryList;
                            final RecyclerView primaryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (primaryList != null) {
                                id = R.id.secondaryList;
                                final RecyclerView secondaryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (secondaryList != null) {
                                    // buttonView and footerView are required to exist but are not
                                    // passed to the constructor.
                                    id = R.id.buttonView;
                                    final AppCompatTextView buttonView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (buttonView != null) {
                                        // Field names differ from ids here and below: titleView
                                        // comes from R.id.titleText_0942, subtitleView from
                                        // R.id.chip11, durationView from R.id.noteText_0ac9 and
                                        // statusView from R.id.footerText_0bbf.
                                        id = R.id.titleText_0942;
                                        final AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (titleView != null) {
                                            id = R.id.chip11;
                                            final AppCompatTextView subtitleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleView != null) {
                                                id = R.id.timeView;
                                                final AppCompatTextView timeView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (timeView != null) {
                                                    id = R.id.noteText_0ac9;
                                                    final AppCompatTextView durationView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (durationView != null) {
                                                        id = R.id.footerText_0bbf;
                                                        final AppCompatTextView statusView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (statusView != null) {
                                                            id = R.id.subtitle;
                                                            final AppCompatTextView footerView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (footerView != null) {
                                                                id = R.id.dividerView_0c4a;
                                                                // Looked up as a plain View, so any view class is
                                                                // accepted under this id.
                                                                final View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (dividerView != null) {
                                                                    // Cast only after every child is found; a root of
                                                                    // another class throws ClassCastException instead of
                                                                    // the missing-view error.
                                                                    final ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                    return new PlayerListBinding(rootContainer, headerLayout, contentLayout,
                                                                            playButton, pauseButton, progressBar, primaryList, secondaryList,
                                                                            titleView, subtitleView, timeView, durationView, statusView,
                                                                            dividerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything up to secondaryList is found but R.id.buttonView is absent, id
        // equals R.id.buttonView here and the message names it, even though that view would not
        // have been stored.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the root passed to bind, typed as ConstraintLayout.
        return rootView;
    }
}

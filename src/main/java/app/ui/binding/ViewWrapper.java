/*
 * Pairs a ViewGroup root with an int type and an optional tag, and returns that root cast to
 * either ConstraintLayout or LinearLayoutCompat; the constructor does not check the root's class.
 */
package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewWrapper {
	@Nullable
	public final Object tag;

	public final int type;

	@NonNull
	private final ViewGroup root;

	// Every type casts the same root.
	@NonNull
	public final ConstraintLayout getConstraintLayout() {
		switch (type) {
			case 0:
				return (ConstraintLayout)root;
			default:
				return (ConstraintLayout)root;
		}

	}

	@NonNull
	public final LinearLayoutCompat getLinearLayout() {
		// Throws ClassCastException unless root is a LinearLayoutCompat, so at most one of the two
		// getters works for a given root.
		return (LinearLayoutCompat)root;
	}

	public ViewWrapper(
			int type,
			@NonNull ViewGroup root,
			@Nullable Object tag
	) {
		this.type = type;
		this.root = root;
		this.tag = tag;
	}
}

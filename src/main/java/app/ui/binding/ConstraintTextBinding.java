/*
 * Inflates the item_forum_text layout, tests a fixed sequence of ids for presence and, when all
 * are found, wraps the layout root and eleven text views in an immutable binding. The first absent
 * id ends the sequence with an exception naming it. Several ids are only tested and never kept,
 * and some fields hold views whose ids differ from their names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding {
	@NonNull
	public final AppCompatTextView authorText;

	@NonNull
	public final AppCompatTextView countText;

	@NonNull
	public final AppCompatTextView dateText;

	@NonNull
	public final AppCompatTextView descriptionText;

	/**
	 * Holds the view with id footer_text, not detail_text, which inflate only tests.
	 */
	@NonNull
	public final AppCompatTextView detailText;

	/**
	 * Holds the view with id footer_text_view.
	 */
	@NonNull
	public final AppCompatTextView footerText;

	@NonNull
	public final AppCompatTextView priceText;

	/**
	 * Holds rating_text_view; the rating_text id is only tested for presence.
	 */
	@NonNull
	public final AppCompatTextView ratingText;

	/**
	 * The inflated root, cast to ConstraintLayout in inflate; a different root type throws
	 * ClassCastException there.
	 */
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView statusText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView titleText;

	// Inflates the layout and looks up its views; throws when a required view is missing.
	@NonNull
	public static ConstraintTextBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup) {
		// The view is inflated detached, so viewGroup, which may be null, only supplies layout
		// parameters.
		View inflate = layoutInflater.inflate(R.layout.item_forum_text, viewGroup, false);
		// id is set before each test, even where the lookup passes the constant directly, so the
		// exception below always names the id whose test failed; if flag_icon were missing, id
		// would hold R.id.flag_icon when control falls out.
		int id = R.id.barrier_text;
		// barrier_text, content_layout, flag_icon and image_view are only tested, each cast to its
		// expected type, and none is stored.
		if (((AppCompatImageView) ViewBindings.findChildViewById(inflate,
				R.id.barrier_text)) != null) {
			id = R.id.content_layout;
			if (((ConstraintLayout) ViewBindings.findChildViewById(inflate,
					R.id.content_layout)) != null) {
				id = R.id.flag_icon;
				if (((AppCompatImageView) ViewBindings.findChildViewById(inflate,
						R.id.flag_icon)) != null) {
					id = R.id.image_view;
					if (((AppCompatImageView) ViewBindings.findChildViewById(inflate,
							R.id.image_view)) != null) {
						id = R.id.title_text;
						AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate, id);
						if (appCompatTextView != null) {
							id = R.id.subtitle_text;
							AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(inflate, id);
							if (appCompatTextView2 != null) {
								id = R.id.description_text;
								AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(inflate, id);
								if (appCompatTextView3 != null) {
									id = R.id.price_text;
									AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(inflate, id);
									if (appCompatTextView4 != null) {
										id = R.id.rating_text;
										// rating_text is required but discarded; the stored rating
										// view is rating_text_view, found next.
										if (((AppCompatTextView) ViewBindings.findChildViewById(inflate,
												R.id.rating_text)) != null) {
											id = R.id.rating_text_view;
											AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(inflate, id);
											if (appCompatTextView5 != null) {
												id = R.id.date_text;
												AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(inflate, id);
												if (appCompatTextView6 != null) {
													id = R.id.status_text;
													AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(inflate, id);
													if (appCompatTextView7 != null) {
														id = R.id.author_text;
														AppCompatTextView appCompatTextView8 = ViewBindings.findChildViewById(inflate, id);
														if (appCompatTextView8 != null) {
															id = R.id.count_text;
															AppCompatTextView appCompatTextView9 = ViewBindings.findChildViewById(inflate, id);
															if (appCompatTextView9 != null) {
																id = R.id.detail_text;
																// detail_text is tested but discarded; detailText is
																// filled from footer_text below.
																if (((AppCompatTextView) ViewBindings.findChildViewById(inflate,
																		R.id.detail_text)) != null) {
																	id = R.id.footer_text;
																	AppCompatTextView appCompatTextView10 = ViewBindings.findChildViewById(inflate, id);
																	if (appCompatTextView10 != null) {
																		id = R.id.footer_text_view;
																		AppCompatTextView appCompatTextView11 = ViewBindings.findChildViewById(inflate, id);
																		if (appCompatTextView11 != null) {
																			id = R.id.title_text_view;
																			// title_text_view is tested with no cast, so any
																			// view type with that id passes.
																			if (ViewBindings.findChildViewById(inflate,
																					R.id.title_text_view) != null) {
																				// Arguments map to the constructor by position,
																				// which is how footer_text ends up in detailText and
																				// footer_text_view in footerText.
																				return new ConstraintTextBinding(
																						(ConstraintLayout) inflate,
																						appCompatTextView, appCompatTextView2, appCompatTextView3,
																						appCompatTextView4, appCompatTextView5, appCompatTextView6,
																						appCompatTextView7, appCompatTextView8, appCompatTextView9,
																						appCompatTextView10, appCompatTextView11);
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
				}
			}
		}
		// Reached at the first failed test; the message uses the full resource name of id, and no
		// partial binding is returned.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	@NonNull
	public final ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * Private, so instances come only from inflate after every view has been found.
	 */
	private ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textView10) {
		this.root = rootView;
		this.titleText = textView;
		this.subtitleText = textView1;
		this.descriptionText = textView2;
		this.priceText = textView3;
		this.ratingText = textView4;
		this.dateText = textView5;
		this.statusText = textView6;
		this.authorText = textView7;
		this.countText = textView8;
		this.detailText = textView9;
		this.footerText = textView10;
	}
}

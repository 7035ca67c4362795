/*
 * Inflates the shimmer_property_list layout, checks a fixed sequence of child ids and, when all
 * are present, builds a binding that holds the CoordinatorLayout root plus the buttons,
 * containers, list, shimmer frames and cards it needs. The first absent id ends the checks with an
 * exception naming it. Many ids are only checked and not stored, two divider views are passed to
 * IntroPagerBinding.bind with no result kept, and two accessors return existing fields under other
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding3 {
	@NonNull
	public final MaterialButton btnUndo;

	/**
	 * Holds the view with id back_button.
	 */
	@NonNull
	public final AppCompatImageButton ivBack;

	/**
	 * Holds card_first; cardSecond holds card_second.
	 */
	@NonNull
	public final CardView cardFirst;

	@NonNull
	public final CardView cardSecond;

	@NonNull
	public final ConstraintLayout clShimmer;

	@NonNull
	public final LinearLayoutCompat noResultLayout;

	/**
	 * Holds frame_layout, which getFlUndoDeleteView also returns.
	 */
	@NonNull
	public final FrameLayout frameLayout;

	@NonNull
	public final RecyclerView rvHotelWishlist;

	/**
	 * Private; reached through getRoot and set from the inflated view after the cast in inflate.
	 */
	@NonNull
	private final CoordinatorLayout root;

	/**
	 * shimmerFirst, shimmerSecond and shimmerThird hold shimmer_first, shimmer_second and
	 * shimmer_third; no shimmer is started here.
	 */
	@NonNull
	public final ShimmerFrameLayout shimmerFirst;

	@NonNull
	public final ShimmerFrameLayout shimmerSecond;

	@NonNull
	public final ShimmerFrameLayout shimmerThird;

	/** The list under the name the wishlist scroll listener uses. */
	@NonNull
	public RecyclerView getRecyclerView() {
		// Returns the same object as the public rvHotelWishlist field, so both names reach one
		// list.
		return rvHotelWishlist;
	}

	/** The undo panel under the name the wishlist screen uses. */
	@NonNull
	public FrameLayout getFlUndoDeleteView() {
		// Returns the same object as the public frameLayout field.
		return frameLayout;
	}

	// Inflates the layout and looks up its views; throws when a required view is missing.
	@NonNull
	public static ShimmerListBinding3 inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup) {
		// Inflated detached from viewGroup, which may be null and only supplies layout parameters.
		View inflate = layoutInflater.inflate(R.layout.shimmer_property_list, viewGroup, false);
		// id is set before each lookup so that the exception at the end names the first missing
		// view; if shimmer_second were absent, id would still hold R.id.shimmer_second when the
		// nested ifs fall through.
		int id = R.id.action_button;
		MaterialButton materialButton = ViewBindings.findChildViewById(inflate, id);
		if (materialButton != null) {
			id = R.id.content_container;
			ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, id);
			if (constraintLayout != null) {
				id = R.id.date_layout;
				// date_layout is checked as a RelativeLayout here, and a view of another class
				// under that id throws ClassCastException; it is not stored.
				if (((RelativeLayout) ViewBindings.findChildViewById(inflate, id)) != null) {
					id = R.id.frame_layout;
					FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, id);
					if (frameLayout != null) {
						id = R.id.icon_layout;
						// icon_layout, icon_view and preview_image are required only to be present
						// with the right type.
						if (((CardView) ViewBindings.findChildViewById(inflate, id)) != null) {
							id = R.id.icon_view;
							if (((ImageView) ViewBindings.findChildViewById(inflate, id)) != null) {
								id = R.id.back_button;
								AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, id);
								if (appCompatImageButton != null) {
									id = R.id.main_layout;
									LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, id);
									if (linearLayoutCompat != null) {
										id = R.id.preview_image;
										if (((ImageView) ViewBindings.findChildViewById(inflate, id)) != null) {
											id = R.id.recycler_layout;
											RecyclerView rvHotelWishlist = ViewBindings.findChildViewById(inflate, id);
											if (rvHotelWishlist != null) {
												id = R.id.shimmer_first;
												ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(inflate, id);
												if (shimmerFrameLayout != null) {
													id = R.id.shimmer_second;
													ShimmerFrameLayout shimmerFrameLayout2 = ViewBindings.findChildViewById(inflate, id);
													if (shimmerFrameLayout2 != null) {
														id = R.id.shimmer_third;
														ShimmerFrameLayout shimmerFrameLayout3 = ViewBindings.findChildViewById(inflate, id);
														if (shimmerFrameLayout3 != null) {
															id = R.id.state_layout;
															// state_layout is likewise only a presence check.
															if (((CardView) ViewBindings.findChildViewById(inflate, id)) != null) {
																id = R.id.card_first;
																CardView cardView = ViewBindings.findChildViewById(inflate, id);
																if (cardView != null) {
																	id = R.id.card_second;
																	CardView cardView2 = ViewBindings.findChildViewById(inflate, id);
																	if (cardView2 != null) {
																		id = R.id.divider_icon;
																		// The two divider lookups are typed as plain View,
																		// so any class passes. Each is then handed to
																		// IntroPagerBinding.bind, and whatever it returns is
																		// dropped, so no field keeps them; bind runs before
																		// the next id is checked.
																		View dividerIcon = ViewBindings.findChildViewById(inflate, id);
																		if (dividerIcon != null) {
																			IntroPagerBinding.bind(dividerIcon);
																			id = R.id.divider_line;
																			View dividerLine = ViewBindings.findChildViewById(inflate, id);
																			if (dividerLine != null) {
																				IntroPagerBinding.bind(dividerLine);
																				id = R.id.number_container;
																				// number_container and the four TextView ids after
																				// it are only presence checks.
																				if (((LinearLayout) ViewBindings.findChildViewById(inflate, id)) != null) {
																					id = R.id.number_content_layout;
																					if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
																						id = R.id.title_layout;
																						if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
																							id = R.id.title_content_layout;
																							if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
																								id = R.id.toolbar_layout;
																								if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
																									id = R.id.top_layout;
																									// top_layout has no cast, so any view type with that
																									// id satisfies the last check.
																									if (ViewBindings.findChildViewById(inflate, id) != null) {
																										// The root must be a CoordinatorLayout or this cast
																										// throws. Arguments are positional: clShimmer
																										// gets content_container, noResultLayout gets
																										// main_layout, and rvHotelWishlist gets
																										// recycler_layout.
																										return new ShimmerListBinding3(
																												(CoordinatorLayout) inflate,
																												materialButton, constraintLayout,
																												frameLayout, appCompatImageButton,
																												linearLayoutCompat, rvHotelWishlist,
																												shimmerFrameLayout, shimmerFrameLayout2,
																												shimmerFrameLayout3, cardView, cardView2);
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
							}
						}
					}
				}
			}
		}
		// Reached at the first null; the message carries the full resource name of id, and no
		// partial binding is returned.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	@NonNull
	public final CoordinatorLayout getRoot() {
		return this.root;
	}

	/**
	 * Private, so every instance comes from inflate after all checks have passed.
	 */
	private ShimmerListBinding3(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton materialButton, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView rvHotelWishlist, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout1, @NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull CardView cardView, @NonNull CardView cardView1) {
		this.root = rootView;
		this.btnUndo = materialButton;
		this.clShimmer = constraintLayout;
		this.frameLayout = frameLayout;
		this.ivBack = appCompatImageButton;
		this.noResultLayout = linearLayoutCompat;
		this.rvHotelWishlist = rvHotelWishlist;
		this.shimmerFirst = shimmerFrameLayout;
		this.shimmerSecond = shimmerFrameLayout1;
		this.shimmerThird = shimmerFrameLayout2;
		this.cardFirst = cardView;
		this.cardSecond = cardView1;
	}
}

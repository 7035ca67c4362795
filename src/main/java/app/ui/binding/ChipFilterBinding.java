/*
 * Inflates the bottom_sheet_filter layout, finds its required child views by id and exposes them
 * as final fields of one object. inflate tests the ids one after another and stops at the first
 * one that is absent, throwing with that id's resource name, so a binding is never built with a
 * missing view. Only when every test passes does it call the private constructor, which copies
 * each found view into a field by argument position. Some ids are only tested for presence and
 * never stored, and several fields hold views whose ids do not match the field names. getRoot
 * hands back the inflated CoordinatorLayout, which inflate does not attach to any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ChipFilterBinding {
	/**
	 * Holds the view with id chip_one; chipTwo and chipThree hold chip_two and chip_three in the
	 * same way.
	 */
	@NonNull
	public final Chip chipOne;

	@NonNull
	public final Chip chipThree;

	@NonNull
	public final Chip chipTwo;

	/**
	 * Holds the view with id classic_chip_group.
	 */
	@NonNull
	public final ChipGroup chipGroup;

	/**
	 * Holds summary_text, the last id inflate checks, so it is found only after every other
	 * required view.
	 */
	@NonNull
	public final AppCompatTextView summaryText;

	/**
	 * Holds filter_title_text; subtitleText below holds filter_subtitle_text.
	 */
	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	/**
	 * Holds caption_text_2, not caption_text; the view with id caption_text goes to labelText
	 * instead.
	 */
	@NonNull
	public final MaterialTextView captionText;

	@NonNull
	public final AppCompatTextView labelText;

	/**
	 * Holds the view with id note_text, while the noteText field holds caption_text_3.
	 */
	@NonNull
	public final AppCompatTextView valueText;

	/**
	 * Holds icon_text, a text view that is separate from the iconView image.
	 */
	@NonNull
	public final AppCompatTextView iconText;

	/**
	 * The inflated layout itself, kept private and reached through getRoot; every other field is a
	 * descendant of it.
	 */
	@NonNull
	private final CoordinatorLayout root;

	@NonNull
	public final ImageButton closeButton;

	/**
	 * Holds the view with id header_icon.
	 */
	@NonNull
	public final AppCompatImageView iconView;

	@NonNull
	public final AppCompatImageButton menuButton;

	/**
	 * Holds cancel_button as a plain Button, so MaterialButton-only methods are not available
	 * through it without a cast.
	 */
	@NonNull
	public final Button cancelButton;

	@NonNull
	public final MaterialTextView noteText;

	/**
	 * Holds confirm_button, the first id inflate checks; saveButton holds save_button.
	 */
	@NonNull
	public final MaterialButton confirmButton;

	@NonNull
	public final MaterialButton saveButton;

	/**
	 * Holds the view with id filter_footer_text.
	 */
	@NonNull
	public final MaterialTextView footerText;

	/**
	 * Holds legacy_text, the only field typed as a plain TextView.
	 */
	@NonNull
	public final TextView legacyText;

	/**
	 * Holds the view with id badge_text.
	 */
	@NonNull
	public final MaterialTextView badgeText;

	/**
	 * Holds grid_view, and listView holds list_view; no adapter is set on either here.
	 */
	@NonNull
	public final RecyclerView gridView;

	/**
	 * Holds the view with id header_text.
	 */
	@NonNull
	public final MaterialTextView headingText;

	@NonNull
	public final RecyclerView listView;

	/**
	 * rowOne to rowEight hold flag_one to flag_eight in order; rowNine and rowTen are offset, as
	 * the constructor shows.
	 */
	@NonNull
	public final LinearLayoutCompat rowOne;

	@NonNull
	public final LinearLayoutCompat rowTwo;

	@NonNull
	public final LinearLayoutCompat rowThree;

	@NonNull
	public final LinearLayoutCompat rowFour;

	@NonNull
	public final LinearLayoutCompat rowFive;

	@NonNull
	public final LinearLayoutCompat rowSix;

	@NonNull
	public final LinearLayoutCompat rowSeven;

	@NonNull
	public final LinearLayoutCompat rowEight;

	@NonNull
	public final LinearLayoutCompat rowNine;

	@NonNull
	public final LinearLayoutCompat rowTen;

	// Inflates the layout and looks up its views; throws when a required view is missing.
	@NonNull
	public static ChipFilterBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup viewGroup) {
		// attachToRoot is false, so viewGroup, which may be null, only supplies layout parameters;
		// the returned view is the layout's root and is not yet added to any parent.
		View inflate = layoutInflater.inflate(R.layout.bottom_sheet_filter, viewGroup, false);
		// id is overwritten just before each lookup, so when a test fails it still holds that
		// lookup's id and the exception at the end names that exact view. If chip_two were absent,
		// the chain would stop at its test with id equal to R.id.chip_two, and the message would
		// end with that id's resource name.
		int id = R.id.confirm_button;
		// findChildViewById returns null when no descendant of the root carries this id; the
		// result is assigned to the declared type, so a view of another class under the id fails
		// with ClassCastException rather than the missing-view error.
		MaterialButton materialButton = ViewBindings.findChildViewById(inflate, id);
		if (materialButton != null) {
			id = R.id.header_icon;
			AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflate, id);
			if (appCompatImageView != null) {
				id = R.id.cancel_button;
				Button button = ViewBindings.findChildViewById(inflate, id);
				if (button != null) {
					id = R.id.save_button;
					MaterialButton materialButton2 = ViewBindings.findChildViewById(inflate, id);
					if (materialButton2 != null) {
						id = R.id.close_button;
						ImageButton imageButton = ViewBindings.findChildViewById(inflate, id);
						if (imageButton != null) {
							id = R.id.chip_one;
							Chip chip = ViewBindings.findChildViewById(inflate, id);
							if (chip != null) {
								id = R.id.chip_two;
								Chip chip2 = ViewBindings.findChildViewById(inflate, id);
								if (chip2 != null) {
									id = R.id.chip_three;
									Chip chip3 = ViewBindings.findChildViewById(inflate, id);
									if (chip3 != null) {
										id = R.id.filter_one_layout;
										// filter_one_layout and date_layout are only tested as
										// CardViews and are not stored; if either one is missing,
										// inflate still throws.
										if (((CardView) ViewBindings.findChildViewById(inflate, id)) != null) {
											id = R.id.date_layout;
											if (((CardView) ViewBindings.findChildViewById(inflate, id)) != null) {
												id = R.id.flag_one;
												LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, id);
												if (linearLayoutCompat != null) {
													id = R.id.menu_button;
													AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, id);
													if (appCompatImageButton != null) {
														id = R.id.flag_two;
														LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(inflate, id);
														if (linearLayoutCompat2 != null) {
															id = R.id.flag_three;
															LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(inflate, id);
															if (linearLayoutCompat3 != null) {
																id = R.id.flag_four;
																LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(inflate, id);
																if (linearLayoutCompat4 != null) {
																	id = R.id.flag_five;
																	LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(inflate, id);
																	if (linearLayoutCompat5 != null) {
																		id = R.id.flag_six;
																		LinearLayoutCompat linearLayoutCompat6 = ViewBindings.findChildViewById(inflate, id);
																		if (linearLayoutCompat6 != null) {
																			id = R.id.flag_seven;
																			LinearLayoutCompat linearLayoutCompat7 = ViewBindings.findChildViewById(inflate, id);
																			if (linearLayoutCompat7 != null) {
																				id = R.id.flag_eight;
																				LinearLayoutCompat linearLayoutCompat8 = ViewBindings.findChildViewById(inflate, id);
																				if (linearLayoutCompat8 != null) {
																					id = R.id.flag_nine;
																					// flag_nine must exist for inflate to succeed, but
																					// no local keeps it, so no field reaches it
																					// afterwards.
																					if (((LinearLayoutCompat) ViewBindings.findChildViewById(inflate,
																							id)) != null) {
																						id = R.id.flag_ten;
																						LinearLayoutCompat linearLayoutCompat9 = ViewBindings.findChildViewById(inflate, id);
																						if (linearLayoutCompat9 != null) {
																							id = R.id.flag_eleven;
																							LinearLayoutCompat linearLayoutCompat10 = ViewBindings.findChildViewById(inflate, id);
																							if (linearLayoutCompat10 != null) {
																								id = R.id.list_view;
																								RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, id);
																								if (recyclerView != null) {
																								id = R.id.grid_view;
																								RecyclerView recyclerView2 = ViewBindings.findChildViewById(inflate, id);
																								if (recyclerView2 != null) {
																								id = R.id.classic_chip_group;
																								ChipGroup chipGroup = ViewBindings.findChildViewById(inflate, id);
																								if (chipGroup != null) {
																								id = R.id.filter_title_text;
																								AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView != null) {
																								id = R.id.filter_subtitle_text;
																								AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView2 != null) {
																								id = R.id.header_text;
																								// The constructor assigns by position alone, so
																								// swapping two arguments of the same type would move
																								// views between fields without any compile error;
																								// the text views from here on are where local names
																								// and field names diverge most.
																								MaterialTextView materialTextView = ViewBindings.findChildViewById(inflate, id);
																								if (materialTextView != null) {
																								id = R.id.caption_text_2;
																								MaterialTextView materialTextView2 = ViewBindings.findChildViewById(inflate, id);
																								if (materialTextView2 != null) {
																								id = R.id.caption_text;
																								AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView3 != null) {
																								id = R.id.caption_text_3;
																								MaterialTextView materialTextView3 = ViewBindings.findChildViewById(inflate, id);
																								if (materialTextView3 != null) {
																								id = R.id.note_text;
																								AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView4 != null) {
																								id = R.id.icon_text;
																								AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView5 != null) {
																								id = R.id.filter_footer_text;
																								MaterialTextView materialTextView5 = ViewBindings.findChildViewById(inflate, id);
																								if (materialTextView5 != null) {
																								id = R.id.legacy_text;
																								TextView textView = ViewBindings.findChildViewById(inflate, id);
																								if (textView != null) {
																								id = R.id.badge_text;
																								MaterialTextView materialTextView6 = ViewBindings.findChildViewById(inflate, id);
																								if (materialTextView6 != null) {
																								id = R.id.summary_text;
																								AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(inflate, id);
																								if (appCompatTextView6 != null) {
																									// Reached only when every lookup above returned
																									// non-null; the root cast throws ClassCastException
																									// if the layout's root is not a CoordinatorLayout.
																									return new ChipFilterBinding(
																											(CoordinatorLayout) inflate,
																											materialButton,
																											appCompatImageView, button, materialButton2,
																											imageButton, chip, chip2, chip3,
																											linearLayoutCompat,
																											appCompatImageButton,
																											linearLayoutCompat2,
																											linearLayoutCompat3,
																											linearLayoutCompat4,
																											linearLayoutCompat5,
																											linearLayoutCompat6,
																											linearLayoutCompat7,
																											linearLayoutCompat8,
																											linearLayoutCompat9,
																											linearLayoutCompat10, recyclerView,
																											recyclerView2, chipGroup, appCompatTextView,
																											appCompatTextView2, materialTextView,
																											materialTextView2, appCompatTextView3,
																											materialTextView3, appCompatTextView4,
																											appCompatTextView5,
																											materialTextView5, textView,
																											materialTextView6, appCompatTextView6);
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
		// Control reaches here by falling out of the nested ifs at the first null. getResourceName
		// gives the package:type/entry form of the stored id, and no partial binding is ever
		// returned.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	@NonNull
	public final CoordinatorLayout getRoot() {
		// Returns the same object on each call; it is the view to attach or show, since inflate
		// left it detached.
		return this.root;
	}

	/**
	 * Private, so instances come only from inflate, which has already checked every argument for
	 * null.
	 */
	private ChipFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton materialButton, @NonNull AppCompatImageView appCompatImageView, @NonNull Button button, @NonNull MaterialButton materialButton1, @NonNull ImageButton imageButton, @NonNull Chip chip, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatImageButton appCompatImageButton, @NonNull LinearLayoutCompat linearLayoutCompat1, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull LinearLayoutCompat linearLayoutCompat5, @NonNull LinearLayoutCompat linearLayoutCompat6, @NonNull LinearLayoutCompat linearLayoutCompat7, @NonNull LinearLayoutCompat linearLayoutCompat8, @NonNull LinearLayoutCompat linearLayoutCompat9, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1, @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView1, @NonNull AppCompatTextView appCompatTextView2, @NonNull MaterialTextView materialTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull MaterialTextView materialTextView3, @NonNull TextView textView, @NonNull MaterialTextView materialTextView4, @NonNull AppCompatTextView appCompatTextView5) {
		this.root = rootView;
		this.confirmButton = materialButton;
		this.iconView = appCompatImageView;
		this.cancelButton = button;
		this.saveButton = materialButton1;
		this.closeButton = imageButton;
		this.chipOne = chip;
		this.chipTwo = chip1;
		this.chipThree = chip2;
		this.rowOne = linearLayoutCompat;
		this.menuButton = appCompatImageButton;
		this.rowTwo = linearLayoutCompat1;
		this.rowThree = linearLayoutCompat2;
		this.rowFour = linearLayoutCompat3;
		this.rowFive = linearLayoutCompat4;
		this.rowSix = linearLayoutCompat5;
		this.rowSeven = linearLayoutCompat6;
		this.rowEight = linearLayoutCompat7;
		// rowNine receives the flag_ten view and rowTen receives the flag_eleven view, because
		// inflate passes them in those argument slots after skipping flag_nine.
		this.rowNine = linearLayoutCompat8;
		this.rowTen = linearLayoutCompat9;
		this.listView = recyclerView;
		this.gridView = recyclerView1;
		this.chipGroup = chipGroup;
		this.titleText = appCompatTextView;
		this.subtitleText = appCompatTextView1;
		this.headingText = materialTextView;
		this.captionText = materialTextView1;
		this.labelText = appCompatTextView2;
		this.noteText = materialTextView2;
		this.valueText = appCompatTextView3;
		this.iconText = appCompatTextView4;
		this.footerText = materialTextView3;
		this.legacyText = textView;
		this.badgeText = materialTextView4;
		this.summaryText = appCompatTextView5;
	}
}

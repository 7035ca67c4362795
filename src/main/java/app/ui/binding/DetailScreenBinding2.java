package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.imageview.ShapeableImageView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Holds typed references to the views of one inflated layout, built only through inflate. Every
 * reference a field keeps was checked for null there, so a constructed instance never has a null
 * field. The included section is held as its own nested binding rather than as flat views.
 */
public final class DetailScreenBinding2 {
	/**
	 * Public final fields are assigned once in the constructor and never change, so callers can
	 * keep references for as long as the view hierarchy lives.
	 */
	public final AppCompatTextView titleText;

	public final ConstraintLayout topPanel;

	public final ConstraintLayout middlePanel;

	public final ConstraintLayout bottomPanel;

	public final View dividerTop;

	public final View dividerBottom;

	public final CircleIndicator3 pageIndicator;

	public final AppCompatImageButton previousButton;

	public final AppCompatImageButton nextButton;

	public final ShapeableImageView photoFirst;

	public final ShapeableImageView photoSecond;

	public final ShapeableImageView photoThird;

	public final LinearLayoutCompat optionsRowFirst;

	public final LinearLayoutCompat optionsRowSecond;

	public final MapView mapView;

	public final ProgressBar loadingBar;

	public final IncludedSectionBinding includedSection;

	public final AppCompatRatingBar ratingBar;

	public final RecyclerView listFirst;

	public final RecyclerView listSecond;

	public final RecyclerView listThird;

	public final RecyclerView listFourth;

	public final RecyclerView listFifth;

	public final ShimmerFrameLayout shimmerLayout;

	public final AppCompatTextView subtitleText;

	public final TextView bodyText;

	public final AppCompatTextView captionText;

	public final TextView priceText;

	public final AppCompatTextView addressText;

	public final TextView hostNameText;

	public final TextView hostRoleText;

	public final AppCompatTextView amenityTextOne;

	public final AppCompatTextView amenityTextTwo;

	public final AppCompatTextView amenityTextThree;

	public final AppCompatTextView amenityTextFour;

	public final AppCompatTextView amenityTextFive;

	public final AppCompatTextView reviewTextOne;

	public final AppCompatTextView reviewTextTwo;

	public final AppCompatTextView reviewTextThree;

	public final AppCompatTextView reviewTextFour;

	public final AppCompatTextView reviewTextFive;

	public final AppCompatTextView ruleTextOne;

	public final AppCompatTextView ruleTextTwo;

	public final TextView ruleTextThree;

	public final AppCompatTextView policyTextOne;

	public final AppCompatTextView policyTextTwo;

	public final TextView policyTextThree;

	public final AppCompatTextView policyTextFour;

	public final TextView policyTextFive;

	public final TextView policyTextSix;

	public final AppCompatTextView policyTextSeven;

	public final AppCompatTextView labelOne;

	public final AppCompatTextView labelTwo;

	public final TextView labelThree;

	public final TextView labelFour;

	public final AppCompatTextView labelFive;

	public final AppCompatTextView labelSix;

	public final AppCompatTextView labelSeven;

	public final AppCompatTextView labelEight;

	public final AppCompatTextView labelNine;

	public final View separatorOne;

	public final View separatorTwo;

	public final View separatorThree;

	public final View separatorFour;

	public final View separatorFive;

	public final ViewPager2 pager;

	public final View separatorSix;

	/**
	 * Kept private and exposed through getRoot so the root's static type stays CoordinatorLayout.
	 */
	private final CoordinatorLayout root;

	/**
	 * The parameter order must match the call at the end of inflate exactly. Many neighbouring
	 * parameters share a type (View, TextView, AppCompatTextView, RecyclerView), so swapping two
	 * of them still compiles but binds the wrong view to a field.
	 */
	private DetailScreenBinding2(CoordinatorLayout root, AppCompatTextView titleText,
			ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel,
			View dividerTop, View dividerBottom, CircleIndicator3 pageIndicator,
			AppCompatImageButton previousButton, AppCompatImageButton nextButton,
			ShapeableImageView photoFirst, ShapeableImageView photoSecond, ShapeableImageView photoThird,
			LinearLayoutCompat optionsRowFirst, LinearLayoutCompat optionsRowSecond, MapView mapView,
			ProgressBar loadingBar, IncludedSectionBinding includedSection, AppCompatRatingBar ratingBar,
			RecyclerView listFirst, RecyclerView listSecond, RecyclerView listThird,
			RecyclerView listFourth, RecyclerView listFifth, ShimmerFrameLayout shimmerLayout,
			AppCompatTextView subtitleText, TextView bodyText, AppCompatTextView captionText,
			TextView priceText, AppCompatTextView addressText, TextView hostNameText,
			TextView hostRoleText, AppCompatTextView amenityTextOne, AppCompatTextView amenityTextTwo,
			AppCompatTextView amenityTextThree, AppCompatTextView amenityTextFour,
			AppCompatTextView amenityTextFive, AppCompatTextView reviewTextOne,
			AppCompatTextView reviewTextTwo, AppCompatTextView reviewTextThree,
			AppCompatTextView reviewTextFour, AppCompatTextView reviewTextFive,
			AppCompatTextView ruleTextOne, AppCompatTextView ruleTextTwo, TextView ruleTextThree,
			AppCompatTextView policyTextOne, AppCompatTextView policyTextTwo,
			TextView policyTextThree, AppCompatTextView policyTextFour, TextView policyTextFive,
			TextView policyTextSix, AppCompatTextView policyTextSeven, AppCompatTextView labelOne,
			AppCompatTextView labelTwo, TextView labelThree, TextView labelFour,
			AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven,
			AppCompatTextView labelEight, AppCompatTextView labelNine, View separatorOne,
			View separatorTwo, View separatorThree, View separatorFour, View separatorFive,
			ViewPager2 pager, View separatorSix) {
		// The root has no field of its own in the argument list past this point. Every following
		// assignment simply copies a parameter of the same name.
		this.root = root;
		this.titleText = titleText;
		this.topPanel = topPanel;
		this.middlePanel = middlePanel;
		this.bottomPanel = bottomPanel;
		this.dividerTop = dividerTop;
		this.dividerBottom = dividerBottom;
		this.pageIndicator = pageIndicator;
		this.previousButton = previousButton;
		this.nextButton = nextButton;
		this.photoFirst = photoFirst;
		this.photoSecond = photoSecond;
		this.photoThird = photoThird;
		this.optionsRowFirst = optionsRowFirst;
		this.optionsRowSecond = optionsRowSecond;
		this.mapView = mapView;
		this.loadingBar = loadingBar;
		this.includedSection = includedSection;
		this.ratingBar = ratingBar;
		this.listFirst = listFirst;
		this.listSecond = listSecond;
		this.listThird = listThird;
		this.listFourth = listFourth;
		this.listFifth = listFifth;
		this.shimmerLayout = shimmerLayout;
		this.subtitleText = subtitleText;
		this.bodyText = bodyText;
		this.captionText = captionText;
		this.priceText = priceText;
		this.addressText = addressText;
		this.hostNameText = hostNameText;
		this.hostRoleText = hostRoleText;
		this.amenityTextOne = amenityTextOne;
		this.amenityTextTwo = amenityTextTwo;
		this.amenityTextThree = amenityTextThree;
		this.amenityTextFour = amenityTextFour;
		this.amenityTextFive = amenityTextFive;
		this.reviewTextOne = reviewTextOne;
		this.reviewTextTwo = reviewTextTwo;
		this.reviewTextThree = reviewTextThree;
		this.reviewTextFour = reviewTextFour;
		this.reviewTextFive = reviewTextFive;
		this.ruleTextOne = ruleTextOne;
		this.ruleTextTwo = ruleTextTwo;
		this.ruleTextThree = ruleTextThree;
		this.policyTextOne = policyTextOne;
		this.policyTextTwo = policyTextTwo;
		this.policyTextThree = policyTextThree;
		this.policyTextFour = policyTextFour;
		this.policyTextFive = policyTextFive;
		this.policyTextSix = policyTextSix;
		this.policyTextSeven = policyTextSeven;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
		this.labelSix = labelSix;
		this.labelSeven = labelSeven;
		this.labelEight = labelEight;
		this.labelNine = labelNine;
		this.separatorOne = separatorOne;
		this.separatorTwo = separatorTwo;
		this.separatorThree = separatorThree;
		this.separatorFour = separatorFour;
		this.separatorFive = separatorFive;
		this.pager = pager;
		this.separatorSix = separatorSix;
	}

	/**
	 * Inflates the layout and binds each required view, throwing if any one of them is absent. The
	 * caller owns the returned root and must attach it to a parent itself.
	 */
	public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
		// Passing false means the new view is not added to parent. parent, which may be null, is
		// used only to produce layout params for the root.
		View root = inflater.inflate(2131558629, parent, false);
		// Declared outside the labelled block so the throw after it can still name the ID whose
		// lookup failed.
		int id;
		// Every failed lookup breaks out of this block, skips the return and falls through to the
		// throw. The only normal exit is the return at the end of the block.
		missingId: {
			// id must be assigned before each lookup, never after. Otherwise a failure would
			// report the previous ID instead of the missing one.
			id = 2131362332;
			// Each cast assumes the layout declares that view with a compatible class. A mismatch
			// throws ClassCastException here rather than the missing-ID error below.
			AppCompatTextView titleText = (AppCompatTextView) p_2.h(root, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131362333;
			// This view is checked but not kept in a field. Its absence still aborts the whole
			// binding, so removing it from the layout requires removing this check too.
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362467;
			if ((ConstraintLayout) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362472;
			ConstraintLayout topPanel = (ConstraintLayout) p_2.h(root, id);
			if (topPanel == null) {
				break missingId;
			}

			id = 2131362475;
			if ((ConstraintLayout) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362502;
			ConstraintLayout middlePanel = (ConstraintLayout) p_2.h(root, id);
			if (middlePanel == null) {
				break missingId;
			}

			id = 2131362503;
			if ((ConstraintLayout) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362504;
			ConstraintLayout bottomPanel = (ConstraintLayout) p_2.h(root, id);
			if (bottomPanel == null) {
				break missingId;
			}

			id = 2131362521;
			if ((ConstraintLayout) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362530;
			if ((ConstraintLayout) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362616;
			// Checked with no cast, so any view class satisfies this lookup as long as the ID
			// exists.
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362617;
			View dividerTop = p_2.h(root, id);
			if (dividerTop == null) {
				break missingId;
			}

			id = 2131362619;
			View dividerBottom = p_2.h(root, id);
			if (dividerBottom == null) {
				break missingId;
			}

			id = 2131362817;
			// Guidelines are only required to exist here. None of them is stored on the outer
			// binding.
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362818;
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362819;
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362820;
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362825;
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362826;
			if ((Guideline) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362932;
			if ((AppCompatImageButton) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362933;
			if ((AppCompatImageButton) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362934;
			if ((AppCompatImageButton) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362935;
			if ((AppCompatImageButton) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131362993;
			// Lookups run in ascending ID order. When several views are missing, only the first
			// one in this order is reported.
			CircleIndicator3 pageIndicator = (CircleIndicator3) p_2.h(root, id);
			if (pageIndicator == null) {
				break missingId;
			}

			id = 2131362994;
			if ((CircleIndicator3) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363035;
			AppCompatImageButton previousButton = (AppCompatImageButton) p_2.h(root, id);
			if (previousButton == null) {
				break missingId;
			}

			id = 2131363036;
			AppCompatImageButton nextButton = (AppCompatImageButton) p_2.h(root, id);
			if (nextButton == null) {
				break missingId;
			}

			id = 2131363163;
			ShapeableImageView photoFirst = (ShapeableImageView) p_2.h(root, id);
			if (photoFirst == null) {
				break missingId;
			}

			id = 2131363184;
			ShapeableImageView photoSecond = (ShapeableImageView) p_2.h(root, id);
			if (photoSecond == null) {
				break missingId;
			}

			id = 2131363185;
			ShapeableImageView photoThird = (ShapeableImageView) p_2.h(root, id);
			if (photoThird == null) {
				break missingId;
			}

			id = 2131363276;
			LinearLayoutCompat optionsRowFirst = (LinearLayoutCompat) p_2.h(root, id);
			if (optionsRowFirst == null) {
				break missingId;
			}

			id = 2131363277;
			if ((LinearLayoutCompat) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363281;
			LinearLayoutCompat optionsRowSecond = (LinearLayoutCompat) p_2.h(root, id);
			if (optionsRowSecond == null) {
				break missingId;
			}

			id = 2131363335;
			// Only the first of the two map IDs is kept in a field. The second is required to be
			// present but is not stored.
			MapView mapView = (MapView) p_2.h(root, id);
			if (mapView == null) {
				break missingId;
			}

			id = 2131363336;
			if ((MapView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363426;
			// A missing scroll container fails the binding like any other view, even though no
			// field holds it.
			if ((NestedScrollView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363512;
			ProgressBar loadingBar = (ProgressBar) p_2.h(root, id);
			if (loadingBar == null) {
				break missingId;
			}

			id = 2131363533;
			// This view roots the included section. Its children are resolved below against
			// sectionView rather than root.
			View sectionView = p_2.h(root, id);
			if (sectionView == null) {
				break missingId;
			}

			// Bind the included section; a missing child is reported against the section's resources
			IncludedSectionBinding includedSection = null;
			// Tracked separately from id so an error inside the section names the section's own
			// child ID.
			int sectionId;
			// A break here leaves only the inner block. The null check after it turns that into an
			// exception, so control never returns to the outer missingId path.
			missingSectionId: {
				sectionId = 2131362298;
				// Section children follow the same rule as the outer views: assign sectionId
				// first, then look up, then break on null.
				Button sectionButton = (Button) p_2.h(sectionView, sectionId);
				if (sectionButton == null) {
					break missingSectionId;
				}

				sectionId = 2131362618;
				if (p_2.h(sectionView, sectionId) == null) {
					break missingSectionId;
				}

				sectionId = 2131362813;
				if ((Guideline) p_2.h(sectionView, sectionId) == null) {
					break missingSectionId;
				}

				sectionId = 2131362814;
				// Of the section's guidelines, only these two are passed into the nested binding.
				// The first guideline is only checked for presence.
				Guideline firstSectionGuideline = (Guideline) p_2.h(sectionView, sectionId);
				if (firstSectionGuideline == null) {
					break missingSectionId;
				}

				sectionId = 2131362827;
				Guideline secondSectionGuideline = (Guideline) p_2.h(sectionView, sectionId);
				if (secondSectionGuideline == null) {
					break missingSectionId;
				}

				sectionId = 2131363597;
				RecyclerView sectionList = (RecyclerView) p_2.h(sectionView, sectionId);
				if (sectionList == null) {
					break missingSectionId;
				}

				sectionId = 2131363769;
				ConstraintLayout sectionContent = (ConstraintLayout) p_2.h(sectionView, sectionId);
				if (sectionContent == null) {
					break missingSectionId;
				}

				// The section's root must itself be a ConstraintLayout, otherwise this cast throws
				// ClassCastException before any missing-ID message can be produced.
				ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;

				sectionId = 2131364162;
				TextView sectionTitle = (TextView) p_2.h(sectionView, sectionId);
				if (sectionTitle == null) {
					break missingSectionId;
				}

				sectionId = 2131364322;
				AppCompatTextView sectionLabel = (AppCompatTextView) p_2.h(sectionView, sectionId);
				if (sectionLabel == null) {
					break missingSectionId;
				}

				sectionId = 2131364577;
				TextView sectionDetail = (TextView) p_2.h(sectionView, sectionId);
				if (sectionDetail == null) {
					break missingSectionId;
				}

				sectionId = 2131364658;
				TextView sectionNote = (TextView) p_2.h(sectionView, sectionId);
				if (sectionNote == null) {
					break missingSectionId;
				}

				sectionId = 2131364792;
				TextView sectionFooter = (TextView) p_2.h(sectionView, sectionId);
				if (sectionFooter == null) {
					break missingSectionId;
				}

				// sectionRoot fills two argument positions, so the nested binding receives the
				// same view in both places.
				includedSection = new IncludedSectionBinding(sectionRoot, sectionButton,
						firstSectionGuideline, secondSectionGuideline, sectionList, sectionContent,
						sectionRoot, sectionTitle, sectionLabel, sectionDetail, sectionNote,
						sectionFooter);
			}
			// This stays null only when a break left the inner block before the constructor ran,
			// so reaching the throw means one section child was missing.
			if (includedSection == null) {
				// The name is resolved through the section view's resources, so the message shows
				// the full resource name for the failing child rather than the raw integer.
				String missingSectionId = sectionView.getResources().getResourceName(sectionId);
				// Thrown directly from inside the outer block. The outer throw at the end of the
				// method never handles a section failure.
				throw new NullPointerException("Missing required view with ID: ".concat(missingSectionId));
			}

			// Lookups resume against root after the section is fully bound. No outer view after
			// this point can be reported before a section failure.
			id = 2131363566;
			AppCompatRatingBar ratingBar = (AppCompatRatingBar) p_2.h(root, id);
			if (ratingBar == null) {
				break missingId;
			}

			id = 2131363567;
			if ((AppCompatRatingBar) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363686;
			RecyclerView listFirst = (RecyclerView) p_2.h(root, id);
			if (listFirst == null) {
				break missingId;
			}

			id = 2131363719;
			RecyclerView listSecond = (RecyclerView) p_2.h(root, id);
			if (listSecond == null) {
				break missingId;
			}

			id = 2131363729;
			RecyclerView listThird = (RecyclerView) p_2.h(root, id);
			if (listThird == null) {
				break missingId;
			}

			id = 2131363735;
			RecyclerView listFourth = (RecyclerView) p_2.h(root, id);
			if (listFourth == null) {
				break missingId;
			}

			id = 2131363737;
			RecyclerView listFifth = (RecyclerView) p_2.h(root, id);
			if (listFifth == null) {
				break missingId;
			}

			id = 2131363804;
			ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) p_2.h(root, id);
			if (shimmerLayout == null) {
				break missingId;
			}

			id = 2131363949;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363950;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363953;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363954;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363956;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363957;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363958;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363960;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131363964;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364123;
			AppCompatTextView subtitleText = (AppCompatTextView) p_2.h(root, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131364128;
			TextView bodyText = (TextView) p_2.h(root, id);
			if (bodyText == null) {
				break missingId;
			}

			id = 2131364129;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364246;
			AppCompatTextView captionText = (AppCompatTextView) p_2.h(root, id);
			if (captionText == null) {
				break missingId;
			}

			id = 2131364247;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364250;
			TextView priceText = (TextView) p_2.h(root, id);
			if (priceText == null) {
				break missingId;
			}

			id = 2131364251;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364257;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364281;
			AppCompatTextView addressText = (AppCompatTextView) p_2.h(root, id);
			if (addressText == null) {
				break missingId;
			}

			id = 2131364316;
			TextView hostNameText = (TextView) p_2.h(root, id);
			if (hostNameText == null) {
				break missingId;
			}

			id = 2131364317;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364327;
			TextView hostRoleText = (TextView) p_2.h(root, id);
			if (hostRoleText == null) {
				break missingId;
			}

			id = 2131364328;
			AppCompatTextView amenityTextOne = (AppCompatTextView) p_2.h(root, id);
			if (amenityTextOne == null) {
				break missingId;
			}

			id = 2131364371;
			AppCompatTextView amenityTextTwo = (AppCompatTextView) p_2.h(root, id);
			if (amenityTextTwo == null) {
				break missingId;
			}

			id = 2131364372;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364373;
			AppCompatTextView amenityTextThree = (AppCompatTextView) p_2.h(root, id);
			if (amenityTextThree == null) {
				break missingId;
			}

			id = 2131364374;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364375;
			AppCompatTextView amenityTextFour = (AppCompatTextView) p_2.h(root, id);
			if (amenityTextFour == null) {
				break missingId;
			}

			id = 2131364376;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364386;
			AppCompatTextView amenityTextFive = (AppCompatTextView) p_2.h(root, id);
			if (amenityTextFive == null) {
				break missingId;
			}

			id = 2131364387;
			AppCompatTextView reviewTextOne = (AppCompatTextView) p_2.h(root, id);
			if (reviewTextOne == null) {
				break missingId;
			}

			id = 2131364421;
			AppCompatTextView reviewTextTwo = (AppCompatTextView) p_2.h(root, id);
			if (reviewTextTwo == null) {
				break missingId;
			}

			id = 2131364425;
			AppCompatTextView reviewTextThree = (AppCompatTextView) p_2.h(root, id);
			if (reviewTextThree == null) {
				break missingId;
			}

			id = 2131364456;
			AppCompatTextView reviewTextFour = (AppCompatTextView) p_2.h(root, id);
			if (reviewTextFour == null) {
				break missingId;
			}

			id = 2131364465;
			AppCompatTextView reviewTextFive = (AppCompatTextView) p_2.h(root, id);
			if (reviewTextFive == null) {
				break missingId;
			}

			id = 2131364476;
			AppCompatTextView ruleTextOne = (AppCompatTextView) p_2.h(root, id);
			if (ruleTextOne == null) {
				break missingId;
			}

			id = 2131364477;
			AppCompatTextView ruleTextTwo = (AppCompatTextView) p_2.h(root, id);
			if (ruleTextTwo == null) {
				break missingId;
			}

			id = 2131364485;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364486;
			TextView ruleTextThree = (TextView) p_2.h(root, id);
			if (ruleTextThree == null) {
				break missingId;
			}

			id = 2131364489;
			AppCompatTextView policyTextOne = (AppCompatTextView) p_2.h(root, id);
			if (policyTextOne == null) {
				break missingId;
			}

			id = 2131364490;
			AppCompatTextView policyTextTwo = (AppCompatTextView) p_2.h(root, id);
			if (policyTextTwo == null) {
				break missingId;
			}

			id = 2131364525;
			TextView policyTextThree = (TextView) p_2.h(root, id);
			if (policyTextThree == null) {
				break missingId;
			}

			id = 2131364526;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364543;
			AppCompatTextView policyTextFour = (AppCompatTextView) p_2.h(root, id);
			if (policyTextFour == null) {
				break missingId;
			}

			id = 2131364544;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364545;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364546;
			TextView policyTextFive = (TextView) p_2.h(root, id);
			if (policyTextFive == null) {
				break missingId;
			}

			id = 2131364547;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364550;
			TextView policyTextSix = (TextView) p_2.h(root, id);
			if (policyTextSix == null) {
				break missingId;
			}

			id = 2131364551;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364552;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364583;
			AppCompatTextView policyTextSeven = (AppCompatTextView) p_2.h(root, id);
			if (policyTextSeven == null) {
				break missingId;
			}

			id = 2131364584;
			AppCompatTextView labelOne = (AppCompatTextView) p_2.h(root, id);
			if (labelOne == null) {
				break missingId;
			}

			id = 2131364619;
			AppCompatTextView labelTwo = (AppCompatTextView) p_2.h(root, id);
			if (labelTwo == null) {
				break missingId;
			}

			id = 2131364665;
			TextView labelThree = (TextView) p_2.h(root, id);
			if (labelThree == null) {
				break missingId;
			}

			id = 2131364666;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364667;
			TextView labelFour = (TextView) p_2.h(root, id);
			if (labelFour == null) {
				break missingId;
			}

			id = 2131364668;
			if ((TextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364733;
			AppCompatTextView labelFive = (AppCompatTextView) p_2.h(root, id);
			if (labelFive == null) {
				break missingId;
			}

			id = 2131364739;
			AppCompatTextView labelSix = (AppCompatTextView) p_2.h(root, id);
			if (labelSix == null) {
				break missingId;
			}

			id = 2131364769;
			AppCompatTextView labelSeven = (AppCompatTextView) p_2.h(root, id);
			if (labelSeven == null) {
				break missingId;
			}

			id = 2131364770;
			AppCompatTextView labelEight = (AppCompatTextView) p_2.h(root, id);
			if (labelEight == null) {
				break missingId;
			}

			id = 2131364858;
			AppCompatTextView labelNine = (AppCompatTextView) p_2.h(root, id);
			if (labelNine == null) {
				break missingId;
			}

			id = 2131364859;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364885;
			if ((AppCompatTextView) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364954;
			// A plain View lookup with no cast, so any view class with this ID satisfies it.
			View separatorOne = p_2.h(root, id);
			if (separatorOne == null) {
				break missingId;
			}

			id = 2131364956;
			// The run of uncast checks from here on only requires that each ID exists. None of
			// these views is stored.
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364957;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364958;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364959;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364960;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364961;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364962;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364964;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364965;
			if (p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364980;
			View separatorTwo = p_2.h(root, id);
			if (separatorTwo == null) {
				break missingId;
			}

			id = 2131364983;
			View separatorThree = p_2.h(root, id);
			if (separatorThree == null) {
				break missingId;
			}

			id = 2131364984;
			View separatorFour = p_2.h(root, id);
			if (separatorFour == null) {
				break missingId;
			}

			id = 2131364989;
			View separatorFive = p_2.h(root, id);
			if (separatorFive == null) {
				break missingId;
			}

			id = 2131364991;
			// Only the first of the two pager IDs is kept in a field. The second is required but
			// discarded.
			ViewPager2 pager = (ViewPager2) p_2.h(root, id);
			if (pager == null) {
				break missingId;
			}

			id = 2131364993;
			if ((ViewPager2) p_2.h(root, id) == null) {
				break missingId;
			}

			id = 2131364999;
			View separatorSix = p_2.h(root, id);
			if (separatorSix == null) {
				break missingId;
			}

			// Reached only after every check above passed, so each argument here is non-null.
			// Casting root assumes the layout's top element is a CoordinatorLayout. Any other
			// class throws ClassCastException.
			return new DetailScreenBinding2((CoordinatorLayout) root, titleText, topPanel,
					middlePanel, bottomPanel, dividerTop, dividerBottom, pageIndicator,
					previousButton, nextButton, photoFirst, photoSecond, photoThird,
					optionsRowFirst, optionsRowSecond, mapView, loadingBar, includedSection,
					ratingBar, listFirst, listSecond, listThird, listFourth, listFifth,
					shimmerLayout, subtitleText, bodyText, captionText, priceText, addressText,
					hostNameText, hostRoleText, amenityTextOne, amenityTextTwo, amenityTextThree,
					amenityTextFour, amenityTextFive, reviewTextOne, reviewTextTwo, reviewTextThree,
					reviewTextFour, reviewTextFive, ruleTextOne, ruleTextTwo, ruleTextThree,
					policyTextOne, policyTextTwo, policyTextThree, policyTextFour, policyTextFive,
					policyTextSix, policyTextSeven, labelOne, labelTwo, labelThree, labelFour,
					labelFive, labelSix, labelSeven, labelEight, labelNine, separatorOne,
					separatorTwo, separatorThree, separatorFour, separatorFive, pager,
					separatorSix);
		}
		// Reached only through a break from missingId, so id holds the ID of the first missing
		// view. getResourceName throws Resources.NotFoundException if that ID is not a known
		// resource, which replaces the intended message.
		String missingId = root.getResources().getResourceName(id);
		// The failure is reported as NullPointerException with the resource name appended. The
		// inflated root is left unattached and no binding is returned.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Returns the same CoordinatorLayout on every call. This is the view the caller must attach to
	 * a parent or set as content.
	 */
	public CoordinatorLayout getRoot() {
		return root;
	}
}

/*
 * Binds the views of the detail_screen_2 layout to typed fields so callers can reach them without
 * repeated lookups. The static inflate method inflates the layout without attaching it. It then
 * looks up every required ID beneath the root in a fixed order, keeping some views as locals and
 * only checking others for presence. The kept views, plus a nested IncludedSectionBinding built
 * from an included sub-layout, are passed by position to the private constructor, which stores
 * them in public final fields. If any lookup yields null, inflate throws a NullPointerException
 * naming the first missing ID, so it never returns a partly bound instance; getRoot exposes the
 * inflated CoordinatorLayout, which the caller must attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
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
 * Every field is final and set once in the constructor, so an instance always refers to the views
 * of the one layout tree it was inflated with; calling inflate again yields a separate tree and a
 * separate binding.
 */
public final class DetailScreenBinding2 {
	/**
	 * Each public field refers to a view found beneath root under a fixed ID in inflate; none is
	 * null once inflate returns, because any missing ID aborts with an exception first.
	 */
	public final AppCompatTextView titleText;

	public final ConstraintLayout topPanel;

	public final ConstraintLayout middlePanel;

	public final ConstraintLayout bottomPanel;

	public final View dividerTop;

	public final View dividerBottom;

	/**
	 * Nothing in this class links pageIndicator to pager; the two are only found here, and any
	 * connection between them has to be made by the caller.
	 */
	public final CircleIndicator3 pageIndicator;

	public final AppCompatImageButton previousButton;

	public final AppCompatImageButton nextButton;

	public final ShapeableImageView photoFirst;

	public final ShapeableImageView photoSecond;

	public final ShapeableImageView photoThird;

	public final LinearLayoutCompat optionsRowFirst;

	public final LinearLayoutCompat optionsRowSecond;

	/**
	 * The Google Maps MapView only renders when its lifecycle methods are forwarded from the
	 * hosting component; this binding calls none of them, so the holder of the binding must do it.
	 */
	public final MapView mapView;

	public final ProgressBar loadingBar;

	/**
	 * Wraps the children of the included sub-layout; its views were searched only beneath that
	 * included view, so a view with the same ID elsewhere on the screen does not satisfy its
	 * checks.
	 */
	public final IncludedSectionBinding includedSection;

	public final AppCompatRatingBar ratingBar;

	/**
	 * The RecyclerView fields get no adapter or layout manager here; callers must set both before
	 * any list shows items.
	 */
	public final RecyclerView listFirst;

	public final RecyclerView listSecond;

	public final RecyclerView listThird;

	public final RecyclerView listFourth;

	public final RecyclerView listFifth;

	public final ShimmerFrameLayout shimmerLayout;

	public final AppCompatTextView subtitleText;

	/**
	 * Declared as TextView, so the layout may place a plain TextView or any subclass under this
	 * ID; fields typed AppCompatTextView require that class or a subclass, or the typed lookup in
	 * inflate throws ClassCastException.
	 */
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

	/**
	 * No adapter is set on the pager here, so it shows no pages until the caller supplies one.
	 */
	public final ViewPager2 pager;

	public final View separatorSix;

	/**
	 * Kept private and exposed through getRoot; inflate casts the inflated top view to
	 * CoordinatorLayout, so changing the layout's top element to another class makes inflate throw
	 * ClassCastException.
	 */
	private final CoordinatorLayout root;

	/**
	 * Stores each argument in the matching field and does nothing else. Arguments are positional
	 * and many share a type, so a call with two TextView or View arguments swapped still compiles
	 * and silently binds the wrong views; the argument list in inflate must keep this exact order.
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
	 * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
	 * must attach getRoot() itself; with a null parent the root element's layout attributes from
	 * the XML are not applied. Returns a fully populated binding or throws, and never returns
	 * null.
	 */
	public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
		View root = inflater.inflate(R.layout.detail_screen_2, parent, false);
		// id always holds the ID currently being looked up, so after a break it names the view
		// that was missing.
		int id;
		// Any break out of this labeled block skips the return at its end and falls through to the
		// throw after it; reaching the end of the block means every check passed.
		missingId: {
			id = R.id.titleText_021c;
			// Assigning to a typed local inserts a cast, so a view of another class under this ID
			// throws ClassCastException instead of producing the missing-view message; a null
			// result passes the cast and is caught by the check below.
			AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
			if (titleText == null) {
				break missingId;
			}

			// Lookups like this keep no reference and only require the view to exist, so removing
			// such a view from the layout makes inflate fail even though no field refers to it.
			id = R.id.appCompatTextView_021d;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.constraintLayout_02a3;
			if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.constraintLayout;
			ConstraintLayout topPanel = ViewBindings.findChildViewById(root, id);
			if (topPanel == null) {
				break missingId;
			}

			id = R.id.constraintLayout_02ab;
			if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.middlePanel;
			ConstraintLayout middlePanel = ViewBindings.findChildViewById(root, id);
			if (middlePanel == null) {
				break missingId;
			}

			id = R.id.slideTwoLayout;
			if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.bottomPanel;
			ConstraintLayout bottomPanel = ViewBindings.findChildViewById(root, id);
			if (bottomPanel == null) {
				break missingId;
			}

			id = R.id.container_02d9;
			if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.constraintLayout_02e2;
			if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.dividerTop;
			// This lookup has no cast, so only presence is checked and a view of any class
			// satisfies it.
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.dividerTop_0339;
			View dividerTop = ViewBindings.findChildViewById(root, id);
			if (dividerTop == null) {
				break missingId;
			}

			id = R.id.dividerBottom;
			View dividerBottom = ViewBindings.findChildViewById(root, id);
			if (dividerBottom == null) {
				break missingId;
			}

			// The Guideline cast means a view of another class under this ID throws
			// ClassCastException, even though the result is only tested for null.
			id = R.id.guideline_0401;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.guideline_0402;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.guideline_0403;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.guideline_0404;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.guideline_0409;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.guideline_040a;
			if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatImageButton_0474;
			if ((AppCompatImageButton) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatImageButton_0475;
			if ((AppCompatImageButton) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatImageButton_0476;
			if ((AppCompatImageButton) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatImageButton_0477;
			if ((AppCompatImageButton) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.pageIndicator;
			CircleIndicator3 pageIndicator = ViewBindings.findChildViewById(root, id);
			if (pageIndicator == null) {
				break missingId;
			}

			// This second CircleIndicator3 must exist but is not kept; code that needs it has to
			// find it from getRoot().
			id = R.id.circleIndicator3_04b2;
			if ((CircleIndicator3) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.previousButton;
			AppCompatImageButton previousButton = ViewBindings.findChildViewById(root, id);
			if (previousButton == null) {
				break missingId;
			}

			id = R.id.nextButton;
			AppCompatImageButton nextButton = ViewBindings.findChildViewById(root, id);
			if (nextButton == null) {
				break missingId;
			}

			id = R.id.imageOne;
			ShapeableImageView photoFirst = ViewBindings.findChildViewById(root, id);
			if (photoFirst == null) {
				break missingId;
			}

			id = R.id.imageTwo;
			ShapeableImageView photoSecond = ViewBindings.findChildViewById(root, id);
			if (photoSecond == null) {
				break missingId;
			}

			id = R.id.imageThree;
			ShapeableImageView photoThird = ViewBindings.findChildViewById(root, id);
			if (photoThird == null) {
				break missingId;
			}

			id = R.id.pageIntro2;
			LinearLayoutCompat optionsRowFirst = ViewBindings.findChildViewById(root, id);
			if (optionsRowFirst == null) {
				break missingId;
			}

			id = R.id.linearLayoutCompat_05cd;
			if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.optionsRowSecond;
			LinearLayoutCompat optionsRowSecond = ViewBindings.findChildViewById(root, id);
			if (optionsRowSecond == null) {
				break missingId;
			}

			id = R.id.mapView;
			MapView mapView = ViewBindings.findChildViewById(root, id);
			if (mapView == null) {
				break missingId;
			}

			// This second MapView must exist but gets no field, so anything that wants it to
			// render a map must find it from getRoot() and forward its lifecycle separately.
			id = R.id.mapView_0608;
			if ((MapView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.scrollView_0662;
			if ((NestedScrollView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar loadingBar = ViewBindings.findChildViewById(root, id);
			if (loadingBar == null) {
				break missingId;
			}

			// The included sub-layout's top view is fetched as a plain View here and cast to
			// ConstraintLayout further down, only after its children have been checked.
			id = R.id.includedView;
			View sectionView = ViewBindings.findChildViewById(root, id);
			if (sectionView == null) {
				break missingId;
			}

			// Bind the included section; a missing child is reported against the section's resources
			IncludedSectionBinding includedSection = null;
			// sectionId plays the same role as id, but for the included section: it holds the ID
			// being looked up beneath sectionView.
			int sectionId;
			// A break here leaves includedSection null, which the test after the block turns into
			// an exception; it does not leave missingId, so the outer error path is never used for
			// these IDs.
			missingSectionId: {
				sectionId = R.id.sectionButton;
				// Each lookup in this block searches only beneath sectionView, so the section's
				// views must sit inside the included layout.
				Button sectionButton = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionButton == null) {
					break missingSectionId;
				}

				sectionId = R.id.view_033a;
				if (ViewBindings.findChildViewById(sectionView, sectionId) == null) {
					break missingSectionId;
				}

				sectionId = R.id.guideline_03fd;
				if ((Guideline) ViewBindings.findChildViewById(sectionView, sectionId) == null) {
					break missingSectionId;
				}

				sectionId = R.id.firstSectionGuideline;
				Guideline firstSectionGuideline = ViewBindings.findChildViewById(sectionView, sectionId);
				if (firstSectionGuideline == null) {
					break missingSectionId;
				}

				sectionId = R.id.secondSectionGuideline;
				Guideline secondSectionGuideline = ViewBindings.findChildViewById(sectionView, sectionId);
				if (secondSectionGuideline == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionList;
				RecyclerView sectionList = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionList == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionContent;
				ConstraintLayout sectionContent = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionContent == null) {
					break missingSectionId;
				}

				// Reached only after the earlier section checks passed; if the included layout's
				// top element is not a ConstraintLayout this throws ClassCastException. The same
				// reference is passed twice to the IncludedSectionBinding constructor below.
				ConstraintLayout sectionRoot = (ConstraintLayout) sectionView;

				sectionId = R.id.titleText_0942;
				TextView sectionTitle = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionTitle == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionLabel;
				AppCompatTextView sectionLabel = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionLabel == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionDetail;
				TextView sectionDetail = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionDetail == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionNote;
				TextView sectionNote = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionNote == null) {
					break missingSectionId;
				}

				sectionId = R.id.sectionFooter;
				TextView sectionFooter = ViewBindings.findChildViewById(sectionView, sectionId);
				if (sectionFooter == null) {
					break missingSectionId;
				}

				// Built only when every section lookup succeeded, so a non-null includedSection
				// means all of its views were found.
				includedSection = new IncludedSectionBinding(sectionRoot, sectionButton,
						firstSectionGuideline, secondSectionGuideline, sectionList, sectionContent,
						sectionRoot, sectionTitle, sectionLabel, sectionDetail, sectionNote,
						sectionFooter);
			}
			// The name is resolved against sectionView's resources and the exception is thrown
			// right here, so the outer checks from ratingBar onward never run when the section is
			// incomplete. For example, if sectionNote is absent, sectionId holds the sectionNote
			// ID and the message ends with that resource's name.
			if (includedSection == null) {
				String missingSectionId = sectionView.getResources().getResourceName(sectionId);
				throw new NullPointerException("Missing required view with ID: ".concat(missingSectionId));
			}

			// Lookups resume on root after the section is bound; order still matters, because the
			// first missing ID from here on is the one reported.
			id = R.id.ratingBar;
			AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(root, id);
			if (ratingBar == null) {
				break missingId;
			}

			id = R.id.appCompatRatingBar_06ef;
			if ((AppCompatRatingBar) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.listThree;
			RecyclerView listFirst = ViewBindings.findChildViewById(root, id);
			if (listFirst == null) {
				break missingId;
			}

			id = R.id.listSecond;
			RecyclerView listSecond = ViewBindings.findChildViewById(root, id);
			if (listSecond == null) {
				break missingId;
			}

			id = R.id.listThird;
			RecyclerView listThird = ViewBindings.findChildViewById(root, id);
			if (listThird == null) {
				break missingId;
			}

			id = R.id.listFourth;
			RecyclerView listFourth = ViewBindings.findChildViewById(root, id);
			if (listFourth == null) {
				break missingId;
			}

			id = R.id.listFifth;
			RecyclerView listFifth = ViewBindings.findChildViewById(root, id);
			if (listFifth == null) {
				break missingId;
			}

			id = R.id.shimmerLayout;
			ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, id);
			if (shimmerLayout == null) {
				break missingId;
			}

			id = R.id.metaItem1;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.textView_086e;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.metaItem2;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.textView_0872;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0874;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0875;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.textView_0876;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0878;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_087c;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.subtitleText_091b;
			AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.bodyText_0920;
			TextView bodyText = ViewBindings.findChildViewById(root, id);
			if (bodyText == null) {
				break missingId;
			}

			id = R.id.textView_0921;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.captionText;
			AppCompatTextView captionText = ViewBindings.findChildViewById(root, id);
			if (captionText == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0997;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.priceText_099a;
			TextView priceText = ViewBindings.findChildViewById(root, id);
			if (priceText == null) {
				break missingId;
			}

			id = R.id.textView_099b;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.expandedText;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.addressText;
			AppCompatTextView addressText = ViewBindings.findChildViewById(root, id);
			if (addressText == null) {
				break missingId;
			}

			id = R.id.hostNameText;
			TextView hostNameText = ViewBindings.findChildViewById(root, id);
			if (hostNameText == null) {
				break missingId;
			}

			id = R.id.textView_09dd;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.hostRoleText;
			TextView hostRoleText = ViewBindings.findChildViewById(root, id);
			if (hostRoleText == null) {
				break missingId;
			}

			id = R.id.amenityTextOne;
			AppCompatTextView amenityTextOne = ViewBindings.findChildViewById(root, id);
			if (amenityTextOne == null) {
				break missingId;
			}

			id = R.id.amenityTextTwo;
			AppCompatTextView amenityTextTwo = ViewBindings.findChildViewById(root, id);
			if (amenityTextTwo == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0a14;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.amenityTextThree;
			AppCompatTextView amenityTextThree = ViewBindings.findChildViewById(root, id);
			if (amenityTextThree == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0a16;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.amenityTextFour;
			AppCompatTextView amenityTextFour = ViewBindings.findChildViewById(root, id);
			if (amenityTextFour == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0a18;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.actionLabelOne;
			AppCompatTextView amenityTextFive = ViewBindings.findChildViewById(root, id);
			if (amenityTextFive == null) {
				break missingId;
			}

			id = R.id.actionLabelTwo;
			AppCompatTextView reviewTextOne = ViewBindings.findChildViewById(root, id);
			if (reviewTextOne == null) {
				break missingId;
			}

			id = R.id.reviewTextTwo;
			AppCompatTextView reviewTextTwo = ViewBindings.findChildViewById(root, id);
			if (reviewTextTwo == null) {
				break missingId;
			}

			id = R.id.reviewTextThree;
			AppCompatTextView reviewTextThree = ViewBindings.findChildViewById(root, id);
			if (reviewTextThree == null) {
				break missingId;
			}

			id = R.id.priceLabel;
			AppCompatTextView reviewTextFour = ViewBindings.findChildViewById(root, id);
			if (reviewTextFour == null) {
				break missingId;
			}

			id = R.id.reviewTextFive;
			AppCompatTextView reviewTextFive = ViewBindings.findChildViewById(root, id);
			if (reviewTextFive == null) {
				break missingId;
			}

			id = R.id.subtotalLabel;
			AppCompatTextView ruleTextOne = ViewBindings.findChildViewById(root, id);
			if (ruleTextOne == null) {
				break missingId;
			}

			id = R.id.taxLabel;
			AppCompatTextView ruleTextTwo = ViewBindings.findChildViewById(root, id);
			if (ruleTextTwo == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0a85;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.ruleTextThree;
			TextView ruleTextThree = ViewBindings.findChildViewById(root, id);
			if (ruleTextThree == null) {
				break missingId;
			}

			id = R.id.shippingLabel;
			AppCompatTextView policyTextOne = ViewBindings.findChildViewById(root, id);
			if (policyTextOne == null) {
				break missingId;
			}

			id = R.id.feeLabel;
			AppCompatTextView policyTextTwo = ViewBindings.findChildViewById(root, id);
			if (policyTextTwo == null) {
				break missingId;
			}

			id = R.id.policyTextThree;
			TextView policyTextThree = ViewBindings.findChildViewById(root, id);
			if (policyTextThree == null) {
				break missingId;
			}

			id = R.id.textView_0aae;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.policyTextFour;
			AppCompatTextView policyTextFour = ViewBindings.findChildViewById(root, id);
			if (policyTextFour == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0ac0;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0ac1;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.footerText;
			TextView policyTextFive = ViewBindings.findChildViewById(root, id);
			if (policyTextFive == null) {
				break missingId;
			}

			id = R.id.textView_0ac3;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.policyTextSix;
			TextView policyTextSix = ViewBindings.findChildViewById(root, id);
			if (policyTextSix == null) {
				break missingId;
			}

			id = R.id.textView_0ac7;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0ac8;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.badgeLabel;
			AppCompatTextView policyTextSeven = ViewBindings.findChildViewById(root, id);
			if (policyTextSeven == null) {
				break missingId;
			}

			id = R.id.statusLabel;
			AppCompatTextView labelOne = ViewBindings.findChildViewById(root, id);
			if (labelOne == null) {
				break missingId;
			}

			id = R.id.labelTwo_0b0b;
			AppCompatTextView labelTwo = ViewBindings.findChildViewById(root, id);
			if (labelTwo == null) {
				break missingId;
			}

			id = R.id.labelThree_0b39;
			TextView labelThree = ViewBindings.findChildViewById(root, id);
			if (labelThree == null) {
				break missingId;
			}

			id = R.id.textView_0b3a;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.labelFour;
			TextView labelFour = ViewBindings.findChildViewById(root, id);
			if (labelFour == null) {
				break missingId;
			}

			id = R.id.textView_0b3c;
			if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.labelFive;
			AppCompatTextView labelFive = ViewBindings.findChildViewById(root, id);
			if (labelFive == null) {
				break missingId;
			}

			id = R.id.labelSix;
			AppCompatTextView labelSix = ViewBindings.findChildViewById(root, id);
			if (labelSix == null) {
				break missingId;
			}

			id = R.id.timeLabel;
			AppCompatTextView labelSeven = ViewBindings.findChildViewById(root, id);
			if (labelSeven == null) {
				break missingId;
			}

			id = R.id.summaryLabel;
			AppCompatTextView labelEight = ViewBindings.findChildViewById(root, id);
			if (labelEight == null) {
				break missingId;
			}

			id = R.id.subtitleText_0bfa;
			AppCompatTextView labelNine = ViewBindings.findChildViewById(root, id);
			if (labelNine == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0bfb;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.appCompatTextView_0c15;
			if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.separatorOne;
			View separatorOne = ViewBindings.findChildViewById(root, id);
			if (separatorOne == null) {
				break missingId;
			}

			id = R.id.view_0c5c;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.topDivider4;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c5e;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c5f;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c60;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c61;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c62;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c64;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.view_0c65;
			if (ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.topDivider_0c74;
			View separatorTwo = ViewBindings.findChildViewById(root, id);
			if (separatorTwo == null) {
				break missingId;
			}

			id = R.id.middleDivider;
			View separatorThree = ViewBindings.findChildViewById(root, id);
			if (separatorThree == null) {
				break missingId;
			}

			id = R.id.bottomDivider;
			View separatorFour = ViewBindings.findChildViewById(root, id);
			if (separatorFour == null) {
				break missingId;
			}

			id = R.id.sideDivider;
			View separatorFive = ViewBindings.findChildViewById(root, id);
			if (separatorFive == null) {
				break missingId;
			}

			id = R.id.viewPager;
			ViewPager2 pager = ViewBindings.findChildViewById(root, id);
			if (pager == null) {
				break missingId;
			}

			// This second ViewPager2 must exist but is not reachable from the binding; code that
			// needs it must find it from getRoot().
			id = R.id.viewPager2_0c81;
			if ((ViewPager2) ViewBindings.findChildViewById(root, id) == null) {
				break missingId;
			}

			id = R.id.footerDivider;
			View separatorSix = ViewBindings.findChildViewById(root, id);
			if (separatorSix == null) {
				break missingId;
			}

			// Reached only when no check broke out, so every argument is non-null here. The root
			// cast throws ClassCastException if the layout's top element is not a
			// CoordinatorLayout, and the arguments must follow the constructor's parameter order
			// exactly.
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
		// Reached only through a break from missingId, with id still holding the ID whose lookup
		// returned null. getResourceName turns it into a package:type/name string, so a missing
		// pageIndicator gives a message ending in id/pageIndicator; it throws
		// Resources.NotFoundException if these resources do not know the ID.
		String missingId = root.getResources().getResourceName(id);
		// Throwing instead of returning null means callers never receive a binding with missing
		// views and need no null checks on its fields.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Returns the CoordinatorLayout that inflate created; since inflate did not attach it, the
	 * caller passes this view to setContentView or adds it to a parent. Repeated calls return the
	 * same instance.
	 */
	public CoordinatorLayout getRoot() {
		return root;
	}
}

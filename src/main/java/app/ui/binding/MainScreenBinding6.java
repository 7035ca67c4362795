/*
 * Inflates the main_screen layout and binds it to thirty-four typed view fields under a
 * CoordinatorLayout root. inflate walks a fixed list of thirty-eight ids one lookup at a time,
 * stops at the first view that is absent, and throws with that id's resource name; four of the
 * lookups only prove that a view exists and keep nothing. The private constructor is reached only
 * after every lookup succeeds, so every field of a returned object is non-null. Field names often
 * differ from the ids they are read from, so check inflate before assuming which view a field
 * holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class MainScreenBinding6 {
    /**
     * The inflated layout's root, cast in inflate; a root of any other type makes inflate throw
     * ClassCastException.
     */
    private final CoordinatorLayout rootView;

    /**
     * Read from analytics_panel_host, the first id inflate checks.
     */
    public final ViewPager2 adPager;

    /**
     * Read from animation_stage, the second lookup.
     */
    public final ConstraintLayout adSpaceView;

    /**
     * btnBus, popularSection, favoritesSection, btnTour and btnVisa come from
     * archive_section_container, archive_section, archive_section_container_2, banner_container
     * and banner_container_2, in that order.
     */
    public final LinearLayout btnBus;

    public final LinearLayout popularSection;

    public final LinearLayout favoritesSection;

    public final LinearLayout btnTour;

    public final LinearLayout btnVisa;

    /**
     * avatar is read from composer_icon and ivOvcBanner from reading_spotlight.
     */
    public final ShapeableImageView avatar;

    public final ShapeableImageView ivOvcBanner;

    /**
     * The eight LinearLayouts from llFeature through llSpecialOfferShimmer map in declaration
     * order onto readme_block_host, then readme_block_host_2 through readme_block_host_8.
     */
    public final LinearLayout llFeature;

    public final LinearLayout llFeatureShimmer;

    public final LinearLayout llHotDeals;

    public final LinearLayout llHotDealsShimmer;

    public final LinearLayout tagsSection;

    public final LinearLayout footerSection;

    public final LinearLayout llSpecialOffer;

    public final LinearLayout llSpecialOfferShimmer;

    /**
     * Read from top_bar_material.
     */
    public final Toolbar toolbar;

    /**
     * The ten RecyclerViews, recipeList through commentList, are read in declaration order from
     * breed_entries, breed_entries_2, breed_gallery, breed_images, carousel_items,
     * carousel_items_2, chip_set, content_edit_list, content_frame and content_progress_bar.
     */
    public final RecyclerView recipeList;

    public final RecyclerView categoryList;

    public final RecyclerView trendList;

    public final RecyclerView newsList;

    public final RecyclerView bannerList;

    public final RecyclerView tagList;

    public final RecyclerView chipList;

    public final RecyclerView productList;

    public final RecyclerView reviewList;

    public final RecyclerView commentList;

    /**
     * loadingShimmer, contentShimmer and footerShimmer come from content_progress_queue,
     * content_progress_rail and content_progress_stage.
     */
    public final ShimmerFrameLayout loadingShimmer;

    public final ShimmerFrameLayout contentShimmer;

    public final ShimmerFrameLayout footerShimmer;

    /**
     * Read from content_scanner.
     */
    public final TabLayout tabLayout;

    public final AppCompatTextView tvHotDealSeeAll;

    /**
     * Read from details_host_screen, the last lookup, so its absence is reported only after all
     * earlier ids have been found.
     */
    public final ViewPager2 detailPager;

    /**
     * Private and called only from inflate after all lookups pass; it copies references and checks
     * nothing itself.
     */
    private MainScreenBinding6(CoordinatorLayout rootView, ViewPager2 adPager,
            ConstraintLayout adSpaceView, LinearLayout btnBus,
            LinearLayout popularSection, LinearLayout favoritesSection,
            LinearLayout btnTour, LinearLayout btnVisa, ShapeableImageView avatar,
            ShapeableImageView ivOvcBanner, LinearLayout llFeature, LinearLayout llFeatureShimmer,
            LinearLayout llHotDeals, LinearLayout llHotDealsShimmer, LinearLayout tagsSection,
            LinearLayout footerSection, LinearLayout llSpecialOffer, LinearLayout llSpecialOfferShimmer,
            Toolbar toolbar, RecyclerView recipeList, RecyclerView categoryList,
            RecyclerView trendList, RecyclerView newsList, RecyclerView bannerList,
            RecyclerView tagList, RecyclerView chipList, RecyclerView productList,
            RecyclerView reviewList, RecyclerView commentList, ShimmerFrameLayout loadingShimmer,
            ShimmerFrameLayout contentShimmer, ShimmerFrameLayout footerShimmer, TabLayout tabLayout,
            AppCompatTextView tvHotDealSeeAll, ViewPager2 detailPager) {
        this.rootView = rootView;
        this.adPager = adPager;
        this.adSpaceView = adSpaceView;
        this.btnBus = btnBus;
        this.popularSection = popularSection;
        this.favoritesSection = favoritesSection;
        this.btnTour = btnTour;
        this.btnVisa = btnVisa;
        this.avatar = avatar;
        this.ivOvcBanner = ivOvcBanner;
        this.llFeature = llFeature;
        this.llFeatureShimmer = llFeatureShimmer;
        this.llHotDeals = llHotDeals;
        this.llHotDealsShimmer = llHotDealsShimmer;
        this.tagsSection = tagsSection;
        this.footerSection = footerSection;
        this.llSpecialOffer = llSpecialOffer;
        this.llSpecialOfferShimmer = llSpecialOfferShimmer;
        this.toolbar = toolbar;
        this.recipeList = recipeList;
        this.categoryList = categoryList;
        this.trendList = trendList;
        this.newsList = newsList;
        this.bannerList = bannerList;
        this.tagList = tagList;
        this.chipList = chipList;
        this.productList = productList;
        this.reviewList = reviewList;
        this.commentList = commentList;
        this.loadingShimmer = loadingShimmer;
        this.contentShimmer = contentShimmer;
        this.footerShimmer = footerShimmer;
        this.tabLayout = tabLayout;
        this.tvHotDealSeeAll = tvHotDealSeeAll;
        this.detailPager = detailPager;
    }

    /**
     * Returns the CoordinatorLayout that inflate cast, never null for an object built by inflate.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding6 inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and without layout params
        // made by a parent; the caller must attach it.
        View root = inflater.inflate(R.layout.main_screen, null, false);
        int id;
        // Every lookup sets id before searching, so a break jumps to the throw with id naming the
        // first missing view. For example, a layout lacking only chip_set fails with chip_set's
        // resource name after twenty-seven successful lookups.
        missingId: {
            id = R.id.analytics_panel_host;
            // findChildViewById is generic, so if the view under an id has another type the
            // assignment throws ClassCastException instead of reaching the missing-view path.
            ViewPager2 adPager = ViewBindings.findChildViewById(root, id);
            if (adPager == null) {
                break missingId;
            }

            id = R.id.animation_stage;
            ConstraintLayout adSpaceView = ViewBindings.findChildViewById(root, id);
            if (adSpaceView == null) {
                break missingId;
            }

            // The app bar must exist, but it is not stored in any field.
            id = R.id.app_bar_root;
            AppBarLayout bar = ViewBindings.findChildViewById(root, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.archive_section_container;
            // Each field is bound to the id set just above its lookup, and the names need not
            // match. For example, btnBus is read from archive_section_container.
            LinearLayout btnBus = ViewBindings.findChildViewById(root, id);
            if (btnBus == null) {
                break missingId;
            }

            id = R.id.archive_section;
            LinearLayout popularSection = ViewBindings.findChildViewById(root, id);
            if (popularSection == null) {
                break missingId;
            }

            id = R.id.archive_section_container_2;
            LinearLayout favoritesSection = ViewBindings.findChildViewById(root, id);
            if (favoritesSection == null) {
                break missingId;
            }

            id = R.id.banner_container;
            LinearLayout btnTour = ViewBindings.findChildViewById(root, id);
            if (btnTour == null) {
                break missingId;
            }

            id = R.id.banner_container_2;
            LinearLayout btnVisa = ViewBindings.findChildViewById(root, id);
            if (btnVisa == null) {
                break missingId;
            }

            // collapse_region and collapse_wrapper are likewise required but not stored.
            id = R.id.collapse_region;
            ConstraintLayout collapse = ViewBindings.findChildViewById(root, id);
            if (collapse == null) {
                break missingId;
            }

            id = R.id.collapse_wrapper;
            CollapsingToolbarLayout wrapper = ViewBindings.findChildViewById(root, id);
            if (wrapper == null) {
                break missingId;
            }

            id = R.id.composer_icon;
            ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.reading_spotlight;
            ShapeableImageView ivOvcBanner = ViewBindings.findChildViewById(root, id);
            if (ivOvcBanner == null) {
                break missingId;
            }

            id = R.id.readme_block_host;
            LinearLayout llFeature = ViewBindings.findChildViewById(root, id);
            if (llFeature == null) {
                break missingId;
            }

            id = R.id.readme_block_host_2;
            LinearLayout llFeatureShimmer = ViewBindings.findChildViewById(root, id);
            if (llFeatureShimmer == null) {
                break missingId;
            }

            id = R.id.readme_block_host_3;
            LinearLayout llHotDeals = ViewBindings.findChildViewById(root, id);
            if (llHotDeals == null) {
                break missingId;
            }

            id = R.id.readme_block_host_4;
            LinearLayout llHotDealsShimmer = ViewBindings.findChildViewById(root, id);
            if (llHotDealsShimmer == null) {
                break missingId;
            }

            id = R.id.readme_block_host_5;
            LinearLayout tagsSection = ViewBindings.findChildViewById(root, id);
            if (tagsSection == null) {
                break missingId;
            }

            id = R.id.readme_block_host_6;
            LinearLayout footerSection = ViewBindings.findChildViewById(root, id);
            if (footerSection == null) {
                break missingId;
            }

            id = R.id.readme_block_host_7;
            LinearLayout llSpecialOffer = ViewBindings.findChildViewById(root, id);
            if (llSpecialOffer == null) {
                break missingId;
            }

            id = R.id.readme_block_host_8;
            LinearLayout llSpecialOfferShimmer = ViewBindings.findChildViewById(root, id);
            if (llSpecialOfferShimmer == null) {
                break missingId;
            }

            id = R.id.top_bar_material;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.breed_entries;
            RecyclerView recipeList = ViewBindings.findChildViewById(root, id);
            if (recipeList == null) {
                break missingId;
            }

            id = R.id.breed_entries_2;
            RecyclerView categoryList = ViewBindings.findChildViewById(root, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.breed_gallery;
            RecyclerView trendList = ViewBindings.findChildViewById(root, id);
            if (trendList == null) {
                break missingId;
            }

            id = R.id.breed_images;
            RecyclerView newsList = ViewBindings.findChildViewById(root, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.carousel_items;
            RecyclerView bannerList = ViewBindings.findChildViewById(root, id);
            if (bannerList == null) {
                break missingId;
            }

            id = R.id.carousel_items_2;
            RecyclerView tagList = ViewBindings.findChildViewById(root, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.chip_set;
            RecyclerView chipList = ViewBindings.findChildViewById(root, id);
            if (chipList == null) {
                break missingId;
            }

            id = R.id.content_edit_list;
            RecyclerView productList = ViewBindings.findChildViewById(root, id);
            if (productList == null) {
                break missingId;
            }

            id = R.id.content_frame;
            RecyclerView reviewList = ViewBindings.findChildViewById(root, id);
            if (reviewList == null) {
                break missingId;
            }

            // The view under content_progress_bar must be a RecyclerView here, since it lands in
            // commentList.
            id = R.id.content_progress_bar;
            RecyclerView commentList = ViewBindings.findChildViewById(root, id);
            if (commentList == null) {
                break missingId;
            }

            // From here the expected type changes to ShimmerFrameLayout, and each of the three ids
            // that follow must hold one.
            id = R.id.content_progress_queue;
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(root, id);
            if (loadingShimmer == null) {
                break missingId;
            }

            id = R.id.content_progress_rail;
            ShimmerFrameLayout contentShimmer = ViewBindings.findChildViewById(root, id);
            if (contentShimmer == null) {
                break missingId;
            }

            id = R.id.content_progress_stage;
            ShimmerFrameLayout footerShimmer = ViewBindings.findChildViewById(root, id);
            if (footerShimmer == null) {
                break missingId;
            }

            id = R.id.content_scanner;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }

            // title_text is required but not kept. The tvHotDealSeeAll field is read from title_text_2
            // below.
            id = R.id.title_text;
            AppCompatTextView textView = ViewBindings.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.title_text_2;
            AppCompatTextView tvHotDealSeeAll = ViewBindings.findChildViewById(root, id);
            if (tvHotDealSeeAll == null) {
                break missingId;
            }

            // Last required view: reaching the return below means all thirty-eight lookups
            // succeeded.
            id = R.id.details_host_screen;
            ViewPager2 detailPager = ViewBindings.findChildViewById(root, id);
            if (detailPager == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Long runs share a type,
            // such as LinearLayout or RecyclerView, so a swap still compiles and binds the wrong
            // view without any error.
            return new MainScreenBinding6((CoordinatorLayout) root, adPager, adSpaceView, btnBus, popularSection, favoritesSection, btnTour, btnVisa, avatar, ivOvcBanner, llFeature, llFeatureShimmer, llHotDeals, llHotDealsShimmer, tagsSection, footerSection, llSpecialOffer, llSpecialOfferShimmer, toolbar, recipeList, categoryList, trendList, newsList, bannerList, tagList, chipList, productList, reviewList, commentList, loadingShimmer, contentShimmer, footerShimmer, tabLayout, tvHotDealSeeAll, detailPager);
        }
        // id still holds the id of the failed lookup, and getResourceName turns it into a readable
        // name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

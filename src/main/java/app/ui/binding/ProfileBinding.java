/*
 * Wraps an already inflated profile view, giving callers named references to its panels, lists,
 * texts and two nested bindings. bind looks each required child up under the given root, builds
 * the summary and included-row bindings through HeaderBinding and ResultRowBinding, and passes
 * everything to the first constructor. A second public constructor fills the same fields from a
 * different set of view types, so the runtime class of several fields depends on which constructor
 * built the instance. Unlike the inflate methods elsewhere in this package, nothing is inflated
 * here; the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

// Serves two layouts; fields whose view types differ between them are declared loosely.
public final class ProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a HeaderBinding from the first constructor or a LabelsBinding from the second.
   * Callers must check the type before casting.
   */
  @NonNull
  public final Object avatar;

  @NonNull
  public final LinearLayoutCompat name;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * A plain View under R.id.topDivider when built by bind, and a RelativeLayout when built by the
   * second constructor.
   */
  @NonNull
  public final View loadingView;

  /**
   * Holds the NestedScrollView under R.id.scrollView when built by bind, or an
   * AppCompatImageButton from the second constructor; cast only after checking.
   */
  @NonNull
  public final View progress;

  /**
   * A ResultRowBinding from bind or a ShapeableImageView from the second constructor. As with
   * avatar, test it with instanceof before casting.
   */
  @NonNull
  public final Object profileNameTagRow;

  /**
   * From bind this is the RecyclerView under R.id.firstList, separate from recycler under
   * R.id.ratingList. The second constructor stores a ShapeableImageView here.
   */
  @NonNull
  public final View searchBar;

  /**
   * A ShimmerFrameLayout from bind and a ContentLoadingProgressBar otherwise. Casting a bind-built
   * instance to the progress bar type throws ClassCastException.
   */
  @NonNull
  public final View shimmer;

  /**
   * An AppCompatTextView under R.id.subtitle from bind, and a CircularProgressIndicator from the
   * second constructor.
   */
  @NonNull
  public final View emptyText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View footerPanel;

  /**
   * Used by bind. Each argument is stored as is, so these parameter types fix the runtime classes
   * behind the loosely typed fields.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull HeaderBinding avatar, @NonNull ConstraintLayout contentPanel,
      @NonNull View footerPanel, @NonNull LinearLayoutCompat name,
      @NonNull NestedScrollView progress, @NonNull ResultRowBinding profileNameTagRow,
      @NonNull RecyclerView recycler, @NonNull RecyclerView searchBar,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView emptyText,
      @NonNull View loadingView) {
    this.rootView = rootView;
    this.body = body;
    this.avatar = avatar;
    this.contentPanel = contentPanel;
    this.footerPanel = footerPanel;
    this.name = name;
    this.progress = progress;
    this.profileNameTagRow = profileNameTagRow;
    this.recycler = recycler;
    this.searchBar = searchBar;
    this.shimmer = shimmer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.loadingView = loadingView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The summary view is wrapped by HeaderBinding.bind, and that binding, not the view, becomes
      // avatar.
      id = R.id.summaryBinding;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      HeaderBinding binding_avatar;
      if (avatar != null) {
        binding_avatar = HeaderBinding.bind(avatar);
      } else {
        break missingId;
      }

      id = R.id.typeLayout;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayoutCompat name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.includedView;
      View profileNameTagRow = ViewBindings.findChildViewById(rootView, id);
      ResultRowBinding binding_profileNameTagRow;
      if (profileNameTagRow != null) {
        binding_profileNameTagRow = ResultRowBinding.bind(profileNameTagRow);
      } else {
        break missingId;
      }

      id = R.id.ratingList;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.firstList;
      RecyclerView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0aa3;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // separator must exist for bind to succeed, but no field keeps it.
      id = R.id.separator;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // after all lookups have passed.
      return new ProfileBinding((ConstraintLayout) rootView, body, binding_avatar, contentPanel,
          footerPanel, name, progress, binding_profileNameTagRow, recycler, searchBar, shimmer,
          titleText, subtitleText, emptyText, loadingView);
    }
    // id holds the first lookup that failed. For example, if R.id.includedView is absent, that id
    // is named and ResultRowBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Fills the same fields from a different view set; for example, shimmer gets a
   * ContentLoadingProgressBar and emptyText a CircularProgressIndicator. bind never calls this
   * overload.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull LabelsBinding avatar,
      @NonNull LinearLayoutCompat name, @NonNull ConstraintLayout body,
      @NonNull ConstraintLayout contentPanel, @NonNull RelativeLayout loadingView,
      @NonNull AppCompatImageButton progress, @NonNull ShapeableImageView profileNameTagRow,
      @NonNull ShapeableImageView searchBar, @NonNull ContentLoadingProgressBar shimmer,
      @NonNull CircularProgressIndicator emptyText, @NonNull RecyclerView recycler,
      @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View footerPanel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.body = body;
    this.contentPanel = contentPanel;
    this.loadingView = loadingView;
    this.progress = progress;
    this.profileNameTagRow = profileNameTagRow;
    this.searchBar = searchBar;
    this.shimmer = shimmer;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerPanel = footerPanel;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}

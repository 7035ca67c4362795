package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * The onboarding screen. OnboardingFragment looks its views up itself and passes them in, in id
 * order. The pager is footerView, the three page dots are prevButton, nextButton and weekHeader,
 * the progress bar is dayBadge and the Google row is headerLayout; of the three texts the first two
 * are subtitleText and captionText.
 */
public final class DetailMyLocationFilterBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatImageView prevButton;
    @NonNull
    public final AppCompatImageView nextButton;
    @NonNull
    public final AppCompatImageView weekHeader;
    @NonNull
    public final ContentLoadingProgressBar dayBadge;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ViewPager2 footerView;

    /** The header image and the two layouts are required by the caller but not kept. */
    public DetailMyLocationFilterBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton actionButton,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView headerImage,
            @NonNull LinearLayoutCompat firstLayout, @NonNull LinearLayoutCompat secondLayout,
            @NonNull AppCompatImageView prevButton, @NonNull AppCompatImageView nextButton,
            @NonNull AppCompatImageView weekHeader, @NonNull ContentLoadingProgressBar dayBadge,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView titleText, @NonNull ViewPager2 footerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.weekHeader = weekHeader;
        this.dayBadge = dayBadge;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.titleText = titleText;
        this.footerView = footerView;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}

/*
 * Inflates the detail layout and binds its many child views, including three included sections,
 * into public final fields. Plain views are looked up under the root. The header and top sections
 * are handed to StatusBinding2.bind. The info panel and summary panel are resolved inline: each
 * lookup is relative to that panel's own view, and the panel binding object is built here. Three
 * nested labelled blocks each keep their own id variable and their own throw. Whichever lookup
 * fails first decides which throw runs, and the message names the id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding {
    /**
     * Top view of the inflated tree; the final cast in inflate requires the detail layout's top
     * view to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView infoOne;

    public final AppCompatTextView infoTwo;

    public final AppCompatTextView labelText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageButton closeButton;

    /**
     * Bound through StatusBinding2.bind on the view found under the headerSection id.
     */
    public final StatusBinding2 headerSection;

    /**
     * Built inline in inflate from views found inside the infoPanel view, not through a bind
     * method.
     */
    public final InfoPanelBinding infoPanel;

    /**
     * Built inline from the view under the buttonContainer id; its lookups are relative to that
     * view.
     */
    public final SummaryPanelBinding summaryPanel;

    public final NestedScrollView scrollView;

    /**
     * Bound through StatusBinding2.bind on the view found under the includedView id in the root.
     */
    public final StatusBinding2 topSection;

    public final RecyclerView topRecyclerView;

    public final RecyclerView bottomRecyclerView;

    public final TextView valueText;

    public final TextView noteText;

    /**
     * Filled from the titleText id.
     */
    public final TextView captionText;

    public final TextView footerText;

    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    private DetailBinding(ConstraintLayout rootView, AppCompatTextView infoOne, AppCompatTextView infoTwo,
        AppCompatTextView labelText, AppCompatTextView subtitleText, AppCompatImageButton closeButton,
        StatusBinding2 headerSection, InfoPanelBinding infoPanel, SummaryPanelBinding summaryPanel,
        NestedScrollView scrollView, StatusBinding2 topSection, RecyclerView topRecyclerView,
        RecyclerView bottomRecyclerView, TextView valueText, TextView noteText, TextView captionText,
        TextView footerText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        this.rootView = rootView;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.headerSection = headerSection;
        this.infoPanel = infoPanel;
        this.summaryPanel = summaryPanel;
        this.scrollView = scrollView;
        this.topSection = topSection;
        this.topRecyclerView = topRecyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.valueText = valueText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the tree is not added to parent and the caller attaches
        // getRoot itself.
        View root = inflater.inflate(R.layout.detail, parent, false);
        int id;
        // Any break out of this block leaves id holding the root-level id just tried, which the
        // last throw reports. This also applies to a break taken from inside the nested panel
        // blocks.
        missingId: {
            id = R.id.infoOne;
            AppCompatTextView infoOne = ViewBindings.findChildViewById(root, id);
            // Each lookup follows the same pattern: set id first, then break on null, so a failure
            // always reports the correct id.
            if (infoOne == null) {
                break missingId;
            }
            id = R.id.infoTwo;
            AppCompatTextView infoTwo = ViewBindings.findChildViewById(root, id);
            if (infoTwo == null) {
                break missingId;
            }
            id = R.id.labelText_01e8;
            AppCompatTextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.subtitleText_0205;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.container;
            // container must exist but is not stored; the cast makes a view of another type here
            // throw ClassCastException.
            if ((RelativeLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.headerSection;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missingId;
            }
            // StatusBinding2.bind does the included section's own lookups; whatever it throws is
            // not caught here.
            StatusBinding2 headerSection = StatusBinding2.bind(headerView);
            id = R.id.infoPanel;
            // Once this view is found, its inner lookups use panelId instead of id. A failure
            // inside the panel is then reported by the panel's throw.
            View infoPanelView = ViewBindings.findChildViewById(root, id);
            if (infoPanelView == null) {
                break missingId;
            }
            // Views of the included info panel are looked up inside the panel itself
            int panelId;
            // Breaking here skips to the throw that resolves panelId through the panel view's
            // resources.
            missingPanelId: {
                panelId = R.id.firstRowView;
                View firstRowView = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (firstRowView == null) {
                    break missingPanelId;
                }
                // Each row view is bound with ListItemBinding.bind as soon as it is found, before
                // the next row is looked up.
                ListItemBinding firstRow = ListItemBinding.bind(firstRowView);
                panelId = R.id.secondRowView;
                View secondRowView = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (secondRowView == null) {
                    break missingPanelId;
                }
                ListItemBinding secondRow = ListItemBinding.bind(secondRowView);
                // The panel root is cast before its inner lookups finish. It is later passed twice
                // to InfoPanelBinding, once as the root and once as a layout field.
                ConstraintLayout infoPanelRoot = (ConstraintLayout) infoPanelView;
                panelId = R.id.startGuideline;
                Guideline startGuideline = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (startGuideline == null) {
                    break missingPanelId;
                }
                panelId = R.id.endGuideline;
                Guideline endGuideline = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (endGuideline == null) {
                    break missingPanelId;
                }
                panelId = R.id.thirdRowView;
                View thirdRowView = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (thirdRowView == null) {
                    break missingPanelId;
                }
                ListItemBinding thirdRow = ListItemBinding.bind(thirdRowView);
                panelId = R.id.includedView;
                ConstraintLayout panelContent = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelContent == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelTitle;
                TextView panelTitle = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelTitle == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelValue;
                TextView panelValue = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelValue == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelNote;
                TextView panelNote = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelNote == null) {
                    break missingPanelId;
                }
                // view_0c66 is required inside the panel but is not passed to InfoPanelBinding.
                panelId = R.id.view_0c66;
                if (ViewBindings.findChildViewById(infoPanelView, panelId) == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelDividerOne;
                View panelDividerOne = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelDividerOne == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelDividerTwo;
                View panelDividerTwo = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelDividerTwo == null) {
                    break missingPanelId;
                }
                panelId = R.id.panelDividerThree;
                View panelDividerThree = ViewBindings.findChildViewById(infoPanelView, panelId);
                if (panelDividerThree == null) {
                    break missingPanelId;
                }
                // Built only after every panel lookup succeeds, so InfoPanelBinding never receives
                // a null view.
                InfoPanelBinding infoPanel = new InfoPanelBinding(infoPanelRoot, firstRow, secondRow, infoPanelRoot,
                        startGuideline, endGuideline, thirdRow, panelContent, panelTitle, panelValue, panelNote,
                        panelDividerOne, panelDividerTwo, panelDividerThree);
                // This is a root-level lookup again, so it sets id, and a null result breaks to
                // the outermost throw.
                id = R.id.buttonContainer;
                View summaryView = ViewBindings.findChildViewById(root, id);
                if (summaryView == null) {
                    break missingId;
                }
                // Views of the included summary panel are looked up inside the panel itself
                ConstraintLayout summaryRoot = (ConstraintLayout) summaryView;
                // Inner summary lookups use summaryId and are all made relative to summaryView.
                int summaryId;
                missingSummaryId: {
                    summaryId = R.id.textView_097b;
                    // textView_097b must exist but is not passed to SummaryPanelBinding.
                    if ((TextView) ViewBindings.findChildViewById(summaryView, summaryId) == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.summaryTitle;
                    TextView summaryTitle = ViewBindings.findChildViewById(summaryView, summaryId);
                    if (summaryTitle == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.summaryLabelOne;
                    TextView summaryLabelOne = ViewBindings.findChildViewById(summaryView, summaryId);
                    if (summaryLabelOne == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.summaryValueOne;
                    TextView summaryValueOne = ViewBindings.findChildViewById(summaryView, summaryId);
                    if (summaryValueOne == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.summaryLabelTwo;
                    TextView summaryLabelTwo = ViewBindings.findChildViewById(summaryView, summaryId);
                    if (summaryLabelTwo == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.summaryValueTwo;
                    TextView summaryValueTwo = ViewBindings.findChildViewById(summaryView, summaryId);
                    if (summaryValueTwo == null) {
                        break missingSummaryId;
                    }
                    // topDivider1 and topDivider2 are presence checks only; neither is stored.
                    summaryId = R.id.topDivider1;
                    if (ViewBindings.findChildViewById(summaryView, summaryId) == null) {
                        break missingSummaryId;
                    }
                    summaryId = R.id.topDivider2;
                    if (ViewBindings.findChildViewById(summaryView, summaryId) == null) {
                        break missingSummaryId;
                    }
                    // summaryRoot is passed both as the binding's root and as its layout view.
                    SummaryPanelBinding summaryPanel = new SummaryPanelBinding(summaryRoot, summaryRoot, summaryTitle,
                            summaryLabelOne, summaryValueOne, summaryLabelTwo, summaryValueTwo);
                    // Back to root-level lookups. From here on, a break on missingId skips both
                    // the summary and panel throws.
                    id = R.id.scrollView;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                    if (scrollView == null) {
                        break missingId;
                    }
                    // Presence check only: the LinearLayoutCompat is required but is not stored.
                    id = R.id.linearLayoutCompat_06a3;
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    // includedView is looked up here under the root, while the same id was also
                    // looked up inside the info panel for panelContent.
                    id = R.id.includedView;
                    View topSectionView = ViewBindings.findChildViewById(root, id);
                    if (topSectionView == null) {
                        break missingId;
                    }
                    StatusBinding2 topSection = StatusBinding2.bind(topSectionView);
                    id = R.id.topRecyclerView;
                    RecyclerView topRecyclerView = ViewBindings.findChildViewById(root, id);
                    if (topRecyclerView == null) {
                        break missingId;
                    }
                    id = R.id.bottomRecyclerView;
                    RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(root, id);
                    if (bottomRecyclerView == null) {
                        break missingId;
                    }
                    id = R.id.valueText_0a2a;
                    TextView valueText = ViewBindings.findChildViewById(root, id);
                    if (valueText == null) {
                        break missingId;
                    }
                    id = R.id.noteText_0ac9;
                    TextView noteText = ViewBindings.findChildViewById(root, id);
                    if (noteText == null) {
                        break missingId;
                    }
                    // The titleText id fills the captionText field.
                    id = R.id.titleText;
                    TextView captionText = ViewBindings.findChildViewById(root, id);
                    if (captionText == null) {
                        break missingId;
                    }
                    id = R.id.footerText_0bee;
                    TextView footerText = ViewBindings.findChildViewById(root, id);
                    if (footerText == null) {
                        break missingId;
                    }
                    id = R.id.dividerOne;
                    View dividerOne = ViewBindings.findChildViewById(root, id);
                    if (dividerOne == null) {
                        break missingId;
                    }
                    id = R.id.dividerTwo;
                    View dividerTwo = ViewBindings.findChildViewById(root, id);
                    if (dividerTwo == null) {
                        break missingId;
                    }
                    id = R.id.dividerThree;
                    View dividerThree = ViewBindings.findChildViewById(root, id);
                    if (dividerThree == null) {
                        break missingId;
                    }
                    id = R.id.dividerFour;
                    View dividerFour = ViewBindings.findChildViewById(root, id);
                    if (dividerFour == null) {
                        break missingId;
                    }
                    // Reached only when every root, panel and summary lookup has returned a view.
                    return new DetailBinding((ConstraintLayout) root, infoOne, infoTwo, labelText, subtitleText,
                            closeButton, headerSection, infoPanel, summaryPanel, scrollView, topSection,
                            topRecyclerView, bottomRecyclerView, valueText, noteText, captionText, footerText,
                            dividerOne, dividerTwo, dividerThree, dividerFour);
                }
                // Reached only by breaking missingSummaryId. The name comes from summaryView's
                // resources, using summaryId.
                String missingSummaryName = summaryView.getResources().getResourceName(summaryId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingSummaryName));
            }
            // Reached only by breaking missingPanelId, with panelId naming the missing view inside
            // the info panel.
            String missingPanelName = infoPanelView.getResources().getResourceName(panelId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingPanelName));
        }
        // Reached by any break on missingId, including one taken inside the panel or summary
        // blocks once those panels were complete.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

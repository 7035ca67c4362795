/*
 * Groups the views of a card item built in one of two shapes, marked by variant. The first
 * constructor takes plain views and a caller-chosen variant. The second takes three nested
 * DetailPanelBinding objects plus guidelines, and it always sets variant to 1. Fields that receive
 * a view in one shape and a nested binding in the other are typed Object, so callers must cast
 * them according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class CardItemBinding3 {

    /**
     * Set from the argument by the first constructor and fixed at 1 by the second; getRoot returns
     * the same root for every value.
     */
    public final int variant;

    private final ConstraintLayout root;

    /**
     * Holds a View from the first constructor or a DetailPanelBinding from the second; imageView
     * and badgeView follow the same split.
     */
    public final Object titleView;

    public final View iconView;

    public final View labelView;

    public final View valueView;

    public final Object imageView;

    public final View contentLayout;

    public final View dividerView;

    public final View actionView;

    public final View buttonView;

    public final View progressView;

    public final View subtitleView;

    public final View footerView;

    public final Object badgeView;

    public final ConstraintLayout getRoot() {
        switch (variant) {
            default: {
                return root;
            }
            
            case 0: {
                return root;
            }
         
        }
    }

    public CardItemBinding3(ConstraintLayout root, View titleView, View iconView, View labelView, View valueView, View imageView, View contentLayout, View dividerView, AppCompatTextView actionView, AppCompatTextView buttonView, AppCompatTextView progressView, TextView subtitleView, TextView badgeView, TextView footerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.actionView = actionView;
        this.buttonView = buttonView;
        this.progressView = progressView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    /**
     * Arguments come in a different order than in the first constructor. Here dividerView and
     * subtitleView receive Guidelines, and contentLayout and footerView receive ConstraintLayouts.
     */
    public CardItemBinding3(ConstraintLayout root, DetailPanelBinding titleView, DetailPanelBinding imageView, ConstraintLayout contentLayout, Guideline dividerView, Guideline subtitleView, DetailPanelBinding badgeView, ConstraintLayout footerView, TextView iconView, TextView labelView, TextView valueView, View actionView, View buttonView, View progressView) {
        variant = 1;
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.footerView = footerView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.actionView = actionView;
        this.buttonView = buttonView;
        this.progressView = progressView;
    }
}

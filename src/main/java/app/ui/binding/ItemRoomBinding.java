/*
 * Wraps one item_room view in one of two shapes. The public constructor takes the room row's views
 * already found by the caller and leaves buttonOk null; inflate builds a fresh view, requires
 * buttonOk in it and leaves every room field null. Callers must read only the fields of the shape
 * they built, since the other set holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Serves two uses of R.layout.item_room. RoomAdapter looks up the room row views itself and
 * passes them in; inflate builds the sign-up notice dialog, which reads only buttonOk. The fields
 * of the other use stay null.
 */
public final class ItemRoomBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageButton thirdButton;
    public final AppCompatImageButton fourthButton;
    public final RecyclerView childAgeRecycler;
    public final TextView adultsText;
    public final TextView childrenText;
    public final AppCompatTextView removeRoomText;
    public final AppCompatTextView roomTitleText;

    /**
     * Set only by the private constructor, so only through inflate; null in any binding made by
     * the public constructor.
     */
    public final Button buttonOk;

    /**
     * Stores the given views as they are; nothing here searches the tree or checks the arguments,
     * so their presence depends on the caller's lookups.
     */
    public ItemRoomBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageButton firstButton,
            @NonNull AppCompatImageButton secondButton, @NonNull AppCompatImageButton thirdButton,
            @NonNull AppCompatImageButton fourthButton, @NonNull RecyclerView childAgeRecycler,
            @NonNull TextView adultsText, @NonNull TextView childrenText,
            @NonNull AppCompatTextView removeRoomText, @NonNull AppCompatTextView roomTitleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.childAgeRecycler = childAgeRecycler;
        this.adultsText = adultsText;
        this.childrenText = childrenText;
        this.removeRoomText = removeRoomText;
        this.roomTitleText = roomTitleText;
        this.buttonOk = null;
    }

    private ItemRoomBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button buttonOk) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.firstButton = null;
        this.secondButton = null;
        this.thirdButton = null;
        this.fourthButton = null;
        this.childAgeRecycler = null;
        this.adultsText = null;
        this.childrenText = null;
        this.removeRoomText = null;
        this.roomTitleText = null;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent can supply layout params; it is added below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.buttonOk;
        Button buttonOk = ViewBindings.findChildViewById(root, id);
        // A layout without buttonOk fails here: the id is turned into its full resource name, of
        // the form package:id/buttonOk, and thrown inside a NullPointerException.
        if (buttonOk == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the layout's root to be a LinearLayoutCompat, or a ClassCastException
        // follows.
        return new ItemRoomBinding((LinearLayoutCompat) root, buttonOk);
    }
}

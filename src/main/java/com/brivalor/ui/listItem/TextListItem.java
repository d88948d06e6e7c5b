package com.brivalor.ui.listItem;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Titled text row with selected, hot and new flags, a click listener and child rows. It can be
 * written to and rebuilt from a Parcel through CREATOR.
 */
public class TextListItem extends ListItem implements Parcelable {
    public String title;
    public boolean selected;
    public boolean isHot;
    public boolean isNew;
    public View.OnClickListener clickListener;
    public ArrayList<TextListItem> children = new ArrayList<>();

    public TextListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only extras, title and viewType are written, in this order. Flags, listener, children
        // and subtitle are not carried across a parcel round trip.
        dest.writeParcelable(extras, 0);
        dest.writeString(title);
        dest.writeInt(viewType);
    }

    /**
     * Reads in the same order writeToParcel wrote. extras still holds the initializer's Bundle at
     * this point, so its class loader is used to rebuild the saved one.
     */
    protected TextListItem(Parcel in) {
        extras = (Bundle) in.readParcelable(extras.getClassLoader());
        title = in.readString();
        viewType = in.readInt();
    }

    public static final Parcelable.Creator<TextListItem> CREATOR = new Parcelable.Creator<TextListItem>() {
        @Override
        public TextListItem createFromParcel(Parcel source) {
            return new TextListItem(source);
        }

        @Override
        public TextListItem[] newArray(int size) {
            return new TextListItem[size];
        }
    };
}

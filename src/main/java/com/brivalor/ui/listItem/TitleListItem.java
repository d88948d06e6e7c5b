package com.brivalor.ui.listItem;

/**
 * Row carrying only a title, which the no-argument constructor leaves null.
 */
public class TitleListItem extends ListItem {
    public String title;

    public TitleListItem() {
    }

    public TitleListItem(String title) {
        this.title = title;
    }
}

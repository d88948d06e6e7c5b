/*
 * List row whose title, placeholder resource and order value are set in its constructor.
 */
package app.ui.list;

public class OrderedItem extends ListItemData {
    public int order;

    public OrderedItem(String title, int placeholderRes, int order) {
        this.title = title;
        this.placeholderRes = placeholderRes;
        this.order = order;
    }
}

/*
 * Panel contract: show, hide, refresh and a checked-state query.
 */
package app.view2;

public interface Panel {
    void show();

    void hide();

    boolean isChecked();

    void refresh();
}

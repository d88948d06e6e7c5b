/*
 * Two styles, each with a fixed height, a minimum height and a line count.
 */
package lineStyle;

public enum LineStyle {
    SINGLE_LINE(48, 48,1),
    MULTI_LINE(48, 80,2);

    private int height;
    private int minHeight;
    private int lines;

    /**
     * Arguments come in the order minHeight, height, lines, so MULTI_LINE has a minimum of 48 and
     * a height of 80.
     */
    LineStyle(int minHeight, int height, int lines) {
        this.minHeight = minHeight;
        this.height = height;
        this.lines = lines;
    }

    public int getHeight() {
        return height;
    }

    public int getLines() {
        return lines;
    }

    public int getMinHeight() { return minHeight; }
}

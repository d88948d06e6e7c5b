/*
 * Collects characters in a fixed-size array and silently drops any that exceed its capacity; reset
 * only zeroes the count.
 */
package app.text;

public class TextBuffer {
    private char[] buffer;
    private int count;

    public TextBuffer(int bufferSize) {
        this.buffer = new char[bufferSize];
    }

    public void append(char charToAppend) {
        // Single-character appends stop one slot short of capacity, so a buffer of size 4 holds at
        // most 3 characters this way.
        if (count < buffer.length - 1) {
            buffer[count] = charToAppend;
            count++;
        }
    }

    public void appendString(String text) {
        char[] charsToAppend = text.toCharArray();
        int remaining = buffer.length - count;
        // A string may fill the last slot; for example, with size 4, count 2 and "abc", only "ab"
        // is copied.
        int charsToCopy = charsToAppend.length < remaining ? charsToAppend.length : remaining;

        System.arraycopy(charsToAppend, 0, buffer, count, charsToCopy);
        count += charsToCopy;
    }

    public void reset() {
        count = 0;
    }

    public int length() {
        return count;
    }

    @Override
    public String toString() {
        return new String(buffer, 0, count);
    }
}

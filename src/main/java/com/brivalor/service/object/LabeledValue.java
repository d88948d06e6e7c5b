/*
 * A plain label and value pair with a count; no behavior.
 */
package com.brivalor.service.object;

public class LabeledValue {
    public String label;
    public String value;
    public int count;
}

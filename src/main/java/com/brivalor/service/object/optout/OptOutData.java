/*
 * Plain serializable holder of an opt-out prompt: flag, title, message, option strings and payment
 * products.
 */
package com.brivalor.service.object.optout;

import java.io.Serializable;
import java.util.ArrayList;

public class OptOutData implements Serializable {
    public boolean enabled;
    public String title;
    public String message;
    public ArrayList<String> options;
    public ArrayList<PaymentProduct> products;
}

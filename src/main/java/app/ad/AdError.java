/*
 * Maps each error constant to a negative int code; setCode changes it for every user of that
 * single shared constant.
 */
package app.ad;

public enum AdError {
    AdNotFill(-6),
    NotOfferAd(-5),
    NoNetwork(-3),
    NotSupport(-2),
    Other(-1);
    
    private int code;

    private AdError(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}

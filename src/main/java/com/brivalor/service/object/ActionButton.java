/*
 * Holds a button's title and link plus an integer kind. The kind is either mapped from a server
 * type string or passed in directly. The int constants and the annotation let lint check values
 * given to the setter and constructor. Because the annotation has SOURCE retention, nothing checks
 * those values at run time.
 */
package com.brivalor.service.object;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActionButton {

  public static final int BUTTON_TYPE_URL = 0;
  public static final int BUTTON_TYPE_NATIVE = 1;
  public static final int BUTTON_TYPE_URL_PARAMETER = 2;
  public static final int BUTTON_TYPE_UNKNOWN = 3;

  @IntDef({BUTTON_TYPE_URL, BUTTON_TYPE_NATIVE, BUTTON_TYPE_URL_PARAMETER, BUTTON_TYPE_UNKNOWN})
  @Retention(RetentionPolicy.SOURCE)
  public @interface ButtonTypeDef {
  }

  /**
   * Inner, non-static holder of the strings the first constructor maps; they are compile-time
   * constants, so they can serve as switch cases.
   */
  public class ButtonTypes {
    public static final String TYPE_URL = "url";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_URL_PARAMETER = "url_parameter";
  }

  @ButtonTypeDef
  private int buttonType;
  public String title;
  public String link;

  public ActionButton(String buttonType, String title, String link) {
    // Switching on a String throws NullPointerException for null; any other unlisted text, such as
    // "URL" in upper case, becomes BUTTON_TYPE_UNKNOWN.
    switch (buttonType) {
      case ButtonTypes.TYPE_NATIVE:
        setButtonType(BUTTON_TYPE_NATIVE);
        break;
      case ButtonTypes.TYPE_URL:
        setButtonType(BUTTON_TYPE_URL);
        break;
      case ButtonTypes.TYPE_URL_PARAMETER:
        setButtonType(BUTTON_TYPE_URL_PARAMETER);
        break;
      default:
        setButtonType(BUTTON_TYPE_UNKNOWN);
        break;
    }
    this.title = title;
    this.link = link;
  }

  public ActionButton(@ButtonTypeDef int buttonType, String title, String link) {
    setButtonType(buttonType);
    this.title = title;
    this.link = link;
  }

  public
  @ButtonTypeDef
  int getButtonType() {
    //noinspection ResourceType
    return buttonType;
  }

  public void setButtonType(@ButtonTypeDef int buttonType) {
    this.buttonType = buttonType;
  }
}

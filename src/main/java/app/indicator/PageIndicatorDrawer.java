/*
 * Draws page indicator dots on a Canvas by handing each animation style to its own drawer object.
 * The constructor builds one filled, anti-aliased Paint and gives that same instance, along with
 * the Indicator data, to all nine drawers. setIndicatorState stores the selected position, radius
 * and stroke width that each draw call then passes on, so it must run before drawing; until then
 * all three are zero.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.Indicator;
import com.rd.draw.drawer.type.BasicDrawer;
import com.rd.draw.drawer.type.ColorDrawer;
import com.rd.draw.drawer.type.DropDrawer;
import com.rd.draw.drawer.type.FillDrawer;
import com.rd.draw.drawer.type.ScaleDownDrawer;
import com.rd.draw.drawer.type.ScaleDrawer;
import com.rd.draw.drawer.type.SlideDrawer;
import com.rd.draw.drawer.type.SwapDrawer;
import com.rd.draw.drawer.type.ThinWormDrawer;

import app.animation.IndicatorValue;

public class PageIndicatorDrawer {
  private int selectedPosition;
  private int radius;
  private int strokeWidth;
  /**
   * Each field's type, not its name, decides which drawer a method uses; for example, wormDrawer
   * holds a ColorDrawer.
   */
  private ColorDrawer wormDrawer;
  private DropDrawer dropDrawer;
  private FillDrawer slideDrawer;
  private BasicDrawer colorDrawer;
  private ScaleDownDrawer scaleDrawer;
  private ScaleDrawer fillDrawer;
  private ThinWormDrawer scaleDownDrawer;
  private SwapDrawer thinWormDrawer;
  private SlideDrawer morphDrawer;
  public PageIndicatorDrawer(@NonNull Indicator data) {
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    colorDrawer = new BasicDrawer(paint, data);
    wormDrawer = new ColorDrawer(paint, data);
    scaleDrawer = new ScaleDownDrawer(paint, data);
    scaleDownDrawer = new ThinWormDrawer(paint, data);
    fillDrawer = new ScaleDrawer(paint, data);
    slideDrawer = new FillDrawer(paint, data);
    thinWormDrawer = new SwapDrawer(paint, data);
    dropDrawer = new DropDrawer(paint, data);
    morphDrawer = new SlideDrawer(paint, data);
  }
  /**
   * Draws through the BasicDrawer held in colorDrawer, using the stored position, radius and
   * stroke width.
   */
  public void drawIndicators(@NonNull Canvas canvas, boolean withMargin) {
    if (wormDrawer != null) {
      colorDrawer.draw(canvas, selectedPosition, withMargin, radius, strokeWidth);
    }
  }
  /**
   * Uses the ColorDrawer in wormDrawer together with the stored selected position.
   */
  public void drawWorm(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (wormDrawer != null) {
      wormDrawer.draw(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }
  /**
   * The DropDrawer is given no selected position, only the radius and stroke width.
   */
  public void drawDrop(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (dropDrawer != null) {
      dropDrawer.draw(canvas, value, radius, strokeWidth);
    }
  }
  /**
   * Uses the FillDrawer held in slideDrawer.
   */
  public void drawSlide(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (slideDrawer != null) {
      slideDrawer.draw(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }
  /**
   * Uses the ScaleDownDrawer held in scaleDrawer.
   */
  public void drawScale(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (scaleDrawer != null) {
      scaleDrawer.draw(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }

  /**
   * Uses the ScaleDrawer held in fillDrawer, with no selected position.
   */
  public void drawScaleDown(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (fillDrawer != null) {
      fillDrawer.draw(canvas, value, radius, strokeWidth);
    }
  }

  /**
   * Uses the SlideDrawer held in morphDrawer.
   */
  public void drawFill(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (morphDrawer != null) {
      morphDrawer.draw(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }


  /**
   * Uses the SwapDrawer held in thinWormDrawer, with no selected position.
   */
  public void drawThinWorm(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (thinWormDrawer != null) {
      thinWormDrawer.draw(canvas, value, radius, strokeWidth);
    }
  }
  /**
   * Uses the ThinWormDrawer held in scaleDownDrawer, with no selected position.
   */
  public void drawMorph(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (scaleDownDrawer != null) {
      scaleDownDrawer.draw(canvas, value, radius, strokeWidth);
    }
  }
  /**
   * The values stay in effect for every later draw call until this method is called again.
   */
  public void setIndicatorState(int selectedPosition, int radius, int strokeWidth) {
    this.selectedPosition = selectedPosition;
    this.radius = radius;
    this.strokeWidth = strokeWidth;
  }
}

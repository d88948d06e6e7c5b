package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.a_2;
import com.rd.draw.drawer.type.b_2;
import com.rd.draw.drawer.type.c_2;
import com.rd.draw.drawer.type.d_2;
import com.rd.draw.drawer.type.e_2;
import com.rd.draw.drawer.type.f_2;
import com.rd.draw.drawer.type.g_2;
import com.rd.draw.drawer.type.h_2;
import com.rd.draw.drawer.type.i;
import com.rd.draw.drawer.type.j_2;

import app.animation.IndicatorValue;

/**
 * The class holds one drawer per animation type plus the indicator state that each draw call
 * reads.
 */
public class PageIndicatorDrawer {
  private int selectedPosition;
  private int radius;
  private int strokeWidth;
  private c_2 wormDrawer;
  private d_2 dropDrawer;
  private e_2 slideDrawer;
  private b_2 colorDrawer;
  private f_2 scaleDrawer;
  private g_2 fillDrawer;
  private j_2 scaleDownDrawer;
  private i thinWormDrawer;
  private h_2 morphDrawer;
  /**
   * The same data instance is passed to all nine drawers.
   */
  public PageIndicatorDrawer(@NonNull a_2 data) {
    // One filled, anti-aliased Paint is shared by every drawer, so any style change one drawer
    // makes stays for the others.
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    colorDrawer = new b_2(paint, data);
    wormDrawer = new c_2(paint, data);
    scaleDrawer = new f_2(paint, data);
    scaleDownDrawer = new j_2(paint, data);
    fillDrawer = new g_2(paint, data);
    slideDrawer = new e_2(paint, data);
    thinWormDrawer = new i(paint, data);
    dropDrawer = new d_2(paint, data);
    morphDrawer = new h_2(paint, data);
  }
  public void drawIndicators(@NonNull Canvas canvas, boolean withMargin) {
    if (wormDrawer != null) {
      colorDrawer.a(canvas, selectedPosition, withMargin, radius, strokeWidth);
    }
  }
  public void drawWorm(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (wormDrawer != null) {
      wormDrawer.a(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }
  /**
   * Drop drawing, like thin worm, takes no selected position, only the value, radius and stroke
   * width.
   */
  public void drawDrop(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (dropDrawer != null) {
      dropDrawer.a(canvas, value, radius, strokeWidth);
    }
  }
  public void drawSlide(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (slideDrawer != null) {
      slideDrawer.a(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }
  public void drawScale(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (scaleDrawer != null) {
      scaleDrawer.a(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }

  public void drawScaleDown(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (fillDrawer != null) {
      fillDrawer.a(canvas, value, radius, strokeWidth);
    }
  }

  public void drawFill(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (morphDrawer != null) {
      morphDrawer.a(canvas, value, selectedPosition, radius, strokeWidth);
    }
  }


  public void drawThinWorm(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (thinWormDrawer != null) {
      thinWormDrawer.a(canvas, value, radius, strokeWidth);
    }
  }
  public void drawMorph(@NonNull Canvas canvas, @NonNull IndicatorValue value) {
    if (scaleDownDrawer != null) {
      scaleDownDrawer.a(canvas, value, radius, strokeWidth);
    }
  }
  /**
   * Call this before drawing, because position, radius and stroke width start at 0 and are read on
   * every draw.
   */
  public void setIndicatorState(int selectedPosition, int radius, int strokeWidth) {
    this.selectedPosition = selectedPosition;
    this.radius = radius;
    this.strokeWidth = strokeWidth;
  }
}

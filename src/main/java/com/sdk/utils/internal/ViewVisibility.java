package com.sdk.utils.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Utility class for examining whether a {@link View} is visible or occluded by overlapping views.
 */
public class ViewVisibility {

    /**
     * 요청한 view가 보여지는 상태인지 체크한다.
     *
     * @param context  Context
     * @param view     확인할 view
     * @param minValue 뷰가 보여진다고 판단하기 위해 필요한 최소 값, 백분율(0~100)로 작성
     * @return 보여지면 true, 아니면 false
     */
    public static boolean isViewVisible(Context context, final View view, final int minValue) {
        if (view == null) {
            return false;
        }
        try {

            if (view.getParent() == null) {
                // view is not attached
                return false;
            }

            if (view.getWindowVisibility() != View.VISIBLE) {
                // view is not visible
                return false;
            }

            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }

            // A view with zero measured width or height takes the else branch and ends up
            // returning false.
            if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                if (view.getAlpha() < 0.9f) {
                    // 90% or more opaque
                    return false;
                }

                Rect globalVisibleRect = new Rect();
                view.getGlobalVisibleRect(globalVisibleRect);

                // Occlusion by views drawn later is checked against the view's clipped global rect
                // before any screen-area math.
                if (isCoveredBySibling(globalVisibleRect, view, minValue)) {
                    return false;
                }

                int vw = view.getWidth();
                int vh = view.getHeight();
                int[] pos = new int[2];
                try {
                    view.getLocationOnScreen(pos);
                } catch (Exception e) {
                    return false;
                }

                DisplayMetrics m = context.getResources().getDisplayMetrics();
                Rect screenRect = new Rect(0, 0, m.widthPixels, m.heightPixels);

                final Rect bitmapRect = new Rect(pos[0], pos[1], pos[0] + vw, pos[1] + vh);

                // A view lying entirely left of, above, right of or below the display shows
                // nothing on screen.
                if (pos[0] + vw <= 0 || pos[1] + vh <= 0 || screenRect.right <= pos[0] || screenRect.bottom <= pos[1]) {
                    return false;
                }
                // The view must pass two area tests, one for its full bounds clipped to the
                // display and one for its hierarchy-clipped rect. A 200x100 view with minValue 50
                // needs at least 10000 px in each.
                final int area = overlapArea(screenRect, bitmapRect);
                final int totalArea = vh * vw;

                if (area < ((double) totalArea * minValue / 100.0)) {
                    // not enough of the view showing on-screen at the moment.
                    return false;
                }
                if (!(globalVisibleRect.left < screenRect.right
                        && globalVisibleRect.right > screenRect.left
                        && globalVisibleRect.top < screenRect.bottom
                        && globalVisibleRect.bottom > screenRect.top)) {
                    return false;
                }
                final int intersectArea = overlapArea(screenRect, globalVisibleRect);
                if (intersectArea < ((double) totalArea * minValue / 100.0)) {
                    return false;
                }

                // The geometry alone is not enough; the view counts as visible only while the
                // screen is on.
                if (!isScreenOn2(context)) {
                    return false;
                }

                return true;
            } else {
                int mw = view.getMeasuredWidth();
                int mh = view.getMeasuredHeight();
            }
        } catch (Exception e) {
        } //여러가지 종합 오류 처리
        return false;
    }

    /**
     * True when the part of minArea not overlapped by visibleRect exceeds targetPercentage of
     * minArea. For a 100x100 minArea with 6000 px overlapped, 4000 px remain, which is below the
     * 5000 px needed at 50%, so the result is false.
     */
    private static boolean isAreaVisible(
            final Rect minArea, final Rect visibleRect, final int targetPercentage) {
        final int areaRemaining = overlapArea(visibleRect, minArea);
        final int totalArea = minArea.width() * minArea.height();
        final int remainingVisibleArea = totalArea - areaRemaining;
        final int targetArea = (int) ((double) totalArea * targetPercentage / 100.0);
        return remainingVisibleArea > targetArea;
    }

    /**
     * Calculates the surface area of overlap between two {@link Rect} objects. Determines the coordinates of the intersection rectangle, then calculates its surface area.
     *
     * @param rectOne the first rectangle
     * @param rectTwo the second rectangle
     * @return the surface area of the intersection rectangle
     */
    private static int overlapArea(final Rect rectOne, final Rect rectTwo) {
        // Intended for rects already known to intersect, and every caller checks intersection or
        // screen bounds first. For (0,0,100,100) and (50,50,150,150) the result is 50 * 50 = 2500.
        final int contribX = Math.max(rectOne.left, rectTwo.left);
        final int contribY = Math.max(rectOne.top, rectTwo.top);
        final int extentRight = Math.min(rectOne.right, rectTwo.right);
        final int extentBottom = Math.min(rectOne.bottom, rectTwo.bottom);
        return Math.abs(contribY - extentBottom) * (extentRight - contribX);
    }

    /**
     * Checks whether the candidate view, or one of its descendants, covers the given rectangle.
     *
     * @param visibleRect bounds that must be visible on screen
     * @param candidate   the candidate view to check for coverage
     * @return {@code true} if the candidate or one of its descendants covers the rectangle
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean hasCoveringChild(Rect visibleRect, final View candidate, final int targetPercentage) {
        if (candidate == null) {
            return false;
        }

        // isShown requires the candidate and all its ancestors to be VISIBLE, and a fully
        // transparent view cannot cover anything.
        if (!candidate.isShown() || candidate.getAlpha() <= 0) {
            return false;
        }

        // does the child overlap the parent?
        if (candidate.getVisibility() == View.VISIBLE && isCoveredByView(visibleRect, candidate, targetPercentage)) {
            return true;
        }

        // recurse through the hierarchy if the candidate is a complex view
        if (candidate instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) candidate;
            final int totalChildren = viewGroup.getChildCount();
            for (int i = 0; i < totalChildren; ++i) {
                if (hasCoveringChild(visibleRect, viewGroup.getChildAt(i), targetPercentage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether or not this <u>Android View</u> has another overlapping view with higher z-index that ends up on top of it.
     *
     * @param visibleRect rectangle that must be visible
     * @param candidate   the candidate view to check for coverage
     * @return {@code true} if candidate is partially occluded by another sibling
     * view, or {@code false} if candidate is fully or largely visible
     */
    private static boolean isCoveredBySibling(Rect visibleRect, View candidate, final int targetPercentage) {
        // Only children after the candidate in its parent are checked, since in default drawing
        // order later children draw on top of earlier ones. The walk then repeats for the parent
        // and stops at the first parent that is not a ViewGroup.
        if (candidate == null || candidate.getParent() == null) {
            return false;
        }

        if (candidate.getParent() instanceof ViewGroup) {
            final ViewParent parent = candidate.getParent();
            final ViewGroup viewGroup = (ViewGroup) candidate.getParent();
            final int index = viewGroup.indexOfChild(candidate);

            for (int i = index + 1; i < viewGroup.getChildCount(); ++i) {
                if (hasCoveringChild(visibleRect, viewGroup.getChildAt(i), targetPercentage)) {
                    return true;
                }
            }

            // recurse up the hierarchy looking for other covering children
            return isCoveredBySibling(visibleRect, (View) parent, targetPercentage);
        } else {
            return false;
        }
    }

    /**
     * 화면이 켜져 있는지
     *
     * @param context Context
     * @return 켜져있으면 true, 아니면 false
     */
    public static boolean isScreenOn2(Context context) {
        boolean screenOn;
        // Any failure while reaching PowerManager is treated as screen off.
        try {
            screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return false;
        }

        if (!screenOn) {
            return false;
        }
        return true;
    }

    /**
     * View가 겹쳐져 있는지 아닌지를 판단한다.
     *
     * @param candidate 비교할 view
     * @return 겹쳐졌으면 true
     */
    private static boolean isCoveredByView(Rect visibleRect, final View candidate, final int targetPercentage) {
        // A group without a background draws nothing itself, so only its children, which
        // hasCoveringChild visits, can cover the target.
        if (candidate instanceof ViewGroup) {
            if (candidate.getBackground() == null) {
                return false;
            }

            final Rect candidateGlobalVisibleRect = new Rect();
            candidate.getGlobalVisibleRect(candidateGlobalVisibleRect);
            if (!(visibleRect.left < candidateGlobalVisibleRect.right
                    && visibleRect.right > candidateGlobalVisibleRect.left
                    && visibleRect.top < candidateGlobalVisibleRect.bottom
                    && visibleRect.bottom > candidateGlobalVisibleRect.top)) {
                return false;
            }

            // 229.5 = 0.9 * 255
            if (candidate.getBackground().getAlpha() <= 229.5f) {
                return false;
            }
            int[] pos = new int[2];
            candidate.getLocationOnScreen(pos);

            int vw = candidate.getWidth();
            int vh = candidate.getHeight();

            if (pos[0] + vw <= 0 || pos[1] + vh <= 0 || visibleRect.right <= pos[0] || visibleRect.bottom <= pos[1]) {
                return false;
            }

            // The candidate does not count as covering if more than targetPercentage of the
            // target's rect stays outside it.
            if (isAreaVisible(visibleRect, candidateGlobalVisibleRect, targetPercentage)) {
                return false;
            }

        } else {
            final Rect candidateGlobalVisibleRect = new Rect();
            candidate.getGlobalVisibleRect(candidateGlobalVisibleRect);
            if (!(visibleRect.left < candidateGlobalVisibleRect.right
                    && visibleRect.right > candidateGlobalVisibleRect.left
                    && visibleRect.top < candidateGlobalVisibleRect.bottom
                    && visibleRect.bottom > candidateGlobalVisibleRect.top)) {
                return false;
            }

            int[] pos = new int[2];
            candidate.getLocationOnScreen(pos);

            int vw = candidate.getWidth();
            int vh = candidate.getHeight();

            if (pos[0] + vw <= 0 || pos[1] + vh <= 0 || visibleRect.right <= pos[0] || visibleRect.bottom <= pos[1]) {
                return false;
            }

            if (isAreaVisible(visibleRect, candidateGlobalVisibleRect, targetPercentage)) {
                return false;
            }

            // A plain view covers only with a background that is at least 90% opaque, and this is
            // checked after the geometry.
            if (candidate.getBackground() == null || candidate.getBackground().getAlpha() <= 229.5f) {
                return false;
            }
        }

        // Reaching here means the candidate overlaps the target, is mostly opaque and leaves too
        // little of it uncovered.
        return true;
    }
}

// Stand-in for the aframework WheelView (library not served by Maven Central): a one-column picker.
// It draws 5 rows of item text with the current item in the centre row (darker, between two lines);
// a vertical drag or fling moves through the items one row at a time, a tap on another row selects
// it, and every change of the current item (also through setCurrentItem) is reported to the
// changing listeners as (wheel, old, new). setAdapter shows the new items from the first one: it
// resets the current item to 0 without a callback (the app's dialogs reset their own state there).
package cn.appoa.aframework.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.appoa.aframework.widget.wheel.adapter.WheelViewAdapter;
import cn.appoa.aframework.widget.wheel.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private final float density;

    private WheelViewAdapter adapter;
    private int currentItem;
    /** Pixel shift of the rows from their rest position; positive = rows moved down. */
    private int offset;
    private float lastY;
    private float downY;
    private boolean moved;
    private int scrollerLastY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF999999);
        currentPaint.setTextSize(textSize * 1.1f);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(WheelViewAdapter viewAdapter) {
        this.adapter = viewAdapter;
        scroller.forceFinished(true);
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects {@code index} (clamped to the items); listeners hear of it if it differs. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scroller.forceFinished(true);
        offset = 0;
        changeCurrent(Math.max(0, Math.min(count - 1, index)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int rowHeight() {
        return Math.max(2, getHeight() / VISIBLE_ITEMS);
    }

    /** Moves the rows by dy pixels, stepping the current item each time a row passes the centre. */
    private boolean scrollRows(int dy) {
        int h = rowHeight();
        int count = itemsCount();
        offset += dy;
        while (offset > h / 2 && currentItem > 0) {
            offset -= h;
            changeCurrent(currentItem - 1);
        }
        while (offset < -h / 2 && currentItem < count - 1) {
            offset += h;
            changeCurrent(currentItem + 1);
        }
        boolean clamped = false;
        if ((currentItem <= 0 && offset > h / 2) || (currentItem >= count - 1 && offset < -h / 2)) {
            offset = offset > 0 ? h / 2 : -h / 2;
            clamped = true;
        }
        invalidate();
        return clamped;
    }

    private void settle() {
        if (offset != 0) {
            scrollerLastY = 0;
            scroller.startScroll(0, 0, 0, -offset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean clamped = scrollRows(y - scrollerLastY);
            scrollerLastY = y;
            if (clamped) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    int dy = (int) (event.getY() - lastY);
                    if (dy != 0) {
                        scrollRows(dy);
                        lastY += dy;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                if (!moved) {
                    // a tap on a row above or below the centre selects that row
                    int row = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                    setCurrentItem(currentItem + row);
                    performClick();
                } else if (Math.abs(velocity) > minFling) {
                    scrollerLastY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (VISIBLE_ITEMS * 40 * density) + getPaddingTop() + getPaddingBottom();
        int width = (int) (100 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        int count = itemsCount();
        float maxWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            TextPaint paint = i == 0 ? currentPaint : textPaint;
            CharSequence shown = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END);
            float rowCenter = centerY + i * h + offset;
            canvas.drawText(shown.toString(), centerX, rowCenter - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}

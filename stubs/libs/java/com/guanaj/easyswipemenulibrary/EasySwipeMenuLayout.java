// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry serves.
// Own code: a row whose children are picked by the layout attributes contentView, leftMenuView and
// rightMenuView (declared in res/values/attrs_easyswipemenu.xml). The content fills the row; the
// menus lie beside it, out of view. A horizontal swipe scrolls a menu into view (swiping left
// shows the right menu when canLeftSwipe, swiping right the left menu when canRightSwipe), where
// it can be tapped; taps on the content pass through.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.example.huayitms.R;

/**
 * The stub snaps a menu open or shut at once with scrollTo, whereas the EasySwipeMenuLayout
 * library animates that movement with a scroller.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private final int contentId;
    private final int leftMenuId;
    private final int rightMenuId;
    private final boolean canLeftSwipe;
    private final boolean canRightSwipe;
    private final int touchSlop;
    private View content;
    private View leftMenu;
    private View rightMenu;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean swiping;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, NO_ID);
        leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, NO_ID);
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, NO_ID);
        canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
        canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = contentId != NO_ID ? findViewById(contentId) : getChildAt(0);
        leftMenu = leftMenuId != NO_ID ? findViewById(leftMenuId) : null;
        rightMenu = rightMenuId != NO_ID ? findViewById(rightMenuId) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                LayoutParams lp = child.getLayoutParams();
                int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidth, menuHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == leftMenu) {
                child.layout(-child.getMeasuredWidth(), 0, 0, height);
            } else if (child == rightMenu) {
                child.layout(width, 0, width + child.getMeasuredWidth(), height);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkSwipe(ev);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
            super.onTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !swiping && checkSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            super.onTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            scrollTo(clamp(downScrollX - (int) (ev.getX() - downX)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Past half a menu's width it opens, else it closes again.
            int x = getScrollX();
            if (x > 0) {
                scrollTo(x > rightWidth() / 2 ? rightWidth() : 0, 0);
            } else if (x < 0) {
                scrollTo(-x > leftWidth() / 2 ? -leftWidth() : 0, 0);
            }
            swiping = false;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downScrollX = getScrollX();
        swiping = false;
    }

    /** A move mostly sideways and past the touch slop starts a swipe. */
    private boolean checkSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    private int clamp(int x) {
        return Math.max(-leftWidth(), Math.min(rightWidth(), x));
    }

    private int rightWidth() {
        return canLeftSwipe && rightMenu != null ? rightMenu.getMeasuredWidth() : 0;
    }

    private int leftWidth() {
        return canRightSwipe && leftMenu != null ? leftMenu.getMeasuredWidth() : 0;
    }
}

// Stand-in for SmartRefreshLayout 1.x: pull down to refresh, pull up to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view with the header just above its top edge and the footer just below its bottom edge. Pulling
 * down where the content cannot scroll up starts a refresh, pulling up where it cannot scroll down starts a load-more
 * (when enabled); finishRefresh/finishLoadMore close them again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    /** Header used by every refresh layout that has no header child of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** Footer used by every refresh layout that has no footer child of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    /** A pull moves the content by half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The kernel handed to header and footer in onInitialized has no methods in this stub, whereas
     * the library's kernel lets a part move the spinner or change the layout's state.
     */
    private final RefreshKernel kernel = new RefreshKernel() { };
    private final int touchSlop;
    private final int defaultPartHeight;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;

    private RefreshState state = RefreshState.None;
    private int spinner;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultPartHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            finish(header, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            finish(footer, RefreshState.LoadFinish);
        }
        return this;
    }

    private void finish(RefreshInternal part, final RefreshState finishState) {
        int delay = part == null ? 0 : part.onFinish(this, true);
        setState(finishState);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == finishState) {
                    // Closing jumps straight back to zero with no animation, while the library
                    // animates the content back.
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
            }
        }, Math.max(delay, 0));
    }

    // ---- parts ----

    /** Sorts the XML children into header, footer and content; missing parts come from the default creators. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // With no creator set, the header or footer stays null here and that part is simply
        // absent; the library instead falls back to a built-in header and footer of its own.
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getView().getMeasuredHeight();
        return h > 0 ? h : defaultPartHeight;
    }

    private int footerHeight() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : defaultPartHeight;
    }

    // ---- measure and layout: header just above the top edge, footer just below the bottom edge ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int partWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (RefreshInternal part : new RefreshInternal[]{header, footer}) {
            if (part != null) {
                int h = part.getView().getLayoutParams().height;
                part.getView().measure(partWidth, h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left + lp.leftMargin, top,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, -v.getMeasuredHeight(), left + v.getMeasuredWidth(), 0);
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(kernel, headerHeight(), maxDrag(headerHeight()));
            }
        }
        if (footer != null) {
            View v = footer.getView();
            int top = getMeasuredHeight();
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
            if (!footerInitialized) {
                footerInitialized = true;
                footer.onInitialized(kernel, footerHeight(), maxDrag(footerHeight()));
            }
        }
    }

    private static int maxDrag(int partHeight) {
        return partHeight * 5 / 2;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- dragging ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only raw touch events start a pull in this stub; the library also reacts to nested
        // scrolling from the content, which is not handled here.
        if (content == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = false;
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (!dragging) {
                    if (state != RefreshState.None) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
                        pullingDown = true;
                    } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
                        pullingDown = false;
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                    dragging = true;
                    downY += pullingDown ? touchSlop : -touchSlop;
                    dy = e.getY() - downY;
                    // the content stops handling this gesture
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                drag(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return dragging || super.dispatchTouchEvent(e);
        }
    }

    private void drag(float dy) {
        if (pullingDown) {
            int h = headerHeight();
            // The offset is half the finger distance, cut off flat at maxDrag; the library instead
            // damps the pull smoothly past the header height as it nears that limit.
            int offset = (int) Math.min(Math.max(0, dy * DRAG_RATE), maxDrag(h));
            moveSpinner(offset, true);
            setState(offset >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int h = footerHeight();
            int offset = (int) Math.max(Math.min(0, dy * DRAG_RATE), -maxDrag(h));
            moveSpinner(offset, true);
            setState(-offset >= h ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            int h = headerHeight();
            if (header != null) {
                header.onReleased(this, h, maxDrag(h));
            }
            setState(RefreshState.Refreshing);
            // The content jumps to the header height at once; the library animates it there.
            moveSpinner(h, false);
            if (header != null) {
                header.onStartAnimator(this, h, maxDrag(h));
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            int h = footerHeight();
            if (footer != null) {
                footer.onReleased(this, h, maxDrag(h));
            }
            setState(RefreshState.Loading);
            moveSpinner(-h, false);
            if (footer != null) {
                footer.onStartAnimator(this, h, maxDrag(h));
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        } else {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    /** Moves content, header and footer together by offset px (positive: down) and tells the visible part. */
    private void moveSpinner(int offset, boolean isDragging) {
        int old = spinner;
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        // Header and footer always move with the content whatever getSpinnerStyle returns; the
        // library also supports styles in which a part stays fixed or scales.
        if (header != null) {
            header.getView().setTranslationY(offset);
            if (offset > 0 || old > 0) {
                int h = headerHeight();
                header.onMoving(isDragging, Math.max(offset, 0) / (float) h, Math.max(offset, 0), h, maxDrag(h));
            }
        }
        if (footer != null) {
            footer.getView().setTranslationY(offset);
            if (offset < 0 || old < 0) {
                int h = footerHeight();
                footer.onMoving(isDragging, Math.max(-offset, 0) / (float) h, Math.max(-offset, 0), h, maxDrag(h));
            }
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    /** Whether the view, or any visible view inside it, can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

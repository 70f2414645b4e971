// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement
// written for this project. It wraps one content view with a text header above it and a text footer
// below it. Pulling down when the content is at its top, past the header's height (60dp; the pull
// moves the content half the finger's distance), starts a refresh; pulling up when the content is at
// its end, past the footer's height, starts a load-more (unless setLoadmoreFinished(true)). The
// header or footer stays shown until finishRefresh / finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Touch handling runs through startPull, drag and release: pull records the direction once the
 * slop is passed, offset holds the halved drag that scrollTo applies, and the refreshing / loading
 * flags block new pulls until the matching finish call.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private int pull = NONE;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, "下拉刷新");
        footer = bar(context, "上拉加载更多");
    }

    private TextView bar(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setText(text);
        addView(view);
        return view;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int w = 0;
        int h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        w = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        h = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int barWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int barHigh = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(barWidth, barHigh);
        footer.measure(barWidth, barHigh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // The header and footer are plain TextViews placed outside the view's bounds and shown by
        // scrolling, in place of the library's RefreshHeader / RefreshFooter views.
        header.layout(0, -barHeight, w, 0);
        footer.layout(0, h, w, h + barHeight);
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    /** Whether v, or a view under (x, y) inside it, can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a pull when the finger has moved past the slop and the content can't scroll that way. */
    private boolean startPull(MotionEvent ev) {
        View content = content();
        if (refreshing || loading || content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        float x = ev.getX() - content.getLeft();
        float y = ev.getY() - content.getTop();
        if (dy > touchSlop && refreshListener != null && !canScroll(content, -1, x, y)) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && !canScroll(content, 1, x, y)) {
            pull = PULL_UP;
        }
        return pull != NONE;
    }

    private void drag(float y) {
        int distance = (int) ((y - downY) / 2);
        offset = pull == PULL_DOWN ? Math.max(0, distance) : Math.min(0, distance);
        scrollTo(0, -offset);
        if (pull == PULL_DOWN) {
            header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
        } else if (loadmoreFinished) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (pull == PULL_DOWN && offset >= barHeight) {
            refreshing = true;
            scrollTo(0, -barHeight);
            header.setText("正在刷新...");
            refreshListener.onRefresh(this);
        } else if (pull == PULL_UP && -offset >= barHeight && !loadmoreFinished && loadmoreListener != null) {
            loading = true;
            scrollTo(0, barHeight);
            footer.setText("正在加载...");
            loadmoreListener.onLoadmore(this);
        } else {
            scrollTo(0, 0);
        }
        pull = NONE;
        offset = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE && startPull(ev)) {
                    drag(ev.getY());
                }
                return pull != NONE;
            default:
                return pull != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull != NONE || startPull(ev)) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull == NONE) {
                    startPull(ev);
                }
                if (pull != NONE) {
                    drag(ev.getY());
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            header.setText("下拉刷新");
            // This jumps back at once and ignores success; the library's classic header first
            // shows a finished or failed state and then slides back. finishLoadmore below does the
            // same for the footer.
            scrollTo(0, 0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (loading) {
            loading = false;
            footer.setText("上拉加载更多");
            scrollTo(0, 0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        this.loadmoreFinished = finished;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}

// Stands in for the vendored XListView library (a pull-to-refresh list no registry serves): a
// ListView whose downward pull from the top calls onRefresh and whose footer (tap, or an upward
// pull at the end) calls onLoadMore. Called members only.
package com.cytatec.game.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView footer;
    private boolean refreshEnabled = true, loadEnabled, refreshing, loading;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Wrapped, so that hiding the text leaves no empty row.
        FrameLayout holder = new FrameLayout(context);
        holder.addView(footer);
        addFooterView(holder, null, false);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    /** Shows the "load more" footer while there may be more pages. */
    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        footer.setText("加载更多");
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            float dy = ev.getRawY() - downY;
            float slop = 50 * getResources().getDisplayMetrics().density;
            downY = -1;
            // No header is drawn here: the list does not follow the finger, and only a release at
            // least 50 dp below the press counts as a pull. XListView shows a header that
            // stretches with the pull and stays until stopRefresh, which here only clears the
            // flag.
            if (dy > slop && atTop() && refreshEnabled && !refreshing && listener != null) {
                refreshing = true;
                listener.onRefresh();
            } else if (dy < -slop && getLastVisiblePosition() >= getCount() - 1) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private void startLoadMore() {
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载…");
            listener.onLoadMore();
        }
    }
}

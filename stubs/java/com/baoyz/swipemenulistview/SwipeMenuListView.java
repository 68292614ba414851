/*
 * Stand-in for com.baoyz.swipemenulistview (not served by any registry here): only the members
 * the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A ListView whose rows carry a swipe menu. A swipe in the set direction shows the menu that the
 * creator builds for that row, at the row's end; a tap on one of its items calls the listener with
 * the row's position and the item's index. The menu closes when the listener returns false, on a
 * swipe the other way, or when the list's data changes.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private int mDirection = DIRECTION_LEFT;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mOpenPosition = INVALID_POSITION;
    private float mDownX, mDownY;
    private int mDownPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        final BaseAdapter wrapper = new BaseAdapter() {
            @Override
            public int getCount() { return adapter.getCount(); }

            @Override
            public Object getItem(int position) { return adapter.getItem(position); }

            @Override
            public long getItemId(int position) { return adapter.getItemId(position); }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return satir(adapter, position, (LinearLayout) convertView, parent);
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mOpenPosition = INVALID_POSITION;
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                mOpenPosition = INVALID_POSITION;
                wrapper.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(wrapper);
    }

    /**
     * A row is the adapter's own view followed by the menu, which holds items only while open.
     */
    private View satir(ListAdapter adapter, final int position, LinearLayout row, ViewGroup parent) {
        View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(content, contentParams);
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        } else if (row.getChildAt(0) != content) {
            row.removeViewAt(0);
            row.addView(content, 0, contentParams);
        }

        LinearLayout menuView = (LinearLayout) row.getChildAt(1);
        menuView.removeAllViews();
        // In this stub the menu exists only for the one open row and is built afresh through the
        // creator each time that row is drawn. The library instead builds a menu for a row when
        // that row's view is first made, and hides it until the row is swiped.
        if (position == mOpenPosition && mMenuCreator != null) {
            final SwipeMenu menu = new SwipeMenu(getContext());
            mMenuCreator.create(menu);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            menuAc(INVALID_POSITION);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }
        return row;
    }

    private void menuAc(int position) {
        mOpenPosition = position;
        invalidateViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In this stub the menu opens or closes all at once, only when the finger lifts after a
        // long enough sideways move. The library's list instead slides the row along with the
        // finger while it moves, and animates the menu open or shut.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownPosition != INVALID_POSITION) {
            float dx = ev.getX() - mDownX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(dx) > 2 * slop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                // A swipe, not a tap: the list forgets the gesture and the menu opens or closes.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                menuAc((dx < 0) == (mDirection == DIRECTION_LEFT) ? mDownPosition : INVALID_POSITION);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}

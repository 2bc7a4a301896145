/*
 * Stand-in for the eightbitlab bottom navigation bar library, which no registry here serves: a row
 * with one tab (icon over title) per addTab, in the order added. A tap marks that tab selected and
 * calls OnSelectListener.onSelect with its index; unselected tabs are drawn faded.
 */
package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationBar extends LinearLayout {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private OnSelectListener mListener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(BottomBarItem item) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(item.titleRes);
        tab.setTextColor(Color.WHITE);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 12, 0, 12);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
                if (mListener != null) {
                    mListener.onSelect(index);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        select(0);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }
}

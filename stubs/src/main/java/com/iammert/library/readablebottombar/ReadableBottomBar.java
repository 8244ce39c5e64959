// Stand-in for ReadableBottomBar (com.iammert.library.readablebottombar), which no registry serves:
// a bottom bar whose child views are its tabs. Tapping a tab marks it selected and tells the listener its index.
package com.iammert.library.readablebottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ReadableBottomBar extends LinearLayout {
    private ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    public ReadableBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> select(index));
        }
        if (getChildCount() > 0) getChildAt(0).setSelected(true);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
        }
        if (listener != null) listener.onItemSelected(index);
    }
}

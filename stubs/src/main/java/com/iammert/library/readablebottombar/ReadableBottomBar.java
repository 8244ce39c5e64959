// Stand-in for ReadableBottomBar (com.iammert.library.readablebottombar), which no registry serves:
// a bottom bar whose child views are its tabs. Tapping a tab marks it selected and tells the listener its index.
package com.iammert.library.readablebottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ReadableBottomBar extends LinearLayout {
    private ItemSelectListener listener;
    private int selected;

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

    // The selected tab is kept across a recreation of the screen, as a view's state.
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("selected", selected);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
        select(((Bundle) state).getInt("selected"));
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
        }
        if (listener != null) listener.onItemSelected(index);
    }
}

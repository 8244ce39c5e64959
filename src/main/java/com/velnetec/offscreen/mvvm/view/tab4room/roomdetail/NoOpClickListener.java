/*
 * Shared click listener whose onClick does nothing; the detail screen sets it on its share icon.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

import android.view.View;

final class NoOpClickListener
implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

/*
 * Shows the news page of a room's details by inflating a fixed layout. RoomDetailPagerAdapter
 * builds instances through the nested factory, which packs two strings into the arguments bundle,
 * and onCreate copies them back into fields. Views are found through an id cache tied to the
 * current view hierarchy, which is cleared in onDestroyView.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.roomdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.velnetec.offscreen.R;

import java.util.HashMap;

public final class RoomNewsFragment
extends Fragment {
    /**
     * The factory's constructor is private, so this shared instance is the only one.
     */
    public static final RoomNewsFactory factory = new RoomNewsFactory();
    private String param1;
    private String param2;
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are null when the fragment was built without the factory; in that case both
        // fields stay null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.param1 = arguments.getString("param1");
            this.param2 = arguments.getString("param2");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_room_item_news, viewGroup, false);
    }

    @JvmStatic
    @NotNull
    public static final RoomNewsFragment create(@NotNull String param1, @NotNull String param2) {
        // Static shortcut that delegates to the shared factory, so both paths yield identically
        // configured fragments.
        return factory.create(param1, param2);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int n) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(n);
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no view. The method returns null
            // without caching, so a later call retries the lookup.
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(n);
            this._$_findViewCache.put(n, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the views of the destroyed hierarchy. A recreated view is then looked up
        // afresh instead of the cache returning stale views.
        this._$_clearFindViewByIdCache();
    }

    public static final class RoomNewsFactory {
        private RoomNewsFactory() {
        }

        @JvmStatic
        @NotNull
        public final RoomNewsFragment create(@NotNull String param1, @NotNull String param2) {
            RoomNewsFragment roomNewsFragment = new RoomNewsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", param1);
            bundle.putString("param2", param2);
            // Arguments are set before the fragment is attached, so onCreate can read them. The
            // fragment manager also restores them when it recreates the fragment.
            roomNewsFragment.setArguments(bundle);
            return roomNewsFragment;
        }
    }

}

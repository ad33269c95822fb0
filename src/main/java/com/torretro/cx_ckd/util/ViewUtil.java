package com.torretro.cx_ckd.util;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil {

    /**
     * Row view lookups for list adapters, cached in the row's tag so each id is found once per row.
     */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> holder = (SparseArray<View>) view.getTag();
            if (holder == null) {
                holder = new SparseArray<View>();
                view.setTag(holder);
            }
            View child = holder.get(id);
            if (child == null) {
                child = view.findViewById(id);
                holder.put(id, child);
            }
            return (T) child;
        }
    }
}

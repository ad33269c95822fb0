// Stand-in for FlowLayout's com.zhy.view.flowlayout.TagFlowLayout: shows the adapter's tags; a click toggles a tag's
// selection (a Checkable tag is checked, any tag is marked selected), reports the selected positions, then tells the
// tag click listener. Tags the adapter calls selected start out selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            if (adapter.isSelected(i, adapter.getItem(i))) {
                selected.add(i);
                mark(tag, true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click always toggles and puts no cap on how many tags are selected, unlike
                    // the library's TagFlowLayout, which honours a maximum select count (its
                    // max_select setting) and will not select past it.
                    boolean select = selected.add(position) || !selected.remove(position);
                    mark(tag, select);
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(new HashSet<>(selected));
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    private static void mark(View tag, boolean select) {
        tag.setSelected(select);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(select);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }
}

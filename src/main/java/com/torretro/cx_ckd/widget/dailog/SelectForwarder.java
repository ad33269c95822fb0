/*
 * Adapts TagFlowLayout selection callbacks to a fragment: each time the selected set changes, the
 * whole set of positions goes to updateSelectedTexts, which rebuilds the fragment's chosen reason
 * texts.
 */
package com.torretro.cx_ckd.widget.dailog;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * 多选转发
 *
 */
final class SelectForwarder implements TagFlowLayout.OnSelectListener {

    private final CommomDialogFragment fragment;

    public static TagFlowLayout.OnSelectListener create(CommomDialogFragment fragment) {
        return new SelectForwarder(fragment);
    }

    private SelectForwarder(CommomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Set selectPosSet) {
        fragment.updateSelectedTexts(selectPosSet);
    }
}

/*
 * Reuses the complaint list's paging and refresh, but every request sends isProcess as 1 instead
 * of 0.
 */
package com.torretro.cx_ckd.module.message.ui.complaint;

public class ProcessedComplaintFragment extends ComplaintListFragment{

    public static ProcessedComplaintFragment initData() {
        return new ProcessedComplaintFragment();
    }

    @Override
    public void loadList(int begin, int isProcess) {
        super.loadList(begin, 1);
    }
}

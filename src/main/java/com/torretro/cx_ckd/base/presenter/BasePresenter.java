/*
 * Holds the view a presenter works with; attachView sets or replaces it.
 */
package com.torretro.cx_ckd.base.presenter;

public class BasePresenter<T extends BaseView> {

    protected T view;

    public void attachView(T view) {
        this.view = view;
    }

}

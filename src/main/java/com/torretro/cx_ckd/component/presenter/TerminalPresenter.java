/*
 * Holds a listener of an empty interface, set through the constructor or setter. No method here
 * uses it, so it has no behaviour yet.
 */
package com.torretro.cx_ckd.component.presenter;

public class TerminalPresenter {

    OnTerminalPresenter listener;

    public TerminalPresenter(OnTerminalPresenter onTerminalPresenter) {
        this.listener = onTerminalPresenter;
    }

    public void setOnTerminalPresenter(OnTerminalPresenter onTerminalPresenter) {
        this.listener = onTerminalPresenter;
    }

    public interface OnTerminalPresenter {

    }
}

package com.sellarel.jlimomapprototype.fragment;

/**
 * A fragment that handles the back press itself; the hosting activity asks it first.
 */
public interface IBackButtonHandler {
    /**
     * @return true when the back press was handled and the activity must do nothing more.
     */
    boolean onBackButtonPressed();
}

package com.sellarel.jlimomapprototype.activity;

/**
 * An activity that can show a blocking progress indicator with a message over its content.
 */
public interface IProgressActivity {
    void showProgress(String msg);

    /**
     * ProfileActivity also calls this on error paths where nothing may be showing.
     */
    void hideProgress();
}

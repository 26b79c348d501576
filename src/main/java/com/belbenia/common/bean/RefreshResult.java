/*
 * Pairs two mutable boolean flags; instances come only from getInstance because the constructor is
 * private.
 */
package com.belbenia.common.bean;

public class RefreshResult {

    /**
     * Package-private, so classes in com.belbenia.common.bean can read and write both flags
     * directly, bypassing the accessors.
     */
    boolean finishRefresh;
    boolean finishLoading;

    public static RefreshResult getInstance(boolean finishRefresh, boolean finishLoading) {
        return new RefreshResult(finishRefresh, finishLoading);
    }

    private RefreshResult(boolean finishRefresh, boolean finishLoading) {
        this.finishRefresh = finishRefresh;
        this.finishLoading = finishLoading;
    }

    public boolean isFinishRefresh() {
        return finishRefresh;
    }

    public void setFinishRefresh(boolean finishRefresh) {
        this.finishRefresh = finishRefresh;
    }

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }
}

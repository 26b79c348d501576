package com.example.peibei.ui.weight;

/**
 * Events of an ExpandTextView.
 */
public interface Callback {

    /**
     * The text is longer than the line limit and is shown in full.
     */
    void onExpand();

    /**
     * The text is longer than the line limit and is cut to it.
     */
    void onCollapse();

    /**
     * The expand label was tapped.
     */
    void onExpandClick();

    /**
     * The collapse label was tapped.
     */
    void onCollapseClick();

    /**
     * The text fits the line limit, so no label is shown.
     */
    void onLoss();
}

package com.tortatix.jjshop.fragment;

/**
 * Paged list of orders of type 3 (finished): NewOrderFragment's list on the same layout, asking
 * for another order type.
 */
public class FinishedOrderFragment extends NewOrderFragment {

    public static FinishedOrderFragment getInstance() {
        return new FinishedOrderFragment();
    }

    @Override
    int orderType() {
        return 3;
    }
}

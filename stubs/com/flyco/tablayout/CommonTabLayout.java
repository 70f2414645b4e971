// Stand-in for FlycoTabLayout's CommonTabLayout: a small working replacement written for this project.
// A bar of tabs (icon over title); setTabData fills it and shows the tapped tab's fragment in the
// container (each fragment is added the first time it is shown, then hidden and shown).
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * select keeps the highlight and the shown fragment in step with currentTab, and added records
 * which fragments the manager already holds, so they are shown or hidden instead of added twice;
 * setTabData clears both and selects tab 0.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * The tab text colours are fixed here; the library reads them from its tl_textSelectColor /
     * tl_textUnselectColor attributes.
     */
    private static final int SELECTED_COLOR = 0xFFE4393C;
    private static final int UNSELECTED_COLOR = 0xFF333333;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentActivity activity;
    private int containerId;
    private int currentTab = -1;
    private ArrayList<Fragment> added = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.tabs = tabEntitys;
        this.activity = fa;
        this.containerId = containerViewId;
        this.fragments = fragments;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        int iconSize = (int) (24 * density);
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = -1;
        added.clear();
        select(0);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void select(int position) {
        if (position == currentTab) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = tabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
        // The library adds every fragment to the container, hidden, when setTabData runs; here
        // each fragment is added only when its tab is first selected.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == position) {
                if (added.contains(f)) {
                    ft.show(f);
                } else {
                    ft.add(containerId, f);
                    added.add(f);
                }
            } else if (added.contains(f)) {
                ft.hide(f);
            }
        }
        ft.commit();
    }
}

// Stand-in for FlycoTabLayout's CustomTabEntity: a small working replacement written for this project.
// One tab of CommonTabLayout: its title and its selected / unselected icon resources.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

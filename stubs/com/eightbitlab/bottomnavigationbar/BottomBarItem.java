/*
 * Stand-in for the eightbitlab bottom navigation bar library, which no registry here serves: one
 * tab's icon and title, given as resource ids.
 */
package com.eightbitlab.bottomnavigationbar;

public class BottomBarItem {
    final int iconRes;
    final int titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}

/*
 * Callback with two methods for a tab chosen or chosen again, each given the tab's position.
 */
package com.valvivo.library.widget.tab_layout;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}

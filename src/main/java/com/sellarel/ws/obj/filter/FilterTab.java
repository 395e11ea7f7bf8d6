/*
 * Holds a tab id, its filter item groups and page info. The group list stays null until one is set
 * or the first group is added.
 */
package com.sellarel.ws.obj.filter;

import java.util.ArrayList;

/**
 * Wrapper object containing all FilterItems available for given screen's tab.
 */


public class FilterTab {

    public FilterTab() {
    }

    public FilterTab(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
    
    private String tabId; 

    /**
     * May return null until a group is added or a list is set.
     */
    public ArrayList<FilterItemGrp> getFilterItemGroups() {
        return itemGroups;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through this tab.
     */
    public void setFilterItemGroups(ArrayList<FilterItemGrp> itemGroups) {
        this.itemGroups = itemGroups;
    }

    /**
     * Null groups are ignored; the list is created on the first real add, and duplicates are kept.
     */
    public void addFilterItemGroup(FilterItemGrp itemGrp) {
        if (itemGrp == null) {
            return;
        }
        if (itemGroups == null) {
            itemGroups = new ArrayList<FilterItemGrp>();
        }
        itemGroups.add(itemGrp);
    }
    private ArrayList<FilterItemGrp> itemGroups;

    public FilterPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(FilterPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
    
    private FilterPageInfo pageInfo;

}

package com.sellarel.ws.obj.filter;

/**
 * Paging information of a filtered screen's tab.
 */
public class FilterPageInfo {
}

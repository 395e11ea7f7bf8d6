package com.sellarel.ws.obj.filter;

/**
 * A group of filter items on a tab.
 */
public class FilterItemGrp {
}

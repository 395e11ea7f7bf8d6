/*
 * Filter item kinds; only a select-all checkbox is defined.
 */
package com.sellarel.ws.obj.filter;

public enum FilterItemType {
    
    CheckBoxSelectAll,
    
}

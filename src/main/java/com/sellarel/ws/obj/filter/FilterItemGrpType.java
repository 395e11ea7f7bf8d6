/*
 * Kinds of filter item group: checkboxes or search fields.
 */
package com.sellarel.ws.obj.filter;

public enum FilterItemGrpType {

    CheckBoxes,
    SearchFields;

}

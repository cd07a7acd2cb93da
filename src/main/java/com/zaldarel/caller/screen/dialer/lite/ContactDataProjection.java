/*
 * Column names for a query: the row id and the first three generic data columns.
 */
package com.zaldarel.caller.screen.dialer.lite;

public interface ContactDataProjection
{

    public static final String projection[] = {
        "_id", "data1", "data2", "data3"
    };

}

/*
 * Reports granted permissions with an all flag, denied ones with a never flag.
 */
package com.xqhy.gamesdk.callback;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean never);
}

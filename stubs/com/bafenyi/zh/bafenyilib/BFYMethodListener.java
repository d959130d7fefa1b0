/*
 * Stand-in for the maker's base library listener types (not served by any registry).
 */
package com.bafenyi.zh.bafenyilib;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean isSuccess, boolean isAward, String rewardAmount, String errMsg);
    }
}

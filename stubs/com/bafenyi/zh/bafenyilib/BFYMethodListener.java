// Stand-in for the maker's library (not served): the tense-city callback.
package com.bafenyi.zh.bafenyilib;

public class BFYMethodListener {
    public interface ITenseCityCallback {
        void onShowResult(boolean success, boolean tense, String userId, String hint);
    }
}

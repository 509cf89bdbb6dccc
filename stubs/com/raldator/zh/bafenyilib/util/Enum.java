/* Stand-in (stubs/) for the maker's SDK: the answers of its score/share and update prompts. */
package com.raldator.zh.bafenyilib.util;

public class Enum {
    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
    }
}

// Stand-in for the maker's library (not served): the enums the app passes and compares.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType { UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeMoreApp, UrlTypeFeedBack }

    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeForceUpdate }
}

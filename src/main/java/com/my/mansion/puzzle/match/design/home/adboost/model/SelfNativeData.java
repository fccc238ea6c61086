/*
 * Package-private holder pairing an entry string with SelfAdData contents.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import java.util.List;

class SelfNativeData {
    //entry
    public String entry;
    //广告信息
    public List<SelfAdData> contents;
}

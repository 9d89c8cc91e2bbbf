/*
 * Holds one ad show's slot list and how many requests run at once, through plain getters and
 * setters.
 */
package com.zennerel.ads.platform.models;

import java.util.List;

/**
 * 一次广告展示的配置
 */
public class MergeAdConfig {

    // 并发请求的广告数量
    private int parallelCount;
    /**
     * The setter keeps the caller's list reference and the getter hands back the same list;
     * parallelCount is not checked against its size and defaults to 0.
     */
    private List<MergeAdBean> mergeAdBeanList;

    public int getParallelCount() {
        return parallelCount;
    }

    public void setParallelCount(int parallelCount) {
        this.parallelCount = parallelCount;
    }

    public List<MergeAdBean> getMergeAdBeanList() {
        return mergeAdBeanList;
    }

    public void setMergeAdBeanList(List<MergeAdBean> mergeAdBeanList) {
        this.mergeAdBeanList = mergeAdBeanList;
    }

    @Override
    public String toString() {
        return "MergeAdConfig{parallelCount=" + parallelCount + ", mergeAdBeanList=" + mergeAdBeanList + "}";
    }
}

package com.zennerel.extension.common.models.base;

/**
 * meta-data 配置名的基类
 */
public class BaseMetaData {
}

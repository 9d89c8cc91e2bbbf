package com.zennerel.extension.common.interfaces;

/**
 * 结果回调
 *
 * @param <S> 成功时的数据类型
 * @param <F> 失败时的数据类型
 */
public interface Func<S, F> {

    void onSuccess(S success);

    void onFailure(F failure);
}

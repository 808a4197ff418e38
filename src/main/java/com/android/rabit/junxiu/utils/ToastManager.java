package com.android.rabit.junxiu.utils;

/**
 * StringUtils.getInstance 创建实例时锁住这个类
 */
public class ToastManager {
}

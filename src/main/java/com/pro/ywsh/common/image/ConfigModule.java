/*
 * Defines the contract ImageLoaders.init relies on: createOptions builds the loader and
 * applyOptions is then called once with it. The two resource-id getters supply the defaults that
 * are restored whenever a load passes placeholder 0.
 */
package com.pro.ywsh.common.image;

import android.app.Application;
import android.content.Context;

public interface ConfigModule<T extends ImageLoader> {
    /**
     * 占位图资源id
     * @param context 上下文
     * @return 资源id
     */
    int getPlaceholderResId(Context context);

    /**
     * 创建图片加载配置
     * @return 配置信息实例
     */
    T createOptions();

    /**
     * 应用图片加载配置
     * @param context 上下文
     * @param imageLoaderOptions 配置信息实例
     */
    void applyOptions(Application context, T imageLoaderOptions);

    /**
     * 错误占位图资源id
     * @param context 上下文
     * @return 资源id
     */
    int getErrorResId(Context context);

    /**
     * 清理图片缓存
     * @param context 上下文
     */
    void clearCache(Context context);
}

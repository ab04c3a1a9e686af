package com.prisalia.sobig.widget.bannerpager.holder;

import android.content.Context;
import android.view.View;

/**
 * @Description 自定义Holder接口，创建视图、更新UI（数据填充）
 */
public interface Holder<T> {
    /**
     * 创建视图
     */
    View createView(Context context);

    /**
     * 更新UI
     */
    void UpdateUI(Context context, int position, T data);
}

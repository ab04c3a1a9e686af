package com.prisalia.sobig.widget.tiger_view;

/**
 *用于监听动画变化
 */

public class AnimationChangeListener {
    /** 动画开始时调用 */
    public void onStart() {
    }

    /** 动画执行时调用 */
    public void onRunning() {
    }

    /**
     * 动画结束后调用
     * 
     * @param isNormalStop
     *            是否正常结束
     * @param goodsName
     *            中奖物品的名称
     */
    public void onFinish(boolean isNormalStop, String goodsName) {
    }
}

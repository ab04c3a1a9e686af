package com.prisalia.sobig.widget.wheelview;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter {
    
	/**
	 * 获取条目数量
	 * @return 数量
	 */
	public int getItemsCount();
    
    /**
     * 获取指定位置的数据
     * @param index Item位置
     * @return Item对应位置的string
     */
	public String getItem(int index);

	/**
	 * 获取最大长度
	 * @return The maximum length of item TEXT
	 */
	public int getMaximumLength();
}

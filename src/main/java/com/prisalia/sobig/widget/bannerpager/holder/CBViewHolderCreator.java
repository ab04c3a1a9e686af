package com.prisalia.sobig.widget.bannerpager.holder;

/**
 * @Description 自定义{@link Holder<T>}
 */
public interface CBViewHolderCreator<Holder> {
    // 自定义返回的依据class生成的Holder
    public Holder createHolder();
}

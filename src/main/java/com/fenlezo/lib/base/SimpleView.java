package com.fenlezo.lib.base;

/**
 * 默认的view
 * 空view，反正有这么个东西
 */
public interface SimpleView extends BaseView {

}

/*
 * A plain holder for one region row, with its CODE and NAME.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

/**
 * 地区数据：编码与名称
 */
public class ProvinceModel {
    public String CODE;
    public String NAME;
}

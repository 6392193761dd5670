package com.cn.jalrivel.gphq.doctor.pojo;

/**
 * A hot stock offered for diagnosis.
 */
public class HotDocStockDto {
}

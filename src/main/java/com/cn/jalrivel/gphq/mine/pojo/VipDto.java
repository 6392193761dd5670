package com.cn.jalrivel.gphq.mine.pojo;

/**
 * One paid service of the user. The server sends one per service, ordered by serviceId, so callers
 * find a service by its position.
 */
public class VipDto {
    private Long serviceId;
    // 0 not applied, 1 applied, 2 opened
    private Integer status;

    public Long getServiceId() {
        return serviceId;
    }

    public Integer getStatus() {
        return status;
    }
}

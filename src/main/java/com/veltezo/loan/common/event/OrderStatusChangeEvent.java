package com.veltezo.loan.common.event;

/**
 * 通知UI更新贷款状态
 */
public class OrderStatusChangeEvent {
}

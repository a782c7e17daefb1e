package com.veltezo.loan.model.request;

/**
 * Primitive ints default to 0, and 0 is not among the listed type codes 1 to 5.
 */
public class DiscountInfoInput {

    /**
     * 查询码 1-未使用 2-已使用 3-即将过期 4-待领取 5-已过期
     */
    public int type;

    /**
     * 分页开始
     */
    public int start;

    /**
     * 分页大小
     */
    public int limit;
}

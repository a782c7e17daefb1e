/*
 * Response wrapping a list of CouponCanUseInfoOutput entries.
 */
package com.veltezo.loan.model.response;

import java.util.List;

public class CouponsCanUseOutput {

    /**
     * 可用优惠券信息集合
     */
    public List<CouponCanUseInfoOutput> ldxmjqTicketList;
}

/*
 * Stand-in for EasyPay's IPayInfo (com.xgr.easypay), which no registry here serves: marks the
 * payment data handed to a pay strategy.
 */
package com.xgr.easypay.base;

public interface IPayInfo {
}

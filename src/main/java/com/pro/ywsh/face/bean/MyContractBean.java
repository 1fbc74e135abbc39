/*
 * Response bean whose result is a list of a user's contract entries.
 */
package com.pro.ywsh.face.bean;

import com.pro.ywsh.model.bean.BaseBean;

import java.util.List;

public class MyContractBean extends BaseBean {

    public List<ContractListBean> result;
}

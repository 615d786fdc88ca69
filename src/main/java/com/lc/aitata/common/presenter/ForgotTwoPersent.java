/*
 * Implements the ForgotTwoContract Model interface on a presenter typed to the contract's View,
 * passing that view to the inherited onViewAttached at construction.
 */
package com.lc.aitata.common.presenter;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.common.contract.ForgotTwoContract;

public class ForgotTwoPersent extends BasePresenter<ForgotTwoContract.View> implements ForgotTwoContract.Model {
    public ForgotTwoPersent(ForgotTwoContract.View mView) {
        // The view is attached inside the constructor, so the caller supplies it when creating the
        // presenter rather than in a later call.
        onViewAttached(mView);
    }

    @Override
    public void forgetPwd(String phone, String password, String code) {

    }
}

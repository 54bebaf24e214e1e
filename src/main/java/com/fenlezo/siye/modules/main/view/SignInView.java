/*
 * Extends MoodShieldView with sign-in callbacks. These cover CommonData, a gold-bean result with
 * continue-sign and needed counts plus a message, a gold-coin bonus with a message, and greeting
 * data delivered as PopupInfo.
 */
package com.fenlezo.siye.modules.main.view;

import com.fenlezo.siye.api.MoodShieldView;
import com.fenlezo.siye.api.instruction.bean.CommonData;
import com.fenlezo.siye.modules.main.bean.PopupResult;

public interface SignInView extends MoodShieldView {
    void onSignInData();
    void commonDatas(CommonData commonData);
    void onSignInGoldBean(int continueSign,int needGoldBean,String msg);
    void onSignInGoldCoin(int bonusCoins,String msg);
    void onGetGreetData();
    void onGreetData(PopupResult.PopupInfo popupInfo);
}

package com.dorridex.game.racing;

import cn.egame.terminal.smspay.EgamePay;

import com.welsatec.isp.IspInfo;

class GameActivity$9 implements Runnable {

	final GameActivity activity;

	GameActivity$9(GameActivity mactivity)
	{
		activity = mactivity;
	}
	
	@Override
	public void run() {
		EgamePay.pay(activity, 
				IspInfo.GetOrderIdGame189(activity.mIapName), 
				new GameActivity$9$1(this)); // 计费回调接口
	}

}

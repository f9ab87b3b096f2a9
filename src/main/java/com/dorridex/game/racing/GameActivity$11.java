package com.dorridex.game.racing;

import com.welsatec.alipay.AlipayDelegate;

class GameActivity$11 implements Runnable{

	final GameActivity activity;

	GameActivity$11(GameActivity mactivity)
	{
		activity = mactivity;
	}
  

	@Override
	public void run() {
		AlipayDelegate.Pay(activity, activity.mIapName);
	}

}

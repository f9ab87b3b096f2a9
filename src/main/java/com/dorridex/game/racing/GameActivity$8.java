package com.dorridex.game.racing;

import com.welsatec.alipay.AlipayDelegate;

class GameActivity$8 implements Runnable{

	final GameActivity activity;

	GameActivity$8(GameActivity mactivity)
	{
		activity = mactivity;
	}
  

	@Override
	public void run() {
		AlipayDelegate.Pay(activity, activity.mIapName);
	}

}

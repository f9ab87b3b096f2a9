package com.dorridex.game.racing;

import android.widget.Toast;

import cn.egame.terminal.smspay.EgamePayListener;

import com.welsatec.racing2.NativeRacingLib;

class GameActivity$9$1 implements EgamePayListener {
	
	final GameActivity$9 parent;

	GameActivity$9$1(GameActivity$9 mparent) {
		parent = mparent;
	}
	
	public void paySuccess(String alias) {
		NativeRacingLib.onPayResult(parent.activity.mIapName, NativeRacingLib.getResult(7));
		Toast.makeText(
				GameActivity.actInstance,
				("道具(" + Iap.GetDesc(parent.activity.mIapName) + ")支付成功。"), 1)
				.show();
	}

	public void payFailed(String alias, int errorInt) {
		NativeRacingLib.onPayResult(parent.activity.mIapName, NativeRacingLib.getResult(8));
		Toast.makeText(
				GameActivity.actInstance,
				("道具(" + Iap.GetDesc(parent.activity.mIapName) + ")支付失败：" + errorInt),
				1).show();
	}

	public void payCancel(String alias) {
		NativeRacingLib.onPayResult(parent.activity.mIapName, NativeRacingLib.getResult(8));
		Toast.makeText(
				GameActivity.actInstance,
				("道具(" + Iap.GetDesc(parent.activity.mIapName) + ")支付操作被取消。"), 1)
				.show();
	}
}

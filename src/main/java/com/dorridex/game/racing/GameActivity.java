/*
 * Hosts the racing game's native view in a full-screen Android activity and gives the native
 * library the Java services it calls back into: purchases, URL and store launches, vibration,
 * device and storage queries, a network date and server posts. onCreate stores the instance in the
 * static actInstance, which the static helpers and pay listeners read, so it must run before any
 * of them. A purchase records its purchase point in mIapId, then runs either the SMS pay task or a
 * PaymentRequest activity, and outcomes go back through NativeRacingLib.onPayResult with that id.
 * Network work runs on new threads through Post or Post2, and UI work returns through
 * runOnUiThread or mHandler.
 */
package com.dorridex.game.racing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welsatec.alipay.AlipayDelegate;
import com.welsatec.isp.IspInfo;
import com.welsatec.racing2.NativeRacingLib;
import com.welsatec.unionpay.conf.UpmpConfig;
import com.welsatec.unionpay.service.UpmpService;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import mp.PaymentRequest;
import mp.PaymentResponse;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class GameActivity extends Activity implements DialogInterface.OnClickListener, Handler.Callback 
{
	private static String TAG = "GameActivity";
	private static String graphics = "graphics";
	/**
	 * Set in onCreate; static helpers such as GetStoragePath, GetPackageName and the pay listeners
	 * dereference it, so calling them before onCreate throws NullPointerException.
	 */
	public static GameActivity actInstance;
	private RelativeLayout mLayout;
	private GameView mView;
	private Vibrator mVibrator;
	/**
	 * Cache for GetDate: empty until the first successful NTP query, after which the same day
	 * string is returned for the life of the process.
	 */
	private static String mRealDate = "";
	/**
	 * True only for the three channels checked in onCreate; it sends startPurchase to the SMS pay
	 * task instead of the PaymentRequest flow.
	 */
	private boolean mGame189Pay;
	private String mMoreGameUrl;
	private String mMode;
	private ProgressDialog mProgressDialog;
	/**
	 * Launches the payment activity with request code 1234; onActivityResult matches that same
	 * code, so the two must change together.
	 */
	public final void makePayment(final PaymentRequest request) {
		startActivityForResult(request.toIntent(this), 1234);
	}
	
	private static final int PLUGIN_NOT_INSTALLED = -1;
	private static final int PLUGIN_NEED_UPGRADE = 2;
	/**
	 * Purchase point of the payment in progress, written by startPurchase and read by every result
	 * path; results are reported against whatever value it holds when they arrive.
	 */
	int mIapId;
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Copied once so every branch below reports the same purchase point.
		final int iap = mIapId;
		// Requests other than the one made by makePayment go to the superclass; a null data intent
		// on code 1234 produces no pay result at all.
		if(requestCode == 1234) {
			if(data != null) {
				if (resultCode == RESULT_OK) {
					PaymentResponse payResp = new PaymentResponse(data);
					// Only billing status 2 reports getResult(7); statuses 1 and 3 and any other
					// value report getResult(8).
					switch(payResp.getBillingStatus()) {
							case 1:
								NativeRacingLib.onPayResult(iap, NativeRacingLib.getResult(8));
								break;
							case 2:
								NativeRacingLib.onPayResult(iap, NativeRacingLib.getResult(7));
								break;
							case 3:
								NativeRacingLib.onPayResult(iap, NativeRacingLib.getResult(8));
								break;
							default:
								NativeRacingLib.onPayResult(iap, NativeRacingLib.getResult(8));
							break;
					}
				}
				else {
					// A result code other than RESULT_OK reports getResult(8) before the response
					// is even parsed.
					NativeRacingLib.onPayResult(iap, NativeRacingLib.getResult(8));
					PaymentResponse payResp = new PaymentResponse(data);
					payResp.getMessageId();
				}
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		// Analytics configuration is refreshed before super.onCreate, with debug output kept off.
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(false);
		
		super.onCreate(icicle);
		actInstance = this;
		// Handler on the UI thread's looper with this activity as callback, so the message sent
		// from the bank-card pay worker thread is handled in handleMessage on the UI thread.
		mHandler = new Handler(this);
		
		String storage = Environment.getExternalStorageDirectory().getPath();
		Log.d(TAG, storage);
		// Both folders are created up front; the second is the path GetStoragePath returns and
		// where moregame.bin and the icon files are written.
		_dirChecker(storage + "/Future/");
		_dirChecker(storage + "/Android/data/" + this.getPackageName() + "/files/");
		
		Display display = getWindowManager().getDefaultDisplay();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		
		GameView.mRotation = display.getRotation();
		mView = new GameView(getApplication());
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo.metaData != null) {
				// When metaData is null the channel keeps whatever value NativeRacingLib already
				// holds.
				NativeRacingLib.channel = appInfo.metaData.getString("UMENG_CHANNEL");
			}
			Log.i(TAG, NativeRacingLib.channel);
			// A channel containing an underscore is only logged as an error; startup continues
			// with it.
			if(NativeRacingLib.channel.contains("_")) {
				Log.e(TAG, "error channel with _ : " + NativeRacingLib.channel);
			}
		}catch(PackageManager.NameNotFoundException e) {
        }
		
		// Channel names are compared exactly, so any other channel, including one that differs
		// only in case, leaves mGame189Pay false and uses the PaymentRequest path.
		if(NativeRacingLib.channel.equals("mm") || NativeRacingLib.channel.equals("welsatec") || NativeRacingLib.channel.equals("yingyongbao")) {
			mGame189Pay = true;
		}
		
		mMoreGameUrl = "MoreGameUrl";
		
		mLayout = new RelativeLayout(this);
		mLayout.addView(mView);
		
		// Keeps the screen from dimming while the game runs; together with FLAG_TURN_SCREEN_ON the
		// display wakes and stays on.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(mLayout);
		
		// One vibrator instance is shared by OnVibrator and cancelled in onStop.
		mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	}
	
	// if a folder is not exist, then create it.
	private void _dirChecker(String dir) { 
	    // Missing parent folders are created too; a path that exists as a plain file fails
	    // isDirectory, so mkdirs is still attempted.
	    File f = new File(dir); 
	    if(!f.isDirectory()) {
	        f.mkdirs(); 
	    } 
	} 
	
	/**
	 * Returns true when the package manager knows the given package name; a failed lookup maps to
	 * false instead of propagating.
	 */
	public boolean CheckInstalled(String identity) {
		PackageInfo packageInfo = null; 
		   try {  
		       packageInfo = getPackageManager().getPackageInfo(identity, 0); 
		   } catch (PackageManager.NameNotFoundException e) {  
		       packageInfo = null;  
		   }
		   if(packageInfo ==null) { 
		       return false;  
		   } else {  
		       return true;  
		   } 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Analytics and the game view are paused after the superclass call, mirrored in onResume.
		MobclickAgent.onPause(this);
		mView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		mView.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Stops any vibration still running once the activity is no longer visible.
		mVibrator.cancel();
	}
	
	@Override  
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Back gets the default activity behaviour only on the first press, not key repeats, and
        // only while native flag 27 is clear; every other key, and Back otherwise, returns false
        // without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !NativeRacingLib.isFlagSet(27)) {
            return super.onKeyDown(keyCode, event); //通知activity去执行back的一系列动作 
        }
        else {
        	return false;
        }
    }
	
	@Override
	protected void onDestroy() {  
        super.onDestroy();  
	}
	
	/**
	 * killProcess ends the process right after finish is requested, so lifecycle callbacks that
	 * would follow finish may never run.
	 */
	public void ExitGame() {
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Opens mMoreGameUrl when it is non-empty; an empty value is reset to the default literal and
	 * nothing is opened on that call.
	 */
	public void MoreGame() {
		if(mMoreGameUrl.length() > 0) {
			OpenURL(mMoreGameUrl);
		}
		else {
			mMoreGameUrl = "MoreGameUrl";
		}
	}
	
	/**
	 * Hops to the UI thread only to start a background thread, where the cache read and the
	 * network post run. The leading int of the cached moregame.bin is sent as the version, and the
	 * version stays 0 when the file is missing or unreadable.
	 */
	public void UpdateMoreGame() {
		this.runOnUiThread(new Runnable() {
            public void run() {
            	Thread thread = new Thread(new Runnable(){  
                    public void run() {
            		
	            		List<NameValuePair> params = new ArrayList<NameValuePair>();
	            		
	                    int version = 0;
	    				String storage = Environment.getExternalStorageDirectory().getPath();
	    				try {
	    					FileInputStream fi = new FileInputStream(storage + "/Android/data/" + getPackageName() + "/files/moregame.bin");
	    					DataInputStream di = new DataInputStream(fi);
	    					// Only the first four bytes are read, big-endian as DataInputStream
	    					// defines, matching the version int ParseMoreGame reads first.
	    					version = di.readInt();
	    					di.close();
	    				} catch (FileNotFoundException e) {
	    					e.printStackTrace();
	    				} catch (IOException e) {
	    					e.printStackTrace();
	    				}
	            	
		            	params.add(new BasicNameValuePair("version", String.valueOf(version)));
		        		params.add(new BasicNameValuePair("game", GetPackageName()));
		        		
		        		byte[] result = Post2("http://gameserver.example/GameServer/MoreGame2", params);
		        		// A non-null reply whose first byte is -1 is not saved; any other reply
		        		// replaces the cached file.
		        		if(result != null && result[0] != -1) {
		        			System.out.print("save more game file");
		        			SaveMoreGame(result);
		        		}
                    }  
                });  
                thread.start();
        	}
        });
	}
	
	public void SaveMoreGame(byte[] data) {
		try {
			String storage = Environment.getExternalStorageDirectory().getPath();
			// Opened with append false, so each save replaces the whole file with the latest
			// reply.
			FileOutputStream fo = new FileOutputStream(storage + "/Android/data/" + this.getPackageName() + "/files/" + "moregame.bin", false);
			fo.write(data);
	        fo.flush();
	        fo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the layout UpdateMoreGame caches: an int version, an int entry count, then for each
	 * entry three length-prefixed blocks, a UTF-8 name, an icon written to icon<i>.png and a
	 * picture written to pic<i>.png. For example, entry 0 with lengths 5, 300 and 900 yields a
	 * 5-byte name, a 300-byte icon0.png and a 900-byte pic0.png.
	 */
	public void ParseMoreGame(byte[] data) {
		ByteArrayInputStream bi = new ByteArrayInputStream(data);
    	DataInputStream di = new DataInputStream(bi);
    	try {
    		int version = di.readInt();
			int size = di.readInt();
			// One 1 MB buffer is reused for every block, so each block must fit in 1,048,576
			// bytes.
			byte[] buffer = new byte[1024*1024];
    		for(int i = 0; i < size; ++i) {
    			int len = di.readInt();
				// read may return fewer bytes than asked; len is replaced by the count actually
				// read, and only that many bytes are decoded or written.
				len = di.read(buffer, 0, len);
				String name = new String(buffer, 0, len, "utf-8");
				
                len = di.readInt();
                len = di.read(buffer, 0, len);
                String storage = Environment.getExternalStorageDirectory().getPath();
                // Files are named by entry index and overwritten, so a previous set with more
                // entries keeps its higher-numbered files on disk.
                FileOutputStream fo = new FileOutputStream(storage + "/Android/data/" + this.getPackageName() + "/files/" + "icon" + i + ".png", false);
                fo.write(buffer, 0, len);
                fo.flush();
                fo.close();
                
                len = di.readInt();
                len = di.read(buffer, 0, len);
                FileOutputStream fo2 = new FileOutputStream(storage + "/Android/data/" + this.getPackageName() + "/files/" + "pic" + i + ".png", false);
                fo2.write(buffer, 0, len);
                fo2.flush();
                fo2.close();
    		}
    	}
    	catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Falls back to the ANDROID_ID setting when telephony reports no device id.
	 */
	public String GetDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId(); 
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
    	return deviceId;
	}
	
	/**
	 * Returns the SIM operator string (MCC plus MNC) from TelephonyManager.
	 */
	public String GetImsi() {
		TelephonyManager telManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		return telManager.getSimOperator();
	}
	
	/**
	 * Returns the stored instance typed as Object; null until onCreate has run.
	 */
	public static Object rtnActivity() { 
	  return actInstance;
	}
	
	public static String GetResourcePath() { 
		  return actInstance.getApplication().getPackageResourcePath();
	}
	
	public static String GetStoragePath() {
		String storage = Environment.getExternalStorageDirectory().getPath();
		return storage + "/Android/data/" + actInstance.getPackageName() + "/files/";
	}
	
	public static String GetPackageName() {
		return actInstance.getPackageName();
	}
	
	/**
	 * Queries an NTP server with a 3000 ms timeout on the calling thread and returns the day as
	 * yyyy-MM-dd, caching it in mRealDate; on failure it returns the fixed string 0000-00-00 and
	 * the next call tries the network again.
	 */
	public static String GetDate() {
		
		if(mRealDate.length() > 0)
		{
			return mRealDate;
		}
		SntpClient client = new SntpClient();
		if(client.requestTime("1.us.pool.ntp.org", 3000))
		{
			// Adds the monotonic time elapsed since the NTP reply was taken: NTP time T measured
			// at reference 5000 ms, read at 5200 ms, gives T + 200 ms.
			long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
			Date date = new Date(now);
			// Formatted in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			mRealDate = format.format(date);
			return mRealDate;
		}
		return "0000-00-00";
	}
	
	@SuppressLint("InlinedApi")
	static boolean isAirplaneModeOn() {
		// API 16 and lower pass the System constant, later releases the Global constant; any
		// non-zero value counts as on, and a missing setting defaults to 0, off.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            return android.provider.Settings.System.getInt(actInstance.getContentResolver(), 
                            android.provider.Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    } else {
            return android.provider.Settings.System.getInt(actInstance.getContentResolver(), 
                            android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;   
    }
	}
	
	/**
	 * startActivity throws ActivityNotFoundException when no app handles the URI.
	 */
	public void OpenURL(String url) {
	     Intent it = new Intent(Intent.ACTION_VIEW, 
	        Uri.parse(url));
	     startActivity(it);
	}
	
	public void OnVibrator() { 
		// Each call vibrates for 200 ms.
		mVibrator.vibrate(200);
	}
	
	/**
	 * Posts action getrank with the device id on a worker thread; the host comes from the
	 * rank.server system property, else the default given in the call, and the reply is only
	 * logged.
	 */
	public void ShowLeaderBoard() {
        this.runOnUiThread(new Runnable() {
            public void run() {
            	Thread thread = new Thread(new Runnable(){  
                    public void run() {
                    	final String url = "http://" + System.getProperty("rank.server", "192.168.1.6:8080") + "/alipay/RaceRank";
                    	final List<NameValuePair> params = new ArrayList<NameValuePair>();
                    	params.add(new BasicNameValuePair("action", "getrank"));
                		params.add(new BasicNameValuePair("userid", GetDeviceId()));
                		String str = Post(url, params);
                		if(str != null) {
                			Log.d(TAG, str);
                		}
                    }  
                });  
                thread.start();
        	}
    	});
	}
	
	public void ShowCharge() {
		onShowPromptDialog();
	}
	
	public void RateGame() {
		// Opens this app's own store page.
		String pkgName = this.getPackageName();
		ShowAppPage(pkgName);
	}
	
	public void ShowAppPage(String pkgName) {
	    // Uses the market: scheme, so it needs an installed app that handles it.
	    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkgName));
	    startActivity(intent);
	}
	
	 //弹出提示对话框
	  public void onShowPromptDialog(){
		  // Built on the UI thread because callers may be on another thread; both buttons route to
		  // this activity's onClick.
		  this.runOnUiThread(new Runnable() {
	            public void run() {
						  LayoutInflater inflater = LayoutInflater.from(GameActivity.this);
						  View alertDlgView = inflater.inflate(R.layout.prompt_view, null); //取得自定义View的引用
						 
						  AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
						  builder.setTitle(R.string.gift);
						  builder.setIcon(R.drawable.ic_launcher);
						  builder.setView(alertDlgView);
						  builder.setPositiveButton(R.string.confirm, GameActivity.this);
						  builder.setNegativeButton(R.string.cancel, GameActivity.this);
						 
						  AlertDialog alertDialog = builder.create();
						  alertDialog.show();
		  		}
	  		});
	  }
	  
	  @Override
	  public void onClick(final DialogInterface dialog, int which) {
	   switch (which) {
	   case DialogInterface.BUTTON_POSITIVE: //点击了OK按钮
		    AlertDialog dlg = (AlertDialog)dialog;
		    EditText t = dlg.findViewById(R.id.editText_prompt);
		    final String text = t.getText().toString();
		    if(text.length() > 0) {
		    	Thread thread = new Thread(new Runnable(){  
	                public void run() {
	                		if(VerifyPromCode(text, "SpaceRace")) {
		              	     	// Reached only when the server replies exactly success.
		              	     	NativeRacingLib.addReward(5, 1);
		              	     	ShowToastText("验证成功. 你将获得100万水晶!");
		              	    }
		              	 	else {
		              		 	ShowToastText("验证失败.");
		              	 	}
	                }  
	            });  
	             thread.start();
		    }
			break;
	
	   case DialogInterface.BUTTON_NEGATIVE: //点击了Cancel按钮
		     break;
		}
	  }
	  
	  /**
	   * Sends params as a UTF-8 form body and returns the body text only on HTTP 200; other
	   * statuses and IO failures return null. It blocks, so callers run it off the UI thread.
	   */
	  public String Post(final String url, final List<NameValuePair> params) {
	  		final HttpPost httpRequest = new HttpPost(url);
              try {  
	         		httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));  
	         		HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);  
	         		if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	             		String str = EntityUtils.toString(httpResponse.getEntity());
	             		Log.d(TAG, str);
	             		return str;
	         		}
	         		else {
	             		Log.d(TAG, "post error");
	         		}
	 
              } catch (ClientProtocolException e) {  
                  e.printStackTrace();  
              } catch (UnsupportedEncodingException e) {  
                  e.printStackTrace();  
              } catch (IOException e) {  
                  e.printStackTrace();  
              }
              return null;
	  }
	  
	  /**
	   * Same request as Post, but returns the raw body bytes, which UpdateMoreGame needs for the
	   * binary cache file.
	   */
	  public byte[] Post2(final String url, final List<NameValuePair> params) {
	  		final HttpPost httpRequest = new HttpPost(url);
              try {  
	         		httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));  
	         		HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);  
	         		if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	             		return EntityUtils.toByteArray(httpResponse.getEntity());
	         		}
	         		else {
	             		Log.d(TAG, "post error");
	         		}
	 
              } catch (ClientProtocolException e) {  
                  e.printStackTrace();  
              } catch (UnsupportedEncodingException e) {  
                  e.printStackTrace();  
              } catch (IOException e) {  
                  e.printStackTrace();  
              }
              return null;
	  }
	  
	  public void OnGameAnalytics(final String type) {
	        this.runOnUiThread(new Runnable() {
	            public void run() {
	            	// no analytics event is sent
	            }
	    	});
	  }
	  
	  public void OnGameAnalytics(final String type, final String name) {
	        this.runOnUiThread(new Runnable() {
	            public void run() {
	            	// no analytics event is sent
	            }
	    	});
	  }
	  
	  public void OnGameAnalyticsEventBegin(final String type) {
	        this.runOnUiThread(new Runnable() {
	            public void run() {
	            	// no analytics event is sent
	            }
	    	});
	  }
	  
	  public void OnGameAnalyticsEventEnd(final String type) {
	        this.runOnUiThread(new Runnable() {
	            public void run() {
	            	// no analytics event is sent
	            }
	    	});
	  }
	  
	  
	  //show the progressdialog
		private void showProgressDialog()
		{        
		    //If an instance doesn't exist, instantiate one and tell the user about what's going on
	        if (mProgressDialog == null) 
	        {
	            // Created once and reused; later calls only show it again if hidden.
	            mProgressDialog = new ProgressDialog(this);
	            mProgressDialog.setIndeterminate(true);
	            mProgressDialog.setMessage("please waiting...");
	        }
	        if (!mProgressDialog.isShowing()) 
	        {
	            mProgressDialog.show();
	        }
	    }
	  
	  public void dismissProgressDialog()
	    {
	        // Null check covers calls made before showProgressDialog ever ran.
	        if (mProgressDialog != null && mProgressDialog.isShowing()) 
	        {
	            mProgressDialog.dismiss();
	        }
	    }
	  
	  /**
	   * Records the purchase point first, because every result path reads mIapId. SMS channels
	   * return after posting the pay task; other channels show the dialog, start the payment
	   * activity and dismiss the dialog in one UI-thread run, so the dialog closes once the
	   * activity is launched, not when payment ends.
	   */
	  public void startPurchase(final int type)
	  {
		  Log.i("payResult", "paycode: "+type);
		  mIapId = type;
		  if(mGame189Pay) {
			  this.runOnUiThread(new Game189PayTask(this));
			  return;
		  }
		  this.runOnUiThread(new Runnable() {

	            public void run() {
	            	showProgressDialog();
	        		makePayment(ProductUtil.createPaymentRequest(mIapId));
	        		dismissProgressDialog();
	            }

	    	 });
		  
	  }
	  
	  public static void OnScreenShot(Bitmap bmp) {
		  
	  }
	  
	  public void SnapShot() {
		  mView.SnapShot();
	  }
	  
	//银联安全支付
		
		//ProgressDialog
		private ProgressDialog mLoadingDialog;
		
		/**
		 * Created in onCreate before any pay flow can post to it.
		 */
		private  Handler  mHandler;
		
		/**
		 * Shows a loading dialog on the UI thread, then builds the order on a worker thread and
		 * asks the bank-card service for a transaction number tn; the tn, or null when trade
		 * reports failure, reaches handleMessage through mHandler.
		 */
		private void UnionPay(final String price, final String desc)
		{
			this.runOnUiThread(new Runnable() {
	            public void run() {
	            	mLoadingDialog = ProgressDialog.show(GameActivity.actInstance,
							"UnionPay", "正在努力的获取tn中,请稍候...", true);
					Thread thread = new Thread(new Runnable() {
						public void run() {
							// 组装请求报文
							Map<String, String> req = new HashMap<String, String>();
							req.put("version", UpmpConfig.VERSION);
							req.put("charset", UpmpConfig.CHARSET);
							req.put("transType", "01");
							req.put("merId", UpmpConfig.MER_ID);
							req.put("backEndUrl", UpmpConfig.MER_BACK_END_URL);
							req.put("frontEndUrl", UpmpConfig.MER_FRONT_END_URL);
							req.put("orderDescription", desc);
							req.put("orderTime",
									new SimpleDateFormat("yyyyMMddHHmmss")
											.format(new Date()));
							req.put("orderTimeout", "20141201100000");
							// Order number is the channel, the literal split, then the 14-digit
							// time to the second, such as mm, split, then yyyyMMddHHmmss digits.
							req.put("orderNumber", NativeRacingLib.channel + "split" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
							req.put("orderAmount", price);
							req.put("orderCurrency", "156");

							Map<String, String> merReservedMap = new HashMap<String, String>();
							merReservedMap.put("test", "test");
							req.put("merReserved",
									UpmpService.buildReserved(merReservedMap));

							// 获取请求报文的TN
							Map<String, String> resp = new HashMap<String, String>();
							// trade fills resp; only its boolean result decides whether tn is
							// read.
							boolean validResp = UpmpService.trade(req, resp);

							// 判断商户端的业务受理是否成功
							Message msg = mHandler.obtainMessage();

							if (validResp) {
								// 受理成功
								String tn = resp.get("tn");
								msg.obj = tn;
							} else {
								msg.obj = null;
							}
							mHandler.sendMessage(msg);
						}
					});
					thread.start();
	            }
	        });
		}
	  
	
	@Override
	public boolean handleMessage(Message msg) {
		Log.e("UnionPay", " " + msg.obj);
		if(mLoadingDialog.isShowing())
		{
			mLoadingDialog.dismiss();
		}
		if(msg.obj != null && ((String)msg.obj).length() != 0)
		{
			String tn = (String) msg.obj;
			Log.d("UnionPay", tn);
		}else
		{
			NativeRacingLib.onPayResult(mIapId, NativeRacingLib.getResult(8));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");
			builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {   
			    public void onClick(DialogInterface dialog, int whichButton) {   
			        dialog.dismiss();   
			       }   
			   });
			builder.create().show();
		}
		
		return false;
	}
 
	/**
	 * Returns true only when the reply body equals success exactly; a network failure gives null
	 * and therefore false. It blocks, so onClick calls it from a worker thread.
	 */
	public boolean VerifyPromCode(final String code, final String game) {
		final String url = "http://gameserver.example/GameServer/VerifyPromCode";
		
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("game", game));
		
		String str = Post(url, params);
		if("success".equals(str)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Callable from any thread; the toast is always shown on the UI thread.
	 */
	void ShowToastText(final String text) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.this, text, Toast.LENGTH_LONG).show();
        	}
		});
	}

	/** Pays the current purchase point by SMS pay, on the channels that use it. */
	static class Game189PayTask implements Runnable {

		final GameActivity activity;

		Game189PayTask(GameActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void run() {
			// The order id is looked up from mIapId when the task runs, not when it was created.
			EgamePay.pay(activity, 
					IspInfo.GetOrderIdGame189(activity.mIapId), 
					new Game189PayListener(this)); // 计费回调接口
		}

	}

	/**
	 * Each callback reports against mIapId as it is when the callback fires, then shows a long
	 * toast with the item's description.
	 */
	static class Game189PayListener implements EgamePayListener {
		
		final Game189PayTask parent;

		Game189PayListener(Game189PayTask parent) {
			this.parent = parent;
		}
		
		public void paySuccess(String alias) {
			// Success reports getResult(7), while failure and cancel report getResult(8), the same
			// pair onActivityResult uses.
			NativeRacingLib.onPayResult(parent.activity.mIapId, NativeRacingLib.getResult(7));
			Toast.makeText(
					GameActivity.actInstance,
					"道具(" + Iap.GetDesc(parent.activity.mIapId) + ")支付成功。", Toast.LENGTH_LONG)
					.show();
		}

		public void payFailed(String alias, int errorInt) {
			NativeRacingLib.onPayResult(parent.activity.mIapId, NativeRacingLib.getResult(8));
			Toast.makeText(
					GameActivity.actInstance,
					"道具(" + Iap.GetDesc(parent.activity.mIapId) + ")支付失败：" + errorInt,
					Toast.LENGTH_LONG).show();
		}

		public void payCancel(String alias) {
			NativeRacingLib.onPayResult(parent.activity.mIapId, NativeRacingLib.getResult(8));
			Toast.makeText(
					GameActivity.actInstance,
					"道具(" + Iap.GetDesc(parent.activity.mIapId) + ")支付操作被取消。", Toast.LENGTH_LONG)
					.show();
		}
	}

	/** Pays the current purchase point through Alipay. */
	static class AlipayTask implements Runnable{

		final GameActivity activity;

		AlipayTask(GameActivity activity)
		{
			this.activity = activity;
		}
	  

		@Override
		public void run() {
			// Reads mIapId when run, as the SMS task does.
			AlipayDelegate.Pay(activity, activity.mIapId);
		}

	}
}

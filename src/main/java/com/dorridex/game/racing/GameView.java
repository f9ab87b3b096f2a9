/*
 * Bridges a GL surface to the native engine. The GL thread's surface callbacks start the engine
 * once and resize it afterwards. Each frame runs one engine step and, when SnapShot has asked for
 * it, reads the frame back as a bitmap for GameActivity. Touches and accelerometer readings are
 * forwarded from the UI and sensor threads, and pause and resume both stop or restart the GL
 * thread and tell the engine. Every call into the engine waits for NativeRacingLib.init, so no
 * engine call is made before it is set.
 */
package com.dorridex.game.racing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import com.welsatec.racing2.NativeRacingLib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The surface the engine draws on: hands it the surface size, every frame, touches, tilt and pause.
 */
public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener {
	/**
	 * Display rotation used by onSensorChanged to map axes; it is public and static, so every
	 * instance shares it, and nothing in this class writes it.
	 */
	public static int mRotation;
	private final SensorManager mSensorManager;
	/**
	 * Whether the engine's init has run; later surface changes call resize instead, so init runs
	 * at most once per view.
	 */
	private boolean mStarted;
	/**
	 * Set by SnapShot on the caller's thread and cleared on the GL thread in onDrawFrame, hence
	 * volatile.
	 */
	private volatile boolean mSnapShot;
	/**
	 * Last surface size, kept for the snapshot's read-back.
	 */
	private int mWidth;
	private int mHeight;

	public GameView(Context context) {
		super(context);
		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		// Registering itself makes this view its own renderer, so the GL callbacks below run on
		// the GL thread.
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		// Before the engine library is ready the size is only stored, so the first surface change
		// after it is ready calls init.
		if (!NativeRacingLib.init) {
			return;
		}
		if (!mStarted) {
			NativeRacingLib.init(width, height, GameActivity.GetResourcePath());
			mStarted = true;
		}
		else {
			NativeRacingLib.resize(width, height, false);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (NativeRacingLib.init) {
			NativeRacingLib.oneframe();
		}
		// Checked after the engine's frame so the read-back holds that frame's pixels; one request
		// yields one screenshot.
		if (mSnapShot) {
			mSnapShot = false;
			// Four bytes per RGBA pixel, e.g. an 800x480 surface needs 1,536,000 bytes.
			ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4).order(ByteOrder.nativeOrder());
			gl.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
			Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(pixels);
			// GL rows start at the bottom
			Matrix flip = new Matrix();
			// Scaling y by -1 mirrors the rows, so createBitmap with this matrix returns the image
			// upright.
			flip.preScale(1, -1);
			GameActivity.OnScreenShot(Bitmap.createBitmap(bmp, 0, 0, mWidth, mHeight, flip, false));
		}
	}

	public void SnapShot() {
		mSnapShot = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!NativeRacingLib.init) {
			// The event is still consumed while the engine is not loaded, so touches are dropped
			// rather than passed on.
			return true;
		}
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// Every press, first finger or extra one, is sent as ACTION_DOWN for the pointer
				// at the action index.
				touch(MotionEvent.ACTION_DOWN, event, index);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touch(MotionEvent.ACTION_UP, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				// A move event carries every pointer that is down, so each one is reported, not
				// only the one at the action index.
				for (int i = 0; i < event.getPointerCount(); ++i) {
					touch(MotionEvent.ACTION_MOVE, event, i);
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void touch(int type, MotionEvent event, int index) {
		// Coordinates are truncated to whole pixels; the pointer id, not the index, lets the
		// engine follow one finger across events.
		NativeRacingLib.onTouch(type, (int)event.getX(index), (int)event.getY(index), event.getPointerId(index));
	}

	@Override
	public void onPause() {
		super.onPause();
		// No tilt arrives while paused; onResume registers again.
		mSensorManager.unregisterListener(this);
		if (NativeRacingLib.init) {
			NativeRacingLib.onPause(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device without an accelerometer simply gets no tilt input.
		if (accelerometer != null) {
			mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		if (NativeRacingLib.init) {
			NativeRacingLib.onPause(false);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!NativeRacingLib.init) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		// turn the device's axes into the screen's
		switch (mRotation) {
			case Surface.ROTATION_90:
				// Example: at ROTATION_90 a reading of (1, 2, 3) is sent as (-2, 1, 3); z is never
				// changed.
				NativeRacingLib.g(-y, x, event.values[2]);
				break;
			case Surface.ROTATION_180:
				NativeRacingLib.g(-x, -y, event.values[2]);
				break;
			case Surface.ROTATION_270:
				NativeRacingLib.g(y, -x, event.values[2]);
				break;
			// ROTATION_0 and any other value pass the axes on unchanged.
			default:
				NativeRacingLib.g(x, y, event.values[2]);
				break;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

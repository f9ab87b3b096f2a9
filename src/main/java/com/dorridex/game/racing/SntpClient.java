/*
 * Gets the time from an NTP server in one UDP exchange and keeps it as a pair: the server's time
 * in milliseconds and the elapsedRealtime tick at which that time held. requestTime fills both
 * fields only when the answer passes its checks. Otherwise they keep their earlier values, which
 * are zero before the first success.
 */
package com.dorridex.game.racing;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Asks an NTP server for the time (SNTP, RFC 4330).
 */
public class SntpClient {
	private static final String TAG = "SntpClient";
	private static final int NTP_PORT = 123;
	private static final int NTP_PACKET_SIZE = 48;
	private static final int ORIGINATE_TIME_OFFSET = 24;
	private static final int RECEIVE_TIME_OFFSET = 32;
	private static final int TRANSMIT_TIME_OFFSET = 40;
	// seconds from 1900 to 1970
	private static final long OFFSET_1900_TO_1970 = 2208988800L;

	private long mNtpTime;
	private long mNtpTimeReference;

	public boolean requestTime(String host, int timeout) {
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(timeout);
			byte[] buffer = new byte[NTP_PACKET_SIZE];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), NTP_PORT);
			buffer[0] = (3 << 3) | 3; // version 3, mode client
			long requestTime = System.currentTimeMillis();
			// The monotonic tick measures the round trip, so a wall-clock change during the wait
			// doesn't distort responseTime.
			long requestTicks = SystemClock.elapsedRealtime();
			writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
			// The reply is received into the same buffer, so the bytes sent are copied first for
			// the echo check below.
			byte[] sent = buffer.clone();
			socket.send(request);

			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			long responseTicks = SystemClock.elapsedRealtime();
			long responseTime = requestTime + (responseTicks - requestTicks);

			int leap = (buffer[0] >> 6) & 0x3;
			int mode = buffer[0] & 0x7;
			int stratum = buffer[1] & 0xff;
			long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
			long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
			long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
			// Rejected answers: a short packet, leap indicator 3 (clock not synchronized), a mode
			// other than server or broadcast, a stratum outside 1 to 15, or a zero transmit time.
			if (response.getLength() < NTP_PACKET_SIZE || leap == 3 || (mode != 4 && mode != 5)
					|| stratum < 1 || stratum > 15 || transmitTime == 0) {
				Log.d(TAG, "bad answer from " + host);
				return false;
			}
			// A server copies our transmit timestamp into its originate field, and all 8 bytes
			// must match, which ties this answer to this request.
			for (int i = 0; i < 8; ++i) {
				if (buffer[ORIGINATE_TIME_OFFSET + i] != sent[TRANSMIT_TIME_OFFSET + i]) {
					Log.d(TAG, "answer is not to our request");
					return false;
				}
			}
			// Offset is ((T2-T1)+(T3-T4))/2. Example: sent at 1000, server received at 1600 and
			// sent at 1610, answer at 1220, giving (600+390)/2 = 495, so mNtpTime is 1715.
			long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
			mNtpTime = responseTime + clockOffset;
			mNtpTimeReference = responseTicks;
		} catch (Exception e) {
			Log.d(TAG, "request failed: " + e);
			return false;
		}
		return true;
	}

	/** The server's time in ms, as it was at getNtpTimeReference(). */
	public long getNtpTime() {
		return mNtpTime;
	}

	/** SystemClock.elapsedRealtime() when the answer came. */
	public long getNtpTimeReference() {
		return mNtpTimeReference;
	}

	private static long readTimeStamp(byte[] buffer, int offset) {
		// The masks read both 32-bit fields as unsigned.
		long seconds = ByteBuffer.wrap(buffer).getInt(offset) & 0xffffffffL;
		long fraction = ByteBuffer.wrap(buffer).getInt(offset + 4) & 0xffffffffL;
		// An all-zero timestamp means unset and maps to 0, which requestTime rejects for the
		// transmit time.
		if (seconds == 0 && fraction == 0) {
			return 0;
		}
		// The fraction counts units of 1/2^32 s. Example: seconds at 1970 plus one with a fraction
		// of 0x40000000 give 1000 + 250 = 1250 ms.
		return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
	}

	private static void writeTimeStamp(byte[] buffer, int offset, long time) {
		// The inverse of readTimeStamp: 500 ms becomes the fraction 2^31, and the int casts keep
		// the low 32 bits, which hold the unsigned value.
		ByteBuffer.wrap(buffer).putInt(offset, (int)(time / 1000L + OFFSET_1900_TO_1970))
				.putInt(offset + 4, (int)((time % 1000L) * 0x100000000L / 1000L));
	}
}

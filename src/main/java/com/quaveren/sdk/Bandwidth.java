/*
 * Turns a growing counter passed to update into a per-second rate held in averageValue, and
 * getBitrate multiplies that rate by eight.
 */
package com.quaveren.sdk;

public class Bandwidth {

	long lastValue = 0;
	long lastTime = 0;
	long averageValue = 0;

	public long getBitrate() {
		return averageValue * 8;
	}

	public String getBitrateString() {
		return "" + (getBitrate() / 1000);
	}

	public long getRate() {
		return averageValue;
	}

	public void update(long value) {
		long now = System.currentTimeMillis();
		long lastTick = now - lastTime;

		// The first call always resets here because lastTime starts at 0, and so does a gap over 5
		// s or a clock that moved backwards.
		if (lastTick < 0 || lastTick > 5000) {
			lastValue = value;
			lastTime = now;
			return;
		}
		if (lastTick < 2000) {
			return;
		}
		// The baseline is not advanced here, so a growth of 500000 over 2500 ms gives 200000 per
		// second.
		averageValue = (value - lastValue) * 1000 / lastTick;
	}
	
	public void update(String value) {
		update(Long.valueOf(value).longValue());
	}
}

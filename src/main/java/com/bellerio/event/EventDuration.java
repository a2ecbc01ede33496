/*
 * Parses and applies durations of the form the events table stores, such as P3D or -PT15M. parse
 * resets every field and then fills them from the string. toMillis and addToMillis count a day as
 * exactly 24 hours, while addToCalendar adds calendar units, so across a daylight-saving change
 * the two can differ by an hour.
 */
package com.bellerio.event;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class EventDuration {

	/**
	 * Applies to every unit; the unit fields hold magnitudes only.
	 */
	public int sign = +1; // +1 or -1
	public int weeks;
	public int days;
	public int hours;
	public int minutes;
	public int seconds;

	public long addToMillis(long timeMillis) {
		return timeMillis + toMillis();
	}

	public void addToCalendar(@NonNull Calendar cal) {
		cal.add(Calendar.DATE, sign * weeks * 7);
		cal.add(Calendar.DATE, sign * this.days);
		cal.add(Calendar.HOUR, sign * this.hours);
		cal.add(Calendar.MINUTE, sign * this.minutes);
		cal.add(Calendar.SECOND, sign * this.seconds);
	}

	public long toMillis() {
		// For example, PT1H30M gives 1000 * (3600 + 1800) = 5,400,000 ms, and -P1D gives
		// -86,400,000.
		return (long) (sign * 1000)
				* (weeks * 7 * 24 * 3600 
				+ days * 24 * 3600 
				+ hours * 3600
						+ minutes * 60 
						+ seconds);
	}

	public void parse(String durationString) throws Exception {
		// init
		sign = +1;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;

		if (null == durationString) {
			return;
		}
		
		int len = durationString.length();
		if (len < 1) {
			return;
		}
		
		int i = 0;
		char c = durationString.charAt(0);
		if (c == '-') {
			sign = -1;
			i++;
		} else if (c == '+') {
			sign = +1;
			i++;
		}
		
		if (len < i) {
			return;
		}
		
		c = durationString.charAt(i);
		if (c != 'P') {
			throw new Exception("Duration.parse(str='"
					+ durationString + "') expected 'P' at index=" + i);
		}
		i++;
		
		// A T right after P is skipped here; a later T, as in P1DT2H, is skipped inside the loop.
		c = durationString.charAt(i);
		if (c == 'T') {
			i++;
		}

		// Digits build up in value until a unit letter stores it and resets it, so P1W2D gives
		// weeks 1 and days 2. M always sets minutes, on either side of T.
		int value = 0;
		for (; i < len; i++) {
			c = durationString.charAt(i);
			if (c >= 48 && c <= 57) {
				value = value * 10 + c - 48;
				continue;
			}

			switch (c) {
				case 'W' : {
					weeks = value;
					value = 0;
					break;
				}
				case 'D' : {
					days = value;
					value = 0;
					break;
				}
				case 'H' : {
					hours = value;
					value = 0;
					break;
				}
				case 'M' : {
					minutes = value;
					value = 0;
					break;
				}
				case 'S' : {
					seconds = value;
					value = 0;
					break;
					}
				case 'T' : {
						break;
					}
				default : {
					throw new Exception("Duration.parse(str='"
							+ durationString + "') unexpected char '"
							+ ((char) c) + "' at index=" + i);
					}
				}
		}
	}
}

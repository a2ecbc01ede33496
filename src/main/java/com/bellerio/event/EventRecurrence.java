/*
 * Holds a recurrence rule built from FREQ, BYDAY, BYMONTHDAY and WKST parts, parses it from a
 * semicolon-separated KEY=VALUE string and writes it back with toString. parse clears the rule,
 * upper-cases the input and sends each part to a parser looked up in the static PARSERS map. Each
 * parser fills fields on the target and returns a bit flag, which parse uses to reject repeated
 * parts and to check that FREQ was given. Weekdays are stored as single-bit flags, and the set
 * methods build simple daily, weekly, monthly or yearly rules directly.
 */
package com.bellerio.event;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

public class EventRecurrence {

	/**
	 * Each weekday is one bit, from 1<<16 for SUNDAY up to 1<<22 for SATURDAY; flagToWeekday and
	 * weekdayToFlag convert between these flags and Calendar day numbers 1 to 7.
	 */
	public static final int SUNDAY = 65536;
	public static final int MONDAY = 131072;
	public static final int TUESDAY = 262144;
	public static final int WEDNESDAY = 524288;
	public static final int THURSDAY = 1048576;
	public static final int FRIDAY = 2097152;
	public static final int SATURDAY = 4194304;
	private static String TAG;
	public static final int NO_FREQ = 0;
	/**
	 * DAILY_FREQ below holds the same value 4 and is the constant FREQ_VALUES and toString use for
	 * daily rules.
	 */
	public static final int DAILY = 4;
	public static final int WEEKLY = 5;
	public static final int MONTHLY = 6;
	public static final int YEARLY = 7;
	public Calendar startDate;
	public int freq;
	/**
	 * Only the first byDayCount entries count; clear resets the count but keeps the old array.
	 */
	public int[] byDay;
	public int byDayCount;
	public int[] byMonthDay;
	public int byMonthDayCount;
	/**
	 * A weekday flag; parse and the set methods default it to SUNDAY (65536).
	 */
	public int wkst;
	private static final int DAILY_FREQ = 4;
	/**
	 * Bit flags returned by the part parsers and OR-ed together in parse to detect repeated parts.
	 */
	private static final int FREQ_PART = 1;
	private static final int COUNT_PART = 2;
	private static final int MONTH_DAY_PART = 256;
	private static final int BYDAY_PART = 128;
	private static final int WKST_PART = 8192;
	private static final boolean ENABLED = true;
	private static final boolean DISABLED = false;
	private static HashMap<String, RulePartParser> PARSERS;
	private static final HashMap<String, Integer> FREQ_VALUES;
	private static final HashMap<String, Integer> DAY_VALUES;

	public void setStartDate(Calendar ca) {
		this.startDate = ca;
	}

	/**
	 * Writes the label, then the first count values separated by commas; for example, count 2 with
	 * {1, -1} gives ";BYMONTHDAY=1,-1". Nothing is written when count is 0 or less.
	 */
	private static void appendIntList(StringBuilder s, String label, int count, int[] v) {
		if (s != null && count > 0) {
			s.append(label);
			int max = count - 1;

			for (int i = 0; i < max; i++) {
				s.append(v[i]);
				s.append(",");
			}

			s.append(v[max]);
		}
	}

	private void appendDay(StringBuilder s, int index) {
		if (s != null) {
			s.append(flagToDayName(this.byDay[index]));
		}
	}

	private static String flagToDayName(int day) {
		switch (day) {
		case SUNDAY:
			return "SU";
		case MONDAY:
			return "MO";
		case TUESDAY:
			return "TU";
		case WEDNESDAY:
			return "WE";
		case THURSDAY:
			return "TH";
		case FRIDAY:
			return "FR";
		case SATURDAY:
			return "SA";
		default:
			throw new IllegalArgumentException("bad day argument: " + day);
		}
	}

	public static int flagToWeekday(int day) {
		switch (day) {
		case SUNDAY:
			return 1;
		case MONDAY:
			return 2;
		case TUESDAY:
			return 3;
		case WEDNESDAY:
			return 4;
		case THURSDAY:
			return 5;
		case FRIDAY:
			return 6;
		case SATURDAY:
			return 7;
		default:
			throw new RuntimeException("bad day of week: " + day);
		}
	}

	public static int weekdayToFlag(int wday) {
		switch (wday) {
		case Calendar.SUNDAY:
			return SUNDAY;
		case Calendar.MONDAY:
			return MONDAY;
		case Calendar.TUESDAY:
			return TUESDAY;
		case Calendar.WEDNESDAY:
			return WEDNESDAY;
		case Calendar.THURSDAY:
			return THURSDAY;
		case Calendar.FRIDAY:
			return FRIDAY;
		case Calendar.SATURDAY:
			return SATURDAY;
		default:
			throw new RuntimeException("bad day of week: " + wday);
		}
	}

	/**
	 * Resets the two counts and freq only; startDate, wkst and the arrays keep their old contents.
	 */
	private void clear() {
		this.byMonthDayCount = 0;
		this.byDayCount = 0;
		this.freq = 0;
	}

	public void parse(String recur) {
		// A null string leaves the current rule untouched. An empty string clears it and then
		// throws, because no FREQ part was seen.
		if (recur == null) {
			return;
		} else {
			this.clear();
			String[] parts = recur.toUpperCase().split(";");
			int parsedParts = 0;
			String[] values = parts;

			for (String value : values) {
				if (!TextUtils.isEmpty(value)) {
					int pos;
					// pos <= 0 also rejects a part that starts with '=', so an empty key is
					// reported as a missing LHS.
					if ((pos = value.indexOf('=')) <= 0) {
						throw new EventRecurrence.InvalidFormatException("Missing LHS in " + value);
					}

					String lhs = value.substring(0, pos);
					String rhs = value.substring(pos + 1);
					if (rhs.length() == 0) {
						throw new EventRecurrence.InvalidFormatException("Missing RHS in " + value);
					}

					RulePartParser rule = (RulePartParser) PARSERS.get(lhs);
					if (rule == null) {
						// unknown "X-" extension parts are ignored
						if (!lhs.startsWith("X-")) {
							throw new InvalidFormatException("Couldn't find parser for " + lhs);
						}
					} else {
						// The parser writes into this object before the repeat check, so
						// "FREQ=DAILY;FREQ=WEEKLY" leaves freq as WEEKLY and then throws.
						int partFlag = rule.parsePart(rhs, this);
						if ((parsedParts & partFlag) != 0) {
							throw new InvalidFormatException("Part " + lhs + " was specified twice");
						}

						parsedParts |= partFlag;
					}
				}
			}

			// WKST defaults to SUNDAY when the string has no WKST part.
			if ((parsedParts & WKST_PART) == 0) {
				this.wkst = 65536;
			}

			if ((parsedParts & FREQ_PART) == 0) {
				throw new InvalidFormatException("Must specify a FREQ value");
			} else {
				// both the UNTIL and the COUNT part flags are set
				if ((parsedParts & 6) == 6) {
					Log.w(TAG, "Warning: rrule has both UNTIL and COUNT: " + recur);
				}

			}
		}
	}

	public void setDaily() {
		this.clear();
		this.freq = 4;
		this.wkst = 65536;
	}

	/**
	 * Takes a Calendar day-of-week and stores it as the only BYDAY flag; for example,
	 * Calendar.MONDAY (2) becomes MONDAY (131072). Values outside 1 to 7 throw from weekdayToFlag.
	 */
	public void setWeekly(int weekGenFrequency) {
		this.clear();
		this.freq = WEEKLY;
		this.wkst = SUNDAY;
		this.byDay = new int[1];
		this.byDay[0] = weekdayToFlag(weekGenFrequency);
		this.byDayCount = this.byDay.length;
	}

	/**
	 * Stores the argument as the only BYMONTHDAY entry; for example, 15 later prints as
	 * ";BYMONTHDAY=15".
	 */
	public void setMonthly(int weekGenFrequency) {
		this.clear();
		this.freq = MONTHLY;
		this.wkst = 65536;
		this.byMonthDay = new int[1];
		this.byMonthDay[0] = weekGenFrequency;
		this.byMonthDayCount = this.byMonthDay.length;
	}

	public void setYearly() {
		this.clear();
		this.freq = YEARLY;
		this.wkst = 65536;
	}

	/**
	 * Compares only the first count entries, so leftover entries past the count, or a null array
	 * with count 0, don't affect the result.
	 */
	private static boolean arraysEqual(int[] a, int acount, int[] b, int bcount) {
		if (acount != bcount) {
			return false;
		} else {
			for (int i = 0; i < acount; i++) {
				if (a[i] != b[i]) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Calendars match by instant alone, so time zone and other settings are ignored; two nulls are
	 * equal, one null is not.
	 */
	public boolean calendarsEqual(Calendar a, Calendar b) {
		if (a != null && b != null) {
			return a.getTimeInMillis() == b.getTimeInMillis();
		} else {
			return a == null && b == null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof EventRecurrence)) {
			return false;
		} else {
			EventRecurrence er = (EventRecurrence) obj;
			// startDate, freq, wkst and both day lists must all match; byDay and byMonthDay are
			// compared up to their counts.
			return this.calendarsEqual(this.startDate, er.startDate) && this.freq == er.freq
					&& this.wkst == er.wkst && arraysEqual(this.byDay, this.byDayCount, er.byDay, er.byDayCount)
					&& arraysEqual(this.byMonthDay, this.byMonthDayCount, er.byMonthDay, er.byMonthDayCount);
		}
	}

	@Override
	public int hashCode() {
		// Because this throws, instances can't serve as keys or members in hash-based collections.
		throw new UnsupportedOperationException();
	}

	/**
	 * For example, after setWeekly(Calendar.MONDAY) this yields "FREQ=WEEKLY;WKST=SU;BYDAY=MO".
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		// A rule with no frequency prints as the empty string, even if days were set.
		if (this.freq == NO_FREQ) {
			return s.toString();
		} else {
			s.append("FREQ=");
			switch (this.freq) {
			case DAILY_FREQ:
				s.append("DAILY");
				break;
			case WEEKLY:
				s.append("WEEKLY");
				break;
			case MONTHLY:
				s.append("MONTHLY");
				break;
			case YEARLY:
				s.append("YEARLY");
			}

			// A wkst of 0 means no WKST part is written; any other value must be a day flag, or
			// flagToDayName throws.
			if (this.wkst != 0) {
				s.append(";WKST=");
				s.append(flagToDayName(this.wkst));
			}

			int count;
			// Writes count-1 days, each followed by a comma, then the last day without one; for
			// example, {MONDAY, FRIDAY} gives ";BYDAY=MO,FR".
			if ((count = this.byDayCount) > 0) {
				s.append(";BYDAY=");
				--count;

				int i;
				for (i = 0; i < count; i++) {
					this.appendDay(s, i);
					s.append(",");
				}

				this.appendDay(s, count);
			}

			appendIntList(s, ";BYMONTHDAY=", this.byMonthDayCount, this.byMonthDay);
			return s.toString();
		}
	}

	static {
		TAG = "EventRecur";

		// The keys are upper-case because parse upper-cases the input before looking parts up.
		PARSERS = new HashMap();
		PARSERS.put("FREQ", new FreqParser());
		PARSERS.put("BYDAY", new WeekdayParser());
		PARSERS.put("BYMONTHDAY", new MonthDayParser());
		PARSERS.put("WKST", new WkstParser());

		FREQ_VALUES = new HashMap();
		FREQ_VALUES.put("DAILY", DAILY_FREQ);
		FREQ_VALUES.put("WEEKLY", WEEKLY);
		FREQ_VALUES.put("MONTHLY", MONTHLY);
		FREQ_VALUES.put("YEARLY", YEARLY);
		DAY_VALUES = new HashMap();
		DAY_VALUES.put("SU", SUNDAY);
		DAY_VALUES.put("MO", MONDAY);
		DAY_VALUES.put("TU", TUESDAY);
		DAY_VALUES.put("WE", WEDNESDAY);
		DAY_VALUES.put("TH", THURSDAY);
		DAY_VALUES.put("FR", FRIDAY);
		DAY_VALUES.put("SA", SATURDAY);
	}

	/**
	 * Accepts a single two-letter day name, stores its flag and returns the WKST part flag 8192.
	 */
	private static class WkstParser extends EventRecurrence.RulePartParser {
		@Override
		public int parsePart(String parseString, EventRecurrence dest) {
			Integer value = (Integer) EventRecurrence.DAY_VALUES.get(parseString);
			if (value == null) {
				throw new InvalidFormatException("Invalid WKST value: " + parseString);
			} else {
				dest.wkst = value.intValue();
				return 8192;
			}
		}
	}

	private static class MonthDayParser extends EventRecurrence.RulePartParser {
		@Override
		public int parsePart(String parseString, EventRecurrence dest) {
			// Each month day must lie within -31..31 and be non-zero; for example, "1,-1" gives
			// {1, -1}, while "0" or "32" throws.
			dest.byMonthDay = EventRecurrence.RulePartParser.parseIntList(parseString, -31, 31, false);
			dest.byMonthDayCount = dest.byMonthDay.length;
			return 256;
		}
	}

	private static class WeekdayParser extends EventRecurrence.RulePartParser {
		@Override
		public int parsePart(String parseString, EventRecurrence dest) {
			int count = 1;
			int index = 0;
			int[] days;
			// A value with a numeric prefix such as "1MO" isn't a key in DAY_VALUES, so it throws.
			if (!parseString.contains(",")) {
				days = new int[1];
				addDay(parseString, days, index);
			} else {
				// split drops trailing empty strings, so "MO," yields only MO, while "MO,,TU"
				// fails on the empty middle entry.
				String[] dayList = parseString.split(",");
				count = dayList.length;
				days = new int[count];

				int startIndex;
				for (startIndex = 0; startIndex < count; startIndex++) {
					addDay(dayList[startIndex], days, startIndex);
				}
			}

			dest.byDay = days;
			dest.byDayCount = count;
			return 128;
		}

		private static void addDay(String dayStr, int[] days, int index) {
			Integer value = (Integer) EventRecurrence.DAY_VALUES.get(dayStr);
			if (value == null) {
				throw new InvalidFormatException("Invalid BYDAY value: " + dayStr);
			} else {
				days[index] = value.intValue();
			}
		}
	}

	private static class FreqParser extends EventRecurrence.RulePartParser {
		@Override
		public int parsePart(String parseString, EventRecurrence dest) {
			// Accepts exactly DAILY, WEEKLY, MONTHLY or YEARLY after upper-casing; anything else
			// throws.
			Integer value = (Integer) EventRecurrence.FREQ_VALUES.get(parseString);
			if (value == null) {
				throw new InvalidFormatException("Invalid FREQ value: " + parseString);
			} else {
				dest.freq = value.intValue();
				return 1;
			}
		}
	}

	abstract static class RulePartParser {
		public abstract int parsePart(String value, EventRecurrence dest);

		/**
		 * A leading '+' is stripped before parsing; with range -31..31, "+5" gives 5, "-32" is out
		 * of range, and "0" is rejected unless canBeZero is true. Non-numeric text is rethrown as
		 * InvalidFormatException.
		 */
		public static int parseBoundedInt(String intStr, int minVal, int maxVal, boolean canBeZero) {
			try {
				if (intStr.charAt(0) == '+') {
					intStr = intStr.substring(1);
				}

				int value = Integer.parseInt(intStr);
				if (value < minVal || value > maxVal || value == 0 && !canBeZero) {
					throw new EventRecurrence.InvalidFormatException("Integer value out of range: " + intStr);
				} else {
					return value;
				}
			} catch (NumberFormatException e) {
				throw new EventRecurrence.InvalidFormatException("Invalid integer value: " + intStr);
			}
		}

		public static int[] parseIntList(String listStr, int minVal, int maxVal, boolean canBeZero) {
			if (!listStr.contains(",")) {
				int value = parseBoundedInt(listStr, minVal, maxVal, canBeZero);
				return new int[]{value};
			} else {
				String[] strList = listStr.split(",");
				int strCount = strList.length;
				int[] intList = new int[strCount];

				for (int i = 0; i < strCount; i++) {
					intList[i] = parseBoundedInt(strList[i], minVal, maxVal, canBeZero);
				}

				return intList;
			}
		}
	}

	/**
	 * Unchecked, so parse declares nothing; the part parsers throw it for unknown keys, bad values
	 * and repeated parts.
	 */
	public static class InvalidFormatException extends RuntimeException {
		InvalidFormatException(String s) {
			super(s);
		}
	}
}

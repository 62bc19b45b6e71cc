/*
 * Formats today's date in the ICU Persian calendar as zero-padded year/month/day.
 */
package ir.renmetix.apps.ibrahimhadi.Utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Locale;

public class jalaliDate
{

	/**
	 * Today's date in the Shamsi (Jalali) calendar as yyyy/MM/dd.
	 */
	public String getCurrentShamsidate()
	{
		Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
		calendar.setTimeInMillis(System.currentTimeMillis());
		// ICU's MONTH is zero-based, hence the +1, so month index 8 prints as 09; Locale.US keeps
		// the digits ASCII.
		return String.format(Locale.US, "%04d/%02d/%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}
}

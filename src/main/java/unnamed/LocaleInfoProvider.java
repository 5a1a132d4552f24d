/*
 * Supplies the device's current UTC offset in minutes, daylight saving included, and a lowercase
 * language-country tag from the default locale. Both getters call ensureLoaded before returning
 * the fields that loadLocale fills.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleInfoProvider extends BaseProvider
{
    public LocaleInfoProvider(PlayerService player)
    {
        super(player, 0);
    }

    @Override
    public final boolean loadLocale() 
    {
        Calendar calendar = Calendar.getInstance();
        // Both offsets are in milliseconds: 3600000 plus 3600000 gives 7200000, and 7200000 /
        // 60000 = 120 minutes.
        offsetMinutes = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000L;
        // make locale-tag
        Locale locale = Locale.getDefault();
        // Locale.ENGLISH keeps the lowercasing independent of the device language's case rules.
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        localeTag = StrUtils.joinWith(new StringBuilder(language.length() + 1 + country.length()), language, "-", country);
        return false;
    }

    public final long getOffsetMinutes()
    {
        ensureLoaded();
        return offsetMinutes;
    }

    public final String getLocaleTag()
    {
        ensureLoaded();
        return localeTag;
    }

    public long offsetMinutes;
    public String localeTag;
}

package com.quasalor.ugphone.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

/**
 * Prices as shown to the user: the currency symbol, then the amount with the currency's decimals
 * (two for US dollars), rounded half up: 9.9 gives "$9.90". Prices without a currency are in US
 * dollars.
 */
public final class PriceTextUtil {

    private static final String DEFAULT_CURRENCY = "USD";

    private PriceTextUtil() {
    }

    private static String format(BigDecimal amount, String currencyCode) {
        Currency currency;
        try {
            // The code is trimmed and upper-cased: " eur " is read as EUR.
            currency = Currency.getInstance(currencyCode == null || currencyCode.trim().isEmpty()
                    ? DEFAULT_CURRENCY : currencyCode.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // Only the symbol and the decimals change; the amount is not converted.
            currency = Currency.getInstance(DEFAULT_CURRENCY);
        }
        // Codes with no decimals, such as JPY, round 1234.5 to 1235. The value is -1 for codes
        // such as XXX, so it is clamped to 0.
        int digits = Math.max(0, currency.getDefaultFractionDigits());
        // toPlainString avoids exponent form: 1E+3 prints as "1000".
        return currency.getSymbol(Locale.US) + amount.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** The price in a text such as "12.5"; text that is not a number counts as 0. */
    public static String formatPriceText(String price) {
        BigDecimal amount;
        try {
            // "1,000" and blank text are not numbers and count as 0.
            amount = price == null ? BigDecimal.ZERO : new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        return format(amount, DEFAULT_CURRENCY);
    }

    public static String formatPriceDouble(double price) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its long binary value.
        return format(BigDecimal.valueOf(price), DEFAULT_CURRENCY);
    }

    public static String formatPriceFloat(float price) {
        // Through the float's shortest decimal text, so 0.1f stays 0.1.
        return format(new BigDecimal(Float.toString(price)), DEFAULT_CURRENCY);
    }

    /** The amount in its own currency (ISO code such as "EUR"); an unknown code falls back to US dollars. */
    public static String formatPriceWithCurrency(float amount, String currency) {
        // Through the float's shortest decimal text, as in formatPriceFloat.
        return format(new BigDecimal(Float.toString(amount)), currency);
    }
}

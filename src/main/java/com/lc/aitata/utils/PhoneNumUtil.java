/*
 * Checks a phone number with libphonenumber. The device locale's country is used as the default
 * region for numbers written without an international prefix. A number that can't be parsed and
 * one that parses but is invalid both return false, so callers get a single yes or no.
 */
package com.lc.aitata.utils;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lc.aitata.base.BaseApplication;

import java.util.Locale;

public class PhoneNumUtil {


    /**
     * Reads the country from the current resource configuration's locale, so the result follows
     * the device's language settings.
     */
    private static String getCountryCode(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    public static boolean isPhoneNumberValid(String phoneNumber){
        String countryCode = getCountryCode(BaseApplication.getContext());
        return isPhoneNumberValid(phoneNumber,countryCode);
    }

    private static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
        System.out.println("isPhoneNumberValid: "+phoneNumber+"/"+countryCode);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        boolean isValid = false;
        try {
            PhoneNumber number = phoneUtil.parse(phoneNumber, countryCode);
            isValid = phoneUtil.isValidNumber(number);
        } catch (NumberParseException e) {
            System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
        }
        return isValid;
    }
}

package com.selravo.labelcheck.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, opened by Application through the Builder.
 */
public final class Prefs {

    private Prefs() {
    }

    public static final class Builder {
        private Context mContext;
        private int mMode = Context.MODE_PRIVATE;
        private String mKey;
        private boolean mUseDefault;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            mKey = prefsName;
            return this;
        }

        /**
         * Uses the app's default preferences file (the package name + "_preferences") instead of the given name.
         */
        public Builder setUseDefaultSharedPreference(boolean defaultSharedPreference) {
            mUseDefault = defaultSharedPreference;
            return this;
        }

        public SharedPreferences build() {
            String name = mUseDefault ? mContext.getPackageName() + "_preferences" : mKey;
            return mContext.getSharedPreferences(name, mMode);
        }
    }
}

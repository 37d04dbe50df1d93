/*
 * Holds the hours and minutes of a time limit as LiveData, defaulting to 0 hours 40 minutes, and
 * converts them into a total in seconds, formatted as text.
 */
package net.calvavio.android.pro.ui.goban.editor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TimeLimitViewModel extends ViewModel {

    private MutableLiveData hours;
    private MutableLiveData minutes;

    public MutableLiveData getHours() {
        if (hours == null) {
            hours = new MutableLiveData();
        }
        return hours;
    }

    public MutableLiveData getMinutes() {
        if (minutes == null) {
            minutes = new MutableLiveData();
        }
        return minutes;
    }

    String getTotalSeconds() {
        final int h = (getHours().getValue() != null) ?  (Integer) getHours().getValue() : 0;
        final int m = (getMinutes().getValue() != null) ?  (Integer) getMinutes().getValue() : 0;
        // A null value counts as 0. For example, 1 hour 30 minutes gives 3600 + 1800 = "5400", and
        // the default gives "2400".
        final int sec = h * 3600 + m * 60;
        return String.valueOf(sec);
    }

    public TimeLimitViewModel() {
        getHours().setValue(0);
        getMinutes().setValue(40);
    }

}

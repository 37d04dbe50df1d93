package common;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.util.PreferencesUtil;

/**
 * Sound on/off and volume while the sound dialog edits them: read from the preferences "Sound"
 * and "Volume" (with the defaults GobanViewModel reads), saved on OK, restored on Cancel.
 */
public class SoundViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> soundOn = new MutableLiveData<>();
    private final MutableLiveData<Float> volume = new MutableLiveData<>();

    public SoundViewModel(Application application) {
        super(application);
        restoreSettings();
    }

    public MutableLiveData<Boolean> getSoundOn() {
        return soundOn;
    }

    public MutableLiveData<Float> getVolume() {
        return volume;
    }

    public void setVolume(float value) {
        volume.setValue(value);
    }

    public void saveSettings() {
        PreferencesUtil.getEditor(getApplication())
                .putBoolean("Sound", soundOn.getValue())
                .putFloat("Volume", volume.getValue())
                .apply();
    }

    public void restoreSettings() {
        SharedPreferences preferences = PreferencesUtil.getPreferences(getApplication());
        soundOn.setValue(preferences.getBoolean("Sound", false));
        volume.setValue(preferences.getFloat("Volume", 0.05f));
    }
}

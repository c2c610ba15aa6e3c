/*
 * Declares separate callbacks for an error message, an integer code, a JSONObject, an empty result
 * and a parsed live-data object.
 */
package app.ui;

import com.daldeLia.telegram.entity.FootBallLiveData;

import org.json.JSONObject;

public interface LiveDataListener
{

    void onError(String message);

    void onCode(int code);

    void onJson(JSONObject json);

    void onEmpty();

    void onLiveData(FootBallLiveData.TLiveData liveData);
}

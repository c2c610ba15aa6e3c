package app.analysis;

import android.content.Context;

import app.util.JsonUtils;
import app.socket.LiveSocket;
import app.socket.LiveSocketListener;
import app.socket.SocketManager;
import app.view.LiveView;

import com.daldeLia.telegram.entity.FootBallLiveData;
import com.daldeLia.telegram.entity.SocketOddsData;

import org.json.JSONObject;

/**
 * Presenter quản lý kết nối socket cho data live
 * Xử lý các loại dữ liệu: odds, btlive, text_live, ftechnicals, btechnicals, matches
 */
public final class LivePresenter implements LiveSocketListener {

  public final Context context;
  public final LiveView view;
  public LiveSocket session;

  public String type;
  public String token;

  public LivePresenter(Context context, LiveView view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void onStart() {
    view.onConnected();
  }

  @Override
  public void onStop() {
    // no-op
  }

  /**
   * Xử lý message từ socket
   * Phân loại theo "type": odds, btlive, ftechnicals, btechnicals, text_live, matches
   */
  @Override
  public void onMessage(String msg) {
    // Any parse error, missing key or unknown type is swallowed, so a malformed message is dropped
    // and never reaches the view.
    try {
      JSONObject obj = new JSONObject(msg);
      // A message with no "type" key throws here and is dropped by the catch below.
      String dataType = obj.getString("type");
      if (dataType == null) {
        return;
      }
      switch (dataType) {
        case "odds":
          SocketOddsData data = JsonUtils.fromJson(
                  obj.getString("result"),
                  SocketOddsData.class
          );
          LiveView viewOdds = view;
          viewOdds.onOdds(data);
          return;

        // "btlive" and "text_live" use the same payload class and the same view callback.
        case "btlive":
          FootBallLiveData.TLiveData bLive = JsonUtils.fromJson(
                  obj.getString("result"),
                  FootBallLiveData.TLiveData.class
          );
          LiveView viewBLive = view;
          viewBLive.onLiveData(bLive);
          return;

        case "text_live":
          // Live data text
          FootBallLiveData.TLiveData textLive = JsonUtils.fromJson(
                  obj.getString("result"),
                  FootBallLiveData.TLiveData.class
          );
          LiveView viewTxt = view;
          viewTxt.onLiveData(textLive);
          return;

        case "ftechnicals":
          LiveView viewF = view;
          JSONObject res = obj.getJSONObject("result");
          // The int argument tells the two technicals payloads apart: 1 for "ftechnicals" and 2
          // for "btechnicals".
          viewF.updateData(res, 1);
          return;

        case "btechnicals":
          LiveView viewB = view;
          JSONObject resB = obj.getJSONObject("result");
          viewB.updateData(resB, 2);
          return;

        case "matches":
          JSONObject matches = obj.getJSONObject("result");
          // Gọi updateData với tham số int mặc định
          view.updateData(matches, 0);
          // "state" is optional in a matches payload, and onStateChanged fires only when it is
          // present.
          if (matches.has("state")) {
            view.onStateChanged(
                    matches.getInt("state")
            );
          }
          return;
      }
    } catch (Exception ignored) {
      // Bỏ qua lỗi
    }
  }

  /**
   * Dừng socket session
   */
  public final void stopSession() {
    SocketManager socket = session;
    if (socket != null) {
      socket.stop();
    }
  }

  /**
   * Khởi tạo kết nối socket theo type
   * Chỉ tạo khi type là "1" hoặc "2"
   */
  public final void startSession(String type, String token) {
    // type and token are stored even when no session is created.
    this.type = type;
    this.token = token;
    // Only types "1" and "2" open a socket. Any other type leaves the previous session field as it
    // was.
    if ("1".equals(type) || "2".equals(type)) {
      session = new LiveSocket(context, type, token, this);
    }
  }

  /**
   * Stops the current session and opens a new one for the stored type and token (after the
   * network comes back).
   */
  public final void reconnect() {
    stopSession();
    startSession(type, token);
  }

  /**
   * Đóng và giải phóng socket
   */
  public final void release() {
    LiveSocket socket = session;
    if (socket != null) {
      // The first false is passed as given; the second boolean is close's default (false).
      socket.close(false, false);
    }
    // Cleared so that later stopSession or release calls do nothing until startSession creates a
    // new session.
    session = null;
  }
}

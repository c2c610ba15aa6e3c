package app.cast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtil;
import app.model.TextItem;
import app.live.adapter.DataListAdapter;
import app.util.EmptyUtils;

import com.daldeLia.telegram.R;
import com.daldeLia.telegram.utils.cast_screen.MyUpnpService;
import com.daldeLia.telegram.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.message.UpnpResponse;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.VideoItem;
import org.seamless.util.MimeType;

import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

/**
 * Controller quản lý kết nối và phiên phát trên thiết bị UPnP/DLNA
 *
 * Responsibility chính:
 *  - Liên kết tới dịch vụ UPnP
 *  - Gửi URL media tới dịch vụ AVTransport của thiết bị
 *  - Phát media bằng URL cho thiết bị đích
 *  - Điều khiển UI hiển thị danh sách/đóng/mở thiết bị
 */
public class CastController implements CastListener{

    /**
     * True only after bindService returned true; disconnect resets it.
     */
    public boolean bound;
    public final Activity activity;
    public final ServiceBinder binder;

    public CommonPopupWindow dialog;
    public String baseUrl;
    public DataListAdapter adapter;
    public PlaybackCallback listener;
    public LinearLayout emptyView;

    public final List<TextItem> devices = new ArrayList<>();

    public CastController(Activity activity){
        this.activity = activity;
        // The adapter routes device events back to this controller's onDeviceAdded and
        // onDeviceRemoved.
        this.binder = new ServiceBinder(activity, new CastCallbackAdapter(this));
        // Must run before connect, because getConnection is handed to bindService.
        binder.createConnection();
    }

    /**
     * Tải lại trạng thái empty view và thông báo adapter thay đổi (UI thread)
     */
    private void refreshEmptyState(){
        if(emptyView != null){
            emptyView.setVisibility(devices.size() > 0 ? View.GONE : View.VISIBLE);
        }
        // adapter is only created by showPopup, so showPopup must have run before this refresh.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void disconnect(){
        // Unbinds whenever the bind succeeded. The device list is
        // cleared either way.
        if(bound){
            activity.unbindService(binder.getConnection());
            bound = false;
        }
        devices.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Item được click trong danh sách thiết bị
     * @param position index trong danh sách
     */
    private void onItemClick(View view, int position){
        // A position past the end is ignored, and the popup stays open.
        if(position < devices.size()) {
            try {
                TextItem item = devices.get(position);
                Device device = item.getDevice();
                // Set before sending, so playMedia and closeDevice target this device even if the
                // send below fails.
                selectedDevice = device;
                subscribeToEvents(baseUrl, device);
            } catch (Exception ignored) {
            }

            // Dismissed even when subscribeToEvents threw.
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    /**
     * Phát media URL lên thiết bị đang kết nối
     * @param url Đường dẫn asset/media
     */
    public void playMedia(String url){
        // Each guard returns silently. The listener hears of a failure only through the failure callback
        // below.
        if(EmptyUtils.isEmpty(url)){
            return;
        }
        Device device = selectedDevice;
        if(device == null){
           return;
        }
        // Devices without an AVTransport service are skipped.
        final Service service = device.findService(AV_TRANSPORT);
        if(EmptyUtils.isEmpty(service)){
            return;
        }
        ControlPoint controlPoint = binder.getControlPoint();
        if(EmptyUtils.isEmpty(controlPoint)){
            return;
        }
        try {
            // This call sends the URL without DIDL metadata, while subscribeToEvents includes it.
            controlPoint.execute(new SetAVTransportURI(service, url) {
                @Override
                public void success(ActionInvocation invocation) {
                    LogUtil.log("Mozator", "success");
                    controlPoint.execute(new Play(service, "1") {
                        @Override
                        public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                            activity.runOnUiThread(() -> notifyFailure());
                        }
                    });
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    // Failure reaches the listener on the UI thread. success logs and sends Play
                    // without notifying the listener.
                    activity.runOnUiThread(this::notifyFailure);
                }

                private void notifyFailure(){
                    if(listener != null){
                        listener.onCastStop();
                    }
                }
            });
        }catch (Exception ignore){}
    }

    /**
     * Đặt callback nhận kết quả phát
     * @param listener Callback từ UI
     */
    public void setListener(PlaybackCallback listener){
        this.listener = listener;
    }

    /**
     * Dừng phát trên thiết bị đang chọn rồi ngắt kết nối
     */
    public void closeDevice(){
        // With no selected device there is nothing to stop, and no disconnect happens.
        if(selectedDevice != null) {
            try {
                ControlPoint controlPoint = binder.getControlPoint();
                Service service = selectedDevice.findService(AV_TRANSPORT);
                if(EmptyUtils.isEmpty(service)){
                    return;
                }
                // disconnect runs on the UI thread after either success or failure.
                controlPoint.execute(new Stop(service) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        LogUtil.log("Mozator", defaultMsg);
                        activity.runOnUiThread(CastController.this::disconnect);
                    }
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        activity.runOnUiThread(CastController.this::disconnect);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * One shared service type is used for every device lookup.
	 */
	public static final ServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");
	public Device selectedDevice;
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDeviceRemoved(TextItem e) {
        activity.runOnUiThread(() -> {
        try {
            int index = indexOfDevice(e);
            if(index > -1) {
                if(index < devices.size()){
                    devices.remove(index);
                }
            }
            // The list is changed and the view refreshed on the UI thread.
            refreshEmptyStateUi();
        } catch (Exception ignored) {
        }
        });
    }

    private void refreshEmptyStateUi() {
        if(emptyView != null){
            emptyView.setVisibility(devices.size() > 0 ? View.GONE : View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onDeviceAdded(TextItem e) {
        activity.runOnUiThread(() -> {
        try {
            int index = indexOfDevice(e);
            // An equal item replaces the existing entry in place, so repeated updates never add
            // duplicate rows.
            if(index == -1) {
                devices.add(e);
            }else{
                devices.set(index, e);
            }
            refreshEmptyState();
        } catch (Exception ignored) {
        }
        });
    }

    /**
     * Tìm index của device trong danh sách dựa trên equals
     * @param e Thiết bị cần tìm
     * @return index trong devices hoặc -1 nếu không tìm thấy
     */
    public final int indexOfDevice(TextItem e) {
        // Linear scan using equals, so each device event costs O(n).
        for(int i=0;i<devices.size();i++) {
            if(devices.get(i).equals(e)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Xây DIDL-Lite metadata cho item
     * @param item Item media
     * @return DIDL XML
     */
    public final String buildDidl(DIDLObject item) {
        StringBuilder result = new StringBuilder();
        result.append("<?xml version=\"1.0\"?>");
        result.append("<DIDL-Lite ");
        result.append("xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" ");
        result.append("xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ");
        result.append("xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ");
        result.append(">");

        // Values are inserted without escaping. restricted is written as "1" or "0".
        result.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                item.getId(),
                item.getParentID(),
                item.isRestricted() ? "1" : "0"
        ));

        result.append(String.format("<dc:title>%s</dc:title>", item.getTitle()));


        String creator = item.getCreator();
        if(creator != null)
        {
            creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        }

        result.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()));

        Res res = item.getFirstResource();
        if (res != null) {
            res.getProtocolInfo();
            String resAttrs = "";
            // protocolInfo is always this fixed video/mp4 string, whatever res holds.
            resAttrs += "http-get:*:video/mp4:*;DLNA.ORG_OP=01;";
            String protocolInfo = "protocolInfo= \"" + resAttrs + "\"";

            String resolution = "";
            // A null or empty resolution or duration leaves an empty slot, which adds extra spaces
            // inside the res tag.
            if (res.getResolution() != null && res.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", res.getResolution());
            }

            String duration = "";
            if (res.getDuration() != null && res.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", res.getDuration());
            }

            String info = String.format("<res %s %s %s>",
                    protocolInfo, resolution, duration);
            result.append(info);
            result.append(res.getValue());
            result.append("</res>");
        }
        result.append("</item>");
        result.append("</DIDL-Lite>");
        return result.toString();
    }

    /**
     * Mở popup danh sách thiết bị, tạo popup ở lần đầu
     */
    public final void showPopup(){
        // The popup, empty view and adapter are created once; later calls only show the popup
        // again.
        if(dialog == null) {
            CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(activity);
            builder.setContentView(R.layout.popup_cast_device);
            // -2 and -1 are ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT, giving wrapped
            // height and full width.
            builder.setHeight(-2).setWidth(-1);
            dialog = new CommonPopupWindow(builder);
            emptyView = (LinearLayout)dialog.findViewById(R.id.ll_empty);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_device);
            // The adapter shares the devices list, so list changes appear after
            // notifyDataSetChanged.
            adapter = new DataListAdapter(activity, devices);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            try{
                adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
            }catch (Exception ignore){}
        }

        // Dims the background to 50% every time the popup is shown.
        dialog.setBackgroundAlpha(0.5f);
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Tạo DIDL rút gọn cho asset URL
     * @param url URL media
     * @param id ID logical
     * @param name Tên hiển thị
     * @return DIDL XML
     */
    public final String buildDidlFor(String url, String id, String name) {
        Res res = new Res(new MimeType("*", "*"), 0L, url);
        VideoItem item = new VideoItem(id, "0", name, "unknow", res);
        return buildDidl(item);
    }

    /**
     * Kết nối service UPnP và mở popup danh sách device
     * @param url URL media liên quan
     */
    public void connect(String url) {
        // A null or empty url does nothing: no binding and no popup.
        if(!TextUtils.isEmpty(url)) {
            baseUrl = url;
            // BIND_AUTO_CREATE starts the service if needed. bound records success so that
            // disconnect knows to unbind.
            if(activity.bindService(
                    new Intent(activity, MyUpnpService.class),
                    binder.getConnection(), Context.BIND_AUTO_CREATE))
            {
                bound = true;
            }
            // The popup is shown even when binding fails, and the list then stays empty.
            showPopup();
        }
    }

    /**
     * Gửi URL media kèm DIDL tới dịch vụ AVTransport của thiết bị,
     * khi thành công gửi tiếp lệnh phát
     * @param baseUrl URL media
     * @param device Thiết bị đích
     */
    public final void subscribeToEvents(String baseUrl, Device device) {
        try {
            if(EmptyUtils.isEmpty(baseUrl)){
                return;
            }
            // The fixed id "id" and title "name" go into the DIDL for every cast.
            final String id = "id";
            String didl = buildDidlFor(baseUrl, id, "name");
            // A null device throws here, and the catch below swallows it.
            final Service service = device.findService(AV_TRANSPORT);
            if(EmptyUtils.isEmpty(service)){
                return;
            }
            ControlPoint d = binder.getControlPoint();
            if(EmptyUtils.isEmpty(d)){
                return;
            }
            d.execute(new SetAVTransportURI(service, baseUrl, didl) {
                 @Override
                 public void success(ActionInvocation action) {
                     super.success(action);
                     // Success is reported before the follow-up action is sent; a later failure
                     // of that action is reported as a stop.
                     activity.runOnUiThread(this::notifySuccess);
                    // The follow-up reuses the same control point and service and runs only from
                    // success. Its failure notifies the listener on the UI thread.
                    d.execute(new Play(service, "1") {
                       @Override
                       public void failure(ActionInvocation action, UpnpResponse operation, String defaultMsg) {
                           activity.runOnUiThread(() -> notifyFailure());
                       }
                    });
                 }

                 @Override
                 public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    activity.runOnUiThread(this::notifyFailure);
                 }

                private void notifyFailure() {
                    if (listener != null) {
                        listener.onCastStop();
                    }
                }

                private void notifySuccess() {
                    if (listener != null) {
                        listener.onCastStart();
                    }
                }
            });
        }catch (Exception ignore){}
    }
}

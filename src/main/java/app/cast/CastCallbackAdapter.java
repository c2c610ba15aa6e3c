package app.cast;

import app.model.TextItem;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Listener nhận sự kiện thiết bị (thêm/cập nhật/xoá/lỗi)
 * và ủy quyền cho {@link CastListener} để hiển thị trên UI
 */
public class CastCallbackAdapter extends DefaultRegistryListener {

    public CastListener listener;

    public CastCallbackAdapter(CastListener listener){
        super();
        this.listener = listener;
    }

    /**
     * A remote device added or updated is reported as added. A device removed or whose discovery
     * failed is reported as removed, and the discovery exception is dropped.
     */
    @Override
    public void remoteDeviceAdded(Registry controlPoint, RemoteDevice device) {
        dispatchSuccess(device);
    }
    @Override
    public void remoteDeviceRemoved(Registry controlPoint, RemoteDevice e) {
        dispatchFailure(e);
    }

    @Override
    public void localDeviceRemoved(Registry controlPoint, LocalDevice device) {
        dispatchFailure(device);
    }

    @Override
    public void remoteDeviceUpdated(Registry controlPoint, RemoteDevice e) {
        dispatchSuccess(e);
    }
    @Override
    public void remoteDeviceDiscoveryFailed(Registry controlPoint, RemoteDevice e, Exception ex) {
        dispatchFailure(e);
    }

    /**
     * Each event wraps the device in a new TextItem, so CastController matches entries by
     * TextItem.equals rather than by identity.
     */
    public void dispatchSuccess(Device d) {
        TextItem item = new TextItem(d);
        // With no listener set, the event is discarded.
        if(listener != null){
            listener.onDeviceAdded(item);
        }
    }
    public void dispatchFailure(Device d) {
        TextItem item = new TextItem(d);
        if(listener != null){
            listener.onDeviceRemoved(item);
        }
    }
}

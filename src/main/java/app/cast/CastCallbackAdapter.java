package app.cast;

import app.device.TextItem;

import q9.e_2;
import q9.i_2;

/**
 * Listener nhận sự kiện thiết bị (thêm/cập nhật/xoá/lỗi)
 * và ủy quyền cho {@link CastListener} để hiển thị trên UI
 */
public class CastCallbackAdapter extends y9.a_2 {

    public CastListener listener;

    public CastCallbackAdapter(CastListener listener){
        super();
        this.listener = listener;
    }

    /**
     * Events a and h report a device as added. Events e, g and c report it as removed, and the
     * exception passed to c is dropped.
     */
    @Override
    public void a(y9.c_2 controlPoint, i_2 device) {
        dispatchSuccess(device);
    }
    @Override
    public void g(y9.c_2 controlPoint, i_2 e) {
        dispatchFailure(e);
    }

    @Override
    public void e(y9.c_2 controlPoint, e_2 device) {
        dispatchFailure(device);
    }

    @Override
    public void h(y9.c_2 controlPoint, i_2 e) {
        dispatchSuccess(e);
    }
    @Override
    public void c(y9.c_2 controlPoint, i_2 e, Exception ex) {
        dispatchFailure(e);
    }

    /**
     * Each event wraps the device in a new TextItem, so CastController matches entries by
     * TextItem.equals rather than by identity.
     */
    public void dispatchSuccess(q9.a_2 d) {
        TextItem item = new TextItem(d);
        // With no listener set, the event is discarded.
        if(listener != null){
            listener.onDeviceAdded(item);
        }
    }
    public void dispatchFailure(q9.a_2 d) {
        TextItem item = new TextItem(d);
        if(listener != null){
            listener.onDeviceRemoved(item);
        }
    }
}

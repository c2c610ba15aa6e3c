package app.cast;

import app.model.TextItem;

/**
 * Callback để UI theo dõi sự kiện thiết bị media
 */
public interface CastListener {
  /**
   * Gọi khi phát hiện hoặc cập nhật 1 thiết bị cast
   * @param e Item thiết bị
   */
  void onDeviceAdded(TextItem e);
  /**
   * Gọi khi thiết bị bị remove hoặc gặp lỗi
   * @param e Item thiết bị
   */
  void onDeviceRemoved(TextItem e);
}

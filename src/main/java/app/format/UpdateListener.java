/*
 * Callback that receives an UpdateData object through onUpdate.
 */
package app.format;

import com.daldeLia.telegram.entity.UpdateData;

public interface UpdateListener {
    void onUpdate(UpdateData updateData);
}

/*
 * Binds each TextItem's text into the item_data_text row layout, and leaves the text empty when
 * reading or setting it fails.
 */
package app.live.adapter;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import com.daldeLia.telegram.R;
import app.model.TextItem;

public final class DataListAdapter extends BaseListAdapter<TextItem> {
      public DataListAdapter(@NotNull Context context, @NotNull List<? extends TextItem> data) {
        // The cast only changes the list's static type, so a list of any TextItem subtype can be
        // passed in.
        super(context, R.layout.item_data_text, (List<TextItem>) data);

    }

    @Override
    public void convert(ItemViewHolder holder, TextItem item) {
        try {

            holder.getTextView(R.id.item_text).setText(item.getText());
        } catch (Exception e) {
            // Any exception while binding, such as a null item, blanks the row instead of failing
            // the bind.
            holder.getTextView(R.id.item_text).setText("");
        }
    }
}
